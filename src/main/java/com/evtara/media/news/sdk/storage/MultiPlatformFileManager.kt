/*
 * Implements FileManager with okio, keeping every file in the system temporary directory. Each
 * call first builds and freezes the path on the UI thread, then does the I/O on the injected
 * background queue, so the caller returns before it finishes. Reads hand back a subject that is
 * filled later.
 */
package com.evtara.media.news.sdk.storage

import com.dralanor.trikot.foundation.concurrent.MrFreeze
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.TrikotDispatchQueue
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.UIThreadDispatchQueue
import com.dralanor.trikot.streams.reactive.Publishers
import okio.FileSystem
import okio.Path
import okio.buffer
import org.reactivestreams.Publisher

class MultiPlatformFileManager(
    private val fileSystem: FileSystem,
    private val backgroundDispatchQueue: TrikotDispatchQueue
) : FileManager {
    override fun getFileAsString(filename: String): Publisher<ReadFileResult> {
        // Has no initial value, so subscribers see nothing until the background read sets Value or
        // NotFound.
        val publisher = Publishers.behaviorSubject<ReadFileResult>()
        UIThreadDispatchQueue().dispatch {
            val path = MrFreeze.freeze(getCachePath(filename))

            backgroundDispatchQueue.dispatch {
                if (fileSystem.exists(path)) {
                    val value = fileSystem.source(path).buffer().use {
                        it.readUtf8()
                    }
                    publisher.value = ReadFileResult.Value(value)
                } else {
                    publisher.value = ReadFileResult.NotFound
                }
            }
        }
        return publisher
    }

    override fun saveStringValueToFile(filename: String, value: String) {
        UIThreadDispatchQueue().dispatch {
            val path = MrFreeze.freeze(getCachePath(filename))

            backgroundDispatchQueue.dispatch {
                // False allows an existing file to be replaced, and use closes the sink even if
                // writing throws.
                fileSystem.sink(path, false).buffer().use { bufferedSink ->
                    bufferedSink.writeUtf8(value)
                }
            }
        }
    }

    override fun deleteFile(filename: String) {
        UIThreadDispatchQueue().dispatch {
            val path = MrFreeze.freeze(getCachePath(filename))

            backgroundDispatchQueue.dispatch {
                // A directory at this path is removed together with its contents.
                fileSystem.deleteRecursively(path)
            }
        }
    }

    private fun getCachePath(filename: String): Path =
        FileSystem.SYSTEM_TEMPORARY_DIRECTORY.resolve(filename)
}
