/*
 * Contract for reading, saving and deleting named files, with reads answered through a publisher.
 */
package com.evtara.media.news.sdk.storage

import org.reactivestreams.Publisher

interface FileManager {
    fun getFileAsString(filename: String): Publisher<ReadFileResult>
    fun saveStringValueToFile(filename: String, value: String)
    fun deleteFile(filename: String)
}
