/*
 * Placeholder storage whose three operations throw NotConfiguredException as soon as they are
 * called, before any Publisher exists, so the failure reaches the caller directly rather than
 * through a subscriber's onError.
 */
package ca.zenvazo.jasper.storage

import org.reactivestreams.Publisher

class NoJasperFileStorage : JasperFileStorage {

    override fun saveFile(
        relativePath: String,
        content: ByteArray
    ): Publisher<Boolean> = throw NotConfiguredException()

    override fun readFile(
        relativePath: String
    ): Publisher<ByteArray> = throw NotConfiguredException()

    override fun deleteFile(
        relativePath: String
    ): Publisher<Boolean> = throw NotConfiguredException()

    class NotConfiguredException : Exception("SimpleStorage service is not configured.")
}
