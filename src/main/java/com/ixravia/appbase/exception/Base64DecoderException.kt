/*
 * Exception carrying only a message, with a fixed serialization version id.
 */
package com.ixravia.appbase.exception

class Base64DecoderException(string: String) : Exception(string) {
    companion object {
        private const val serialVersionUID = 1L
    }
}
