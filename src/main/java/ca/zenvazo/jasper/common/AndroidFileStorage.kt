/*
 * Implements file storage on the local file system under a base directory, reporting results
 * through behavior-subject publishers. Reads and saves run on the shared publisher dispatch queue
 * and set either a value or the caught exception on the subject. Deletes run on the calling thread
 * and set their result before returning.
 */
package ca.zenvazo.jasper.common

import ca.zenvazo.jasper.storage.JasperFileStorage
import com.dralanor.trikot.streams.StreamsConfiguration
import com.dralanor.trikot.streams.reactive.Publishers
import org.reactivestreams.Publisher
import java.io.File
import java.io.FileInputStream

public class AndroidFileStorage(
    private val baseDirectory: String
) : JasperFileStorage {

    override fun readFile(relativePath: String): Publisher<ByteArray> {
        val subject = Publishers.behaviorSubject<ByteArray>()
        StreamsConfiguration.publisherExecutionDispatchQueue.dispatch {
            try {
                // Paths are joined by plain concatenation: base "/data/files/" with "a.bin" opens
                // "/data/files/a.bin", but base "/data/files" would give "/data/filesa.bin".
                val bytes = FileInputStream(File(baseDirectory + relativePath)).use { it.readBytes() }
                subject.setValue(bytes)
            } catch (e: Exception) {
                subject.setError(e)
            }
        }
        return subject
    }

    override fun saveFile(relativePath: String, content: ByteArray): Publisher<Boolean> {
        val subject = Publishers.behaviorSubject<Boolean>()
        StreamsConfiguration.publisherExecutionDispatchQueue.dispatch {
            try {
                val file = File(baseDirectory + relativePath)
                // Creates any missing parent directories so that writing into a new subfolder does
                // not fail.
                file.parentFile?.mkdirs()
                file.writeBytes(content)
                subject.setValue(true)
            } catch (e: Exception) {
                subject.setError(e)
            }
        }
        return subject
    }

    override fun deleteFile(relativePath: String): Publisher<Boolean> {
        val subject = Publishers.behaviorSubject<Boolean>()
        val file = File(baseDirectory + relativePath)
        // A missing file counts as deleted, so deleting twice gives true both times. A failed
        // delete gives false rather than an error.
        val result = if (file.exists()) file.delete() else true
        subject.setValue(result)
        return subject
    }
}
