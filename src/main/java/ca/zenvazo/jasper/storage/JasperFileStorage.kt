/*
 * Asynchronous file storage keyed by relative path, where each operation returns a Reactive
 * Streams Publisher. The shared none instance throws on any call.
 */
package ca.zenvazo.jasper.storage

import ca.zenvazo.jasper.JasperInternalAPI
import org.reactivestreams.Publisher

@JasperInternalAPI
interface JasperFileStorage {
    
    companion object {
        internal val none: JasperFileStorage = NoJasperFileStorage()
    }
    
    fun saveFile(relativePath: String, content: ByteArray): Publisher<Boolean>

    fun readFile(relativePath: String): Publisher<ByteArray>

    fun deleteFile(relativePath: String): Publisher<Boolean>
}
