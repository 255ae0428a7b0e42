/*
 * Sends the given hashed ID to a remote ID-sync endpoint in a single Ktor GET request, passing a
 * fixed partner ID and that ID as query parameters.
 */
package com.evtara.media.news.sdk.repository.impl

import com.evtara.media.news.sdk.repository.TapadRepository

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter

class TapadRepositoryImpl(private val httpClient: HttpClient) : TapadRepository {
    override suspend fun sendWelredorIdToTapad(hashedWelredorId: String) {
        httpClient.get("https://pixel.tapad.com/idsync/ex/receive") {
            parameter("partner_id", "YOUR_TAPAD_PARTNER_ID")
            parameter("partner_device_id", hashedWelredorId)
        }.body<Unit>()
    }
}
