/*
 * Widget-side deeplink support that supports no links: every link check returns false and video
 * deeplinks come back as empty strings.
 */
package com.evtara.media.widget.usecase

import com.evtara.media.arcxp.data.usecase.ArcxpDeeplinkSupportUseCase

import org.koin.core.annotation.Single

@Single
class NewsWidgetDeeplinkSupportUseCaseImpl : ArcxpDeeplinkSupportUseCase {
    override fun createVideoDeeplink(videoId: String) = ""
    override fun isDeeplinkSupported(link: String) = false
}
