package ca.zenvazo.jasper.utils

import java.security.MessageDigest

/** Hashing helpers for identifiers the player sends out in hashed form. */
object CryptoUtils {
    /** A digest's bytes, readable as lowercase hex. */
    class Digest(val bytes: ByteArray) {
        val hex: String
            get() = bytes.joinToString("") { "%02x".format(it) }
    }

    /** The SHA-256 digest of bytes. */
    fun sha256(bytes: ByteArray): Digest = Digest(MessageDigest.getInstance("SHA-256").digest(bytes))
}
