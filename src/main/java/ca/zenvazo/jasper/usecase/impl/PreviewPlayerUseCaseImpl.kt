/*
 * Produces preview metadata for a playback request in the current UI language. The request's
 * content id and playback language, plus the configured destination, fetch a playback context.
 * That context becomes PreviewContentMetadata, with a thumbnail taken from the request or the
 * context. Live content that has a channel is then enriched with its real-time schedule. A new UI
 * language restarts the whole chain.
 */
package ca.zenvazo.jasper.usecase.impl

import ca.zenvazo.jasper.JasperBootstrap
import ca.zenvazo.jasper.api.adapter.PreviewPlayerDataAdapter
import ca.zenvazo.jasper.api.config.JasperConfigurationProvider
import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerLiveScheduleConfiguration
import ca.zenvazo.jasper.api.model.JasperContentPlaybackContext
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.player.models.JasperPlaybackRequest
import ca.zenvazo.jasper.player.models.JasperUILanguage
import ca.zenvazo.jasper.player.models.PreviewContentMetadata
import ca.zenvazo.jasper.usecase.PreviewPlayerUseCase
import ca.zenvazo.jasper.usecase.ScheduleUseCase

import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.switchMap

import org.reactivestreams.Publisher

internal class PreviewPlayerUseCaseImpl(
    private val previewPlayerDataAdapter: PreviewPlayerDataAdapter,
    private val configurationProvider: JasperConfigurationProvider,
    private val scheduleUseCase: ScheduleUseCase
): PreviewPlayerUseCase {
    /**
     * A null request yields an empty publisher for each language emission, so subscribers receive
     * no metadata at all.
     */
    override fun fetchPreviewContentMetadata(
        playbackRequest: JasperPlaybackRequest?
    ): Publisher<PreviewContentMetadata> {
        return JasperBootstrap.uiLanguage.switchMap { language ->
            playbackRequest
                ?.let { request ->
                    fetchPlaybackContext(request, language)
                }
                ?: Publishers.empty()
        }
    }

    /**
     * The fetched context is first mapped to metadata, then switchMapped so that a newer context
     * replaces any schedule subscription for the previous one.
     */
    private fun fetchPlaybackContext(
        playbackRequest: JasperPlaybackRequest,
        language: JasperUILanguage
    ): Publisher<PreviewContentMetadata> {
        return previewPlayerDataAdapter.getPlaybackContextById(
            PreviewPlayerDataAdapter.GetPlaybackContextByIdRequest(
                contentId = playbackRequest.contentId,
                uiLanguage = language,
                playbackLanguage = playbackRequest.playbackLanguage,
                destination = configurationProvider.backendConfiguration.destinationCode
            )
        ).map { contentPlaybackContext ->
            PreviewContentMetadata(
                contentMetadata = JasperContentMetadata(
                    contentPlaybackContext,
                    "",
                    0f,
                    uiLanguage = language
                ),
                thumbnailUrl = resolveThumbnailUrl(
                    playbackRequest, contentPlaybackContext
                ),
            )
        }.switchMap { context ->
            context.contentMetadata.channel
                ?.takeIf {
                    // Only live content with a channel is sent for scheduling; everything else is
                    // emitted once as built.
                    context.contentMetadata.isLive
                }?.let { channel ->
                    fetchLiveSchedule(channel, context, playbackLanguage = playbackRequest.playbackLanguage)
                }
                ?: just(context)
        }
    }

    /**
     * Every schedule emission yields metadata; a null schedule value leaves the metadata
     * unchanged. The player's live schedule configuration falls back to DEFAULT when it is absent.
     */
    private fun fetchLiveSchedule(
        channel: String,
        previewContentMetadata: PreviewContentMetadata,
        playbackLanguage: String
    ): Publisher<PreviewContentMetadata> {
        return scheduleUseCase.scheduleBasedOnRealTime(
            brandChannel = channel,
            destinationCode = configurationProvider.backendConfiguration.destinationCode,
            channelCode = previewContentMetadata.contentMetadata.channelCode,
            contentId = previewContentMetadata.contentMetadata.contentId,
            liveScheduleConfiguration = configurationProvider.playerConfiguration?.liveSchedule
                ?: JasperBrandPlayerLiveScheduleConfiguration.DEFAULT,
            playbackLanguage = playbackLanguage
        ).map { liveSchedule ->
            liveSchedule.value?.let { schedule ->
                previewContentMetadata.withSchedule(schedule)
            } ?: previewContentMetadata
        }
    }

    /**
     * A non-empty thumbnail on a streaming request takes priority. A null or empty one, or a
     * request that is not a streaming request, falls back to the context's thumbnail. For example,
     * a request thumbnail of "" returns contentPlaybackContext.thumbnailImageUrl.
     */
    private fun resolveThumbnailUrl(
        playbackRequest: JasperPlaybackRequest,
        contentPlaybackContext: JasperContentPlaybackContext
    ): String? {
        return if (playbackRequest.asStreamingRequest()?.thumbnailUrl.isNullOrEmpty()) {
            contentPlaybackContext.thumbnailImageUrl
        } else {
            playbackRequest.asStreamingRequest()?.thumbnailUrl
        }
    }

    companion object {
        const val OPTIMIZED_IMAGE_SIZE = 1920
    }
}
