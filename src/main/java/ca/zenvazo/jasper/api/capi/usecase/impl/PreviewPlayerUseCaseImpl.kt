/*
 * Loads the metadata shown by the preview player for a playback request. The content item is
 * fetched in the current UI language and wrapped together with a chosen thumbnail URL. For live
 * content that has a channel, the result is then enriched with the live schedule from the schedule
 * use case. A change of UI language reloads the metadata, while a null request produces an empty
 * publisher that emits nothing.
 */
package ca.zenvazo.jasper.api.capi.usecase.impl

import ca.zenvazo.jasper.JasperBootstrap
import ca.zenvazo.jasper.api.model.JasperLiveSchedule
import ca.zenvazo.jasper.api.capi.models.JasperCapiContentItem
import ca.zenvazo.jasper.api.capi.models.JasperLanguage
import ca.zenvazo.jasper.api.capi.repository.CapiRepository
import ca.zenvazo.jasper.api.capi.usecase.CapiUseCase
import ca.zenvazo.jasper.api.capi.usecase.JasperScheduleUseCase
import ca.zenvazo.jasper.api.capi.usecase.PreviewPlayerUseCase
import ca.zenvazo.jasper.api.config.models.JasperBrandConfiguration
import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerLiveScheduleConfiguration
import ca.zenvazo.jasper.player.JasperPlayerConfiguration
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.player.models.JasperPlaybackRequest
import ca.zenvazo.jasper.player.models.JasperPreviewContentMetadata
import ca.zenvazo.jasper.utils.JasperOptional
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.switchMap
import kotlinx.datetime.Clock
import org.reactivestreams.Publisher

/**
 * When no schedule use case is passed, a default one is built on the same repository.
 */
internal class PreviewPlayerUseCaseImpl(
    private val capiRepository: CapiRepository,
    private val playerConfiguration: JasperPlayerConfiguration,
    private val brandConfiguration: JasperBrandConfiguration,
    private val scheduleUseCase: JasperScheduleUseCase = JasperScheduleUseCaseImpl(JasperChannelAffiliateScheduleUseCaseImpl(capiRepository))
) : PreviewPlayerUseCase, CapiUseCase {

    companion object {
        internal const val OPTIMIZED_IMAGE_SIZE = 1920
    }

    /**
     * Live enrichment happens only when the content is live and has a non-null channel; the `!!`
     * depends on that same check. All other content is passed through unchanged.
     */
    private fun loadPlaybackMetadata(
        playbackRequest: JasperPlaybackRequest,
        language: JasperLanguage
    ) = capiRepository.getContentById(
        id = playbackRequest.contentId,
        language = language,
        destinationCode = playerConfiguration.destinationCode,
        include = buildInclude(*JasperCapiContentItem.Fields.values())
    )
        .map { JasperPreviewContentMetadata(JasperContentMetadata(capiItem = it, mcpId = "", runDuration = 0f, uiLanguage = language), resolveThumbnailUrl(playbackRequest, it)) }
        .switchMap { if (it.contentMetadata.isLive() && it.contentMetadata.channel != null) fetchLiveScheduleFor(it.contentMetadata.channel!!, it) else just(it) }

    /**
     * The current time is read once, when this publisher is built. The schedule configuration
     * falls back to `DEFAULT` when either the brand player configuration or its `liveSchedule` is
     * null.
     */
    private fun fetchLiveScheduleFor(channel: String, previewContentMetadata: JasperPreviewContentMetadata) =
        scheduleUseCase.fetchLiveSchedule(
            brandChannel = channel,
            destinationCode = playerConfiguration.destinationCode,
            channelCode = previewContentMetadata.contentMetadata.channelCode,
            contentId = previewContentMetadata.contentMetadata.contentId,
            currentTime = just(Clock.System.now()),
            liveScheduleConfiguration = brandConfiguration.playerConfiguration?.liveSchedule
                ?: JasperBrandPlayerLiveScheduleConfiguration.DEFAULT
        ).map { previewContentMetadata.applyLiveSchedule(it) }

    /**
     * An empty optional keeps the preview metadata unchanged.
     */
    private fun JasperPreviewContentMetadata.applyLiveSchedule(liveSchedule: JasperOptional<JasperLiveSchedule>): JasperPreviewContentMetadata =
        when (val value = liveSchedule.value) {
            null -> this
            else -> withSchedule(value)
        }

    /**
     * `switchMap` on the UI language drops the previous load and starts a new one for each new
     * language value.
     */
    override fun fetchPreviewContentMetadata(
        playbackRequest: JasperPlaybackRequest?
    ): Publisher<JasperPreviewContentMetadata> = JasperBootstrap.uiLanguage.switchMap { language ->
        if (playbackRequest != null) loadPlaybackMetadata(playbackRequest, language) else Publishers.empty()
    }

    /**
     * The request's own thumbnail wins only when the request is a streaming request with a
     * non-empty `thumbnailUrl`. For example, a non-streaming request, for which
     * `asStreamingRequest()` returns null, or one whose URL is an empty string, falls back to the
     * content item's thumbnail.
     */
    private fun resolveThumbnailUrl(
        playbackRequest: JasperPlaybackRequest,
        contentItem: JasperCapiContentItem
    ) = if (playbackRequest.asStreamingRequest()?.thumbnailUrl.isNullOrEmpty()) {
        contentItem.thumbnailImageUrl
    } else {
        playbackRequest.asStreamingRequest()?.thumbnailUrl
    }
}
