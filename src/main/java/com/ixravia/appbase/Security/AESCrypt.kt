package com.ixravia.appbase.Security

import android.util.Base64
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * AES-256/CBC/PKCS5 with the key made as SHA-256 of the password. The cipher text is kept as
 * single-line Base64, so it can be stored as a preference string.
 */
object AESCrypt {
    private fun cipher(mode: Int, iv: ByteArray, password: String): Cipher {
        val key = MessageDigest.getInstance("SHA-256").digest(password.toByteArray(Charsets.UTF_8))
        return Cipher.getInstance("AES/CBC/PKCS5Padding").apply {
            init(mode, SecretKeySpec(key, "AES"), IvParameterSpec(iv))
        }
    }

    fun encrypt(iv: ByteArray, password: String, plain: String): String {
        val bytes = cipher(Cipher.ENCRYPT_MODE, iv, password).doFinal(plain.toByteArray(Charsets.UTF_8))
        return Base64.encodeToString(bytes, Base64.NO_WRAP)
    }

    fun decrypt(iv: ByteArray, password: String, cipherText: String): String {
        val bytes = cipher(Cipher.DECRYPT_MODE, iv, password).doFinal(Base64.decode(cipherText, Base64.NO_WRAP))
        return String(bytes, Charsets.UTF_8)
    }
}
