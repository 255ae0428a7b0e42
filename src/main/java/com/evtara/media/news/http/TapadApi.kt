package com.evtara.media.news.http

import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.request.parameter

/**
 * Sends the hashed Welredor id to Tapad's id sync, as the older app's Tapad repository does; the
 * response is not read.
 */
class TapadApi(
    private val httpClient: HttpClient,
) {
    suspend fun sendWelredorIdToTapad(hashedWelredorId: String) {
        httpClient.get("$TAPAD_URL/idsync/ex/receive") {
            parameter("partner_id", TAPAD_PARTNER_ID)
            parameter("partner_device_id", hashedWelredorId)
        }
    }

    private companion object {
        const val TAPAD_URL = "https://pixel.tapad.com"
        const val TAPAD_PARTNER_ID = "3279"
    }
}
