/*
 * Reports every link as unsupported and returns an empty string for any video ID, as a single Koin
 * instance.
 */
package com.evtara.media.news.usecase.impl

import com.evtara.media.arcxp.data.usecase.ArcxpDeeplinkSupportUseCase
import org.koin.core.annotation.Single

@Single
internal class NewsArcxpDeeplinkSupportUseCaseImpl : ArcxpDeeplinkSupportUseCase {
    override fun isDeeplinkSupported(link: String) = false

    override fun createVideoDeeplink(videoId: String) = ""
}
