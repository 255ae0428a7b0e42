/*
 * Declares a suspending image download that returns the raw bytes, or null.
 */
package com.evtara.media.widget.repository

interface WidgetImageRepository {
    suspend fun fetchImageData(url: String): ByteArray?
}
