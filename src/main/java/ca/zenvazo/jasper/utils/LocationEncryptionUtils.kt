/*
 * Builds an encrypted location token by joining latitude, longitude and whole epoch seconds with
 * commas, encrypting those UTF-8 bytes with AES-CBC and PKCS7 padding under this object's fixed
 * key and IV, and Base64-encoding the ciphertext.
 */
package ca.zenvazo.jasper.utils

import ca.zenvazo.jasper.api.capi.models.JasperLocation
import ca.zenvazo.jasper.utils.CryptoUtils.AES
import ca.zenvazo.jasper.utils.CryptoUtils.Base64
import ca.zenvazo.jasper.utils.CryptoUtils.Padding
import kotlin.time.Instant

internal object LocationEncryptionUtils {
    private val initializationVector = byteArrayOf()
    private val encryptionKey = byteArrayOf()
    fun getEncryptedLocation(
        location: JasperLocation,
        currentDate: Instant
    ): String {
        // Integer division drops milliseconds, e.g. 12345 ms gives 12.
        val epoch = currentDate.toEpochMilliseconds() / 1000
        val latitude = location.latitude
        val longitude = location.longitude

        // Plain text looks like "45.5,-73.6,12".
        val locationData = "$latitude,$longitude,$epoch"
        val locationByteArray = locationData.encodeToByteArray()
        val encryptedByteArray = AES.encryptAesCbc(
            locationByteArray,
            encryptionKey,
            initializationVector,
            Padding.PKCS7Padding
        )
        return Base64.encode(encryptedByteArray)
    }
}
