/*
 * Fetches video playlists by UUID over Ktor. Each request reads the video API base URL from the
 * configuration repository and appends the ANS playlist path. It then decodes the response body
 * into ArcxpVideoPlaylist.
 */
package com.evtara.media.arcxp.data.http

import com.evtara.media.arcxp.data.model.ArcxpVideoPlaylist
import com.evtara.media.arcxp.data.repository.ArcxpConfigurationRepository
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import org.koin.core.annotation.Named
import org.koin.core.annotation.Single

@Single
class ArcxpVideoApi (
    private val configurationRepository: ArcxpConfigurationRepository,
    @Named("ARCXP_HTTP_CLIENT")
    private val httpClient: HttpClient
) {

    suspend fun getApiUrl(): String = "${getVideoApiBaseUrl()}/api/v1/ans"

    suspend fun getVideoApiBaseUrl(): String {
        // Suspends until the configuration flow emits a non-null value, so calls made before
        // configuration exists wait for it.
        val config = configurationRepository.configuration.filterNotNull().first()
        return config.videoApiBaseUrl
    }

    suspend fun fetchPlaylist(playlistId: String): ArcxpVideoPlaylist {
        val apiUrl = getApiUrl()
        val url = "$apiUrl/playlists/byUuid/$playlistId"
        return httpClient.get(url).body<ArcxpVideoPlaylist>()
    }
}
