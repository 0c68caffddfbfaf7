/*
 * Reads a whole stream as text or lines, UTF-8 by default; use closes the reader and stream even
 * on failure.
 */
package com.ixravia.appbase.extension

import java.io.InputStream
import java.nio.charset.Charset

fun InputStream.readStringAndClose(charset: Charset = Charsets.UTF_8): String = bufferedReader(charset).use { it.readText() }
fun InputStream.readListAndClose(charset: Charset = Charsets.UTF_8): List<String> = bufferedReader(charset).use { it.readLines() }
