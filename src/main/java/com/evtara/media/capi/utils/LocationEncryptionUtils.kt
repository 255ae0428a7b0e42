/*
 * Turns a location and an instant into Base64 text by encrypting the comma-joined latitude,
 * longitude and epoch seconds with AES in CBC mode with PKCS7 padding, under the object's fixed
 * key and IV.
 */
package com.evtara.media.capi.utils

import com.evtara.media.capi.models.Location

import korlibs.crypto.AES
import korlibs.crypto.CipherPadding
import korlibs.encoding.Base64

import kotlin.time.ExperimentalTime
import kotlin.time.Instant

internal object LocationEncryptionUtils {
    private val key = byteArrayOf()
    private val iv = byteArrayOf()

    @OptIn(ExperimentalTime::class)
    fun getEncryptedLocation(location: Location, currentDate: Instant): String {
        // Integer division drops the milliseconds, so 12,999 ms becomes 12 s.
        val timestampInSeconds = (currentDate.toEpochMilliseconds() / 1000L)
        val toEncrypt = "${location.latitude},${location.longitude},${timestampInSeconds}"
        val encrypted =
            AES.encryptAesCbc(toEncrypt.encodeToByteArray(), key, iv, CipherPadding.PKCS7Padding)
        return Base64.encode(encrypted)
    }
}
