/*
 * Exposes Ktor's Base64 helpers as static calls that encode bytes or strings and decode either to
 * text or to raw bytes.
 */
package com.evtara.media.um.jwt

import io.ktor.util.decodeBase64Bytes
import io.ktor.util.decodeBase64String
import io.ktor.util.encodeBase64

internal class Base64Coder {
    companion object {
        fun encode(value: ByteArray) = value.encodeBase64()
        /**
         * The JWT parser uses this to turn token segments into text.
         */
        fun decode(value: String) = value.decodeBase64String()
        fun decodeToBytes(value: String) = value.decodeBase64Bytes()
        fun encode(value: String) = value.encodeBase64()
    }
}
