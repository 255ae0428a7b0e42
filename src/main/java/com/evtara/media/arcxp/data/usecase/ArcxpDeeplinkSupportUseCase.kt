/*
 * Contract for building a video deeplink from an id and checking whether a link is supported.
 */
package com.evtara.media.arcxp.data.usecase

interface ArcxpDeeplinkSupportUseCase {
    fun createVideoDeeplink(videoId: String): String

    fun isDeeplinkSupported(link: String): Boolean
}
