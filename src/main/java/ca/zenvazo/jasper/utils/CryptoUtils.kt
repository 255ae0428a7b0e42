package ca.zenvazo.jasper.utils

import korlibs.crypto.CipherPadding
import java.security.MessageDigest

/** Hashing and encryption helpers for identifiers and values the player sends out in coded form. */
object CryptoUtils {
    /** A digest's bytes, readable as lowercase hex. */
    class Digest(val bytes: ByteArray) {
        val hex: String
            get() = bytes.joinToString("") { "%02x".format(it) }
    }

    /** The SHA-256 digest of bytes. */
    fun sha256(bytes: ByteArray): Digest = Digest(MessageDigest.getInstance("SHA-256").digest(bytes))

    /** Block paddings the AES helper applies. */
    enum class Padding(internal val cipherPadding: CipherPadding) {
        NoPadding(CipherPadding.NoPadding),
        PKCS7Padding(CipherPadding.PKCS7Padding),
    }

    /** AES in CBC mode, handed on to the crypto library. */
    object AES {
        fun encryptAesCbc(data: ByteArray, key: ByteArray, iv: ByteArray, padding: Padding): ByteArray =
            korlibs.crypto.AES.encryptAesCbc(data, key, iv, padding.cipherPadding)
    }

    /** Standard Base64 text of bytes. */
    object Base64 {
        fun encode(bytes: ByteArray): String = java.util.Base64.getEncoder().encodeToString(bytes)
    }
}
