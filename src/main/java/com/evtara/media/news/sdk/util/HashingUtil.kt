/*
 * Hashes a string's UTF-8 bytes with SHA-256 and returns the 32-byte digest as 64 lowercase hex
 * characters.
 */
package com.evtara.media.news.sdk.util

import java.security.MessageDigest

object HashingUtil {

    fun hashSHA256(stringToHash: String): String {
        val digest = MessageDigest.getInstance("SHA-256")
        digest.update(stringToHash.toByteArray())
        val digestBytes = digest.digest()
        return digestBytes.joinToString("") {
            String.format("%02x", it)
        }
    }
}
