/*
 * Downloads image bytes through the HTTP client registered under the name IMAGE_HTTP_CLIENT. Any
 * exception from the request or the body read is logged with the URL and turned into a null
 * result, so callers need to handle null rather than catch errors.
 */
package com.evtara.media.widget.repository.impl

import com.evtara.media.news.base.logger.NewsLogger
import com.evtara.media.widget.repository.WidgetImageRepository
import io.ktor.client.HttpClient
import io.ktor.client.request.request
import io.ktor.client.request.url
import io.ktor.client.statement.readRawBytes
import org.koin.core.annotation.Named
import org.koin.core.annotation.Single

@Single
class WidgetImageRepositoryImpl(
    @Named("IMAGE_HTTP_CLIENT") private val httpClient: HttpClient,
) : WidgetImageRepository {
    companion object {
        private const val TAG = "WidgetImageRepositoryImpl"
    }

    override suspend fun fetchImageData(url: String): ByteArray? {
        return try {
            // No method is set, so Ktor's default GET is used. readRawBytes reads the whole
            // response body into memory.
            httpClient.request { url(url) }.readRawBytes()
        } catch (e: Exception) {
            NewsLogger.e(TAG, "Failed to fetch image data from $url", e)
            null
        }
    }
}
