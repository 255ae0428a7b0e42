/*
 * Loads a content item for the video player and reduces it to two flags: whether the viewer must
 * sign in and whether the item is live. One fetch feeds both checks, and a single response is
 * emitted.
 */
package com.evtara.media.news.sdk.usecase.impl

import com.evtara.media.news.sdk.http.impl.CapiServiceApiImpl
import com.evtara.media.news.sdk.model.content.ContentModel
import com.evtara.media.news.sdk.usecase.CapiConfigurationUseCase
import com.evtara.media.news.sdk.usecase.VideoPlayerResponse
import com.evtara.media.news.sdk.usecase.VideoPlayerUseCase
import com.evtara.media.um.model.Token
import com.evtara.media.um.usecase.UmAuthenticationUseCase
import com.dralanor.trikot.viewmodels.declarative.extension.VMDFlow
import com.dralanor.trikot.viewmodels.declarative.extension.wrap
import kotlinx.coroutines.flow.flow

internal class VideoPlayerUseCaseImpl(
    private val capiServiceApi: CapiServiceApiImpl,
    private val authenticationUseCase: UmAuthenticationUseCase,
    private val capiConfigurationUseCase: CapiConfigurationUseCase
) : VideoPlayerUseCase {

    override fun loadVideo(contentId: String): VMDFlow<VideoPlayerResponse> {

        val flow = flow {
            val video = capiServiceApi.getContent(contentId)
            val response = VideoPlayerResponse(isAuthenticationRequired(video), isContentLive(video))
            emit(response)
        }

        return flow.wrap()
    }

    private fun isAuthenticationRequired(content: ContentModel): Boolean {
        // True only when the content requires authentication and no Token.Value is held; a null
        // authentication counts as not required.
        return (content.authentication?.required == true) && (authenticationUseCase.getCurrentToken() !is Token.Value)
    }

    private fun isContentLive(content: ContentModel): Boolean {
        // Missing configuration at any level gives an empty list, so nothing is live; ids compare
        // as strings, e.g. contentId 42 matches "42".
        val liveContentsIds: List<String?> = capiConfigurationUseCase.currentConfiguration?.destinationConfiguration?.appConfiguration?.liveVideoItems?.liveVideoContents?.map { it.id } ?: emptyList()
        return liveContentsIds.contains(content.contentId.toString())
    }
}
