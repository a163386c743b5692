/*
 * Signs API requests: generateNonce builds a UTC timestamp followed by six random alphanumeric
 * characters. generateSignature takes that nonce and returns a lowercase hex HMAC-SHA1 of key,
 * member id and nonce, keyed with a secret. The ApiType passed to the constructor picks the key
 * and secret pair.
 */
package com.dranovan.android.repository.remote

import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * KSL Uri Tool for adding additional authentication to API routes
 */
class KslUriTool(private val mApiType: ApiType) {

    // API to use
    enum class ApiType {
        /**
         * Selects which key and secret pair generateSignature uses.
         */
        Default, Services
    }

    fun generateNonce(): String {
        val sb = StringBuilder()
        // This pattern yields 20 characters, so every nonce is 26 characters long.
        val dateFormat = SimpleDateFormat(NONCE_DATE_FORMAT)
        dateFormat.timeZone = TimeZone.getTimeZone("utc")
        sb.append(dateFormat.format(Date()))
        var i = 0
        // Post-increment runs the loop for i = 0 through 5, six passes.
        while (i++ < 6) {
            // Math.random() stays below 1.0, so the index falls in 0..61, matching the
            // 62-character set.
            val randomIndex = (Math.random() * 62.0).toInt()
            sb.append(NONCE_CHARS[randomIndex])
        }
        return sb.toString()
    }

    fun generateSignature(nonce: String): String? {
        try {
            val key = when(mApiType) {
                ApiType.Default -> "YOUR_DEFAULT_API_KEY"
                ApiType.Services -> "YOUR_SERVICES_API_KEY"
            }
            // API_MEMBER_ID is an Int, so concatenation inserts it as decimal text between key and
            // nonce.
            val text = key + API_MEMBER_ID + nonce
            val secretKey = when(mApiType) {
                ApiType.Default -> "YOUR_DEFAULT_API_SECRET"
                ApiType.Services -> "YOUR_SERVICES_API_SECRET"
            }
            val hmac = Mac.getInstance("HmacSHA1")
            hmac.init(SecretKeySpec(secretKey.toByteArray(Charset.forName("UTF-8")), "HmacSHA1"))
            val token = hmac.doFinal(text.toByteArray(Charset.forName("UTF-8")))
            // SHA-1 yields a 20-byte digest, which becomes a 40-character hex string.
            return token.byteArrayToHexString()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        } catch (e: UnsupportedEncodingException) {
        } catch (e: InvalidKeyException) {
        }
        // Reached only when one of the three caught exceptions was thrown.
        return null
    }

    companion object {
        private const val NONCE_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss'Z'"
        private const val NONCE_CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"
        private const val API_MEMBER_ID = 0

        private fun ByteArray.byteArrayToHexString(): String {
            val result = StringBuffer()
            for (element in this) {
                val x = element.toInt()
                // Infix and binds tighter than <, so this tests the unsigned byte value; byte 0x0A
                // gets a leading zero and prints as 0a, keeping two digits per byte.
                if (x and 0xff < 0x10) {
                    result.append("0")
                }
                // Masking with 0xff turns a negative byte such as -1 into 255, printed as ff.
                result.append((x and 0xff).toLong().toString(16))
            }
            return result.toString()
        }
    }
}
