/*
 * Holds deeplinks as a flow, with separate calls for receiving and consuming one.
 */
package com.evtara.media.news.repository

import kotlinx.coroutines.flow.Flow

interface DeeplinkRepository {

    val deeplink: Flow<Deeplink>

    fun deeplinkReceived(deeplink: Deeplink)

    fun deeplinkConsumed()
}
