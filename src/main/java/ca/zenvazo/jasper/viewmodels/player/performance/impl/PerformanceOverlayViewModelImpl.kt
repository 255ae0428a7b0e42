/*
 * Builds the rows of a player performance overlay, each row a PerformanceItemViewModelImpl fed by
 * a publisher of one translated string. The elements publisher switches on hidden: when true it
 * yields Publishers.empty(), otherwise it combines the debug-mode flag with memory usage and emits
 * a fresh row list each time either changes. Most rows map an incoming player publisher (state,
 * view size, selected tracks, date) through i18N.t templates. The private format helpers join a
 * track's fields with " | " and drop the ones that are null, while the capabilities and version
 * rows are fixed strings wrapped with just().
 */
package ca.zenvazo.jasper.viewmodels.player.performance.impl

import ca.zenvazo.jasper.JasperConfiguration
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.JasperPlaybackPerformanceRestrictions
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.models.JasperPlayerViewSize
import ca.zenvazo.jasper.player.models.tracks.JasperColorResolution
import ca.zenvazo.jasper.player.models.tracks.JasperPlayerSubtitleType
import ca.zenvazo.jasper.player.models.tracks.JasperPlayerTrack
import ca.zenvazo.jasper.player.userinteraction.JasperUserInteraction
import ca.zenvazo.jasper.viewmodels.player.performance.JasperPerformanceOverlayViewModel
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.startWith
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import org.reactivestreams.Publisher

internal class PerformanceOverlayViewModelImpl(
    i18N: I18N,
    jasperVersionName: String,
    modelName: String?,
    playerState: Publisher<JasperPlayerState>,
    userInteraction: Publisher<JasperUserInteraction>,
    currentDate: Publisher<String>,
    currentMemoryUsage: Publisher<String>,
    supportsMemoryUsage: Boolean,
    resolutionChanges: Publisher<Int>,
    selectedVideoTrack: Publisher<JasperPlayerTrack.Video>,
    selectedAudioTrack: Publisher<JasperPlayerTrack.Audio>,
    selectedTextTrack: Publisher<JasperPlayerTrack.Text>,
    playbackPerformanceRestrictions: Publisher<JasperPlaybackPerformanceRestrictions>,
    playerViewSize: Publisher<JasperPlayerViewSize>,
    supportsDolbyVision: Boolean,
    supportsHDR10: Boolean,
    supportsUHD: Boolean,
    override var hidden: Publisher<Boolean>
) : MutableViewModel(), JasperPerformanceOverlayViewModel {

    /**
     * startWith supplies the empty-interaction label before any interaction arrives, so the
     * combined state row has a second value from the start instead of waiting for a first user
     * interaction.
     */
    private val userInteractionLabel =
        userInteraction.map { it.type.toString() }.startWith(
            i18N.t(JasperKWordTranslation.PERFORMANCE_OVERLAY_USER_INTERACTION_EMPTY_LABEL)
        )

    /**
     * Pairs the latest player state (first) with the latest interaction label (second) and
     * re-renders the template whenever either side emits.
     */
    private val playerStateAndInteraction: Publisher<String> =
        playerState
            .safeCombine(userInteractionLabel)
            .map { i18N.t(JasperKWordTranslation.PERFORMANCE_OVERLAY_PLAYER_STATE_AND_USER_INTERACTION_LABEL, "playerState" to it.first.toString(), "userInteraction" to it.second) }

    /**
     * Lazy because the support flags are fixed constructor values, so the string is built once on
     * first access. Example: supportsUHD and supportsDolbyVision true, supportsHDR10 false gives
     * "UHD | Dolby". With all flags false the joined string is empty, and ifEmpty substitutes the
     * none label (read with i18N.get rather than t).
     */
    private val capabilities: Publisher<String> by lazy {
        val capabilitiesList = listOfNotNull(
            "UHD".takeIf { supportsUHD },
            "HDR".takeIf { supportsHDR10 },
            "Dolby".takeIf { supportsDolbyVision }
        )
        i18N.t(JasperKWordTranslation.PERFORMANCE_OVERLAY_USER_CAPABILITIES_LABEL, "capabilities" to capabilitiesList.joinToString(" | ").ifEmpty { i18N.get(JasperKWordTranslation.PERFORMANCE_OVERLAY_USER_CAPABILITIES_NONE_LABEL) }).just()
    }

    /**
     * switchMap drops the previous inner subscription whenever hidden changes, so the row
     * publishers stop feeding the list while the overlay is hidden.
     */
    override val elements: Publisher<List<ListItemViewModel>> = hidden.switchMap { hidden ->
        if (hidden) {
            Publishers.empty()
        } else {
            // Every change to the debug flag or to memory usage rebuilds the whole list with new
            // row view models. The other sources are not rebuilt on their own; they flow through
            // the rows' own publishers.
            JasperConfiguration.debugModeEnabled.safeCombine(currentMemoryUsage).switchMap { (debugModeEnabled, memoryUsage) ->
                val debugModeItem = if (debugModeEnabled) PerformanceItemViewModelImpl(i18N.t(JasperKWordTranslation.PERFORMANCE_OVERLAY_DEBUG_MODE_ENABLED_LABEL).just()) else null

                // listOfNotNull removes the debug row when debug mode is off and the memory row
                // when it is unsupported or blank. Every other row is always present.
                listOfNotNull(
                    debugModeItem,
                    PerformanceItemViewModelImpl(
                        modelName?.let {
                            // A non-null model name selects the version-and-model template. A null
                            // model name falls through the elvis operator to the version-only
                            // template.
                            i18N.t(JasperKWordTranslation.PERFORMANCE_OVERLAY_VERSION_AND_MODEL_LABEL, "version" to jasperVersionName, "model" to modelName)
                        }?.just() ?: i18N.t(JasperKWordTranslation.PERFORMANCE_OVERLAY_VERSION_LABEL, "version" to jasperVersionName).just()
                    ),
                    PerformanceItemViewModelImpl(capabilities),
                    PerformanceItemViewModelImpl(playerStateAndInteraction),
                    PerformanceItemViewModelImpl(
                        playerViewSize.map {
                            // Re-emits the size text on every view-size change without rebuilding
                            // the list.
                            i18N.t(JasperKWordTranslation.PERFORMANCE_OVERLAY_PLAYER_SIZE_LABEL, "width" to it.width.toString(), "height" to it.height.toString())
                        }
                    ),
                    memoryUsage.takeIf { supportsMemoryUsage && !it.isBlank() }?.let { PerformanceItemViewModelImpl(i18N.t(JasperKWordTranslation.PERFORMANCE_OVERLAY_MEMORY_USAGE_LABEL, "memory" to it).just()) },
                    PerformanceItemViewModelImpl(
                        selectedVideoTrack.safeCombine(
                            playbackPerformanceRestrictions,
                            resolutionChanges
                        ).map { formatVideoInfo(i18N, it) }
                    ),
                    PerformanceItemViewModelImpl(
                        selectedAudioTrack.map { formatAudioInfo(i18N, it) }
                    ),
                    PerformanceItemViewModelImpl(
                        selectedTextTrack.map { formatTextInfo(i18N, it) }
                    ),
                    PerformanceItemViewModelImpl(
                        currentDate.switchMap { date ->
                            i18N.t(JasperKWordTranslation.PERFORMANCE_OVERLAY_DATE_LABEL, "date" to date).just()
                        }
                    )
                ).just()
            }
        }
    }

    /**
     * Language and role are dropped when null. The described-video and surround flags are always
     * included, rendered as "true" or "false" through their templates.
     */
    private fun formatAudioInfo(i18N: I18N, audioTrack: JasperPlayerTrack.Audio): String {
        val trackInfo = listOfNotNull(
            trackLanguage(audioTrack),
            audioTrack.role,
            i18N.t(JasperKWordTranslation.PERFORMANCE_OVERLAY_AUDIO_DESCRIBED_VIDEO_LABEL, "isDV" to audioTrack.isDescribedVideo.toString()),
            i18N.t(JasperKWordTranslation.PERFORMANCE_OVERLAY_AUDIO_SURROUND_SOUND_LABEL, "isSurround" to audioTrack.isSurroundSound.toString())
        ).joinToString(" | ")

        return i18N.t(JasperKWordTranslation.PERFORMANCE_OVERLAY_AUDIO_INFO_LABEL, "audioTrackInfo" to trackInfo)
    }

    /**
     * Unpacks the Triple produced by combining the video track, the restrictions and the
     * resolution-change count.
     */
    private fun formatVideoInfo(i18N: I18N, triple: Triple<JasperPlayerTrack.Video, JasperPlaybackPerformanceRestrictions, Int>): String = formatVideoInfo(i18N, triple.first, triple.second, triple.third)

    private fun formatVideoInfo(
        i18N: I18N,
        videoTrack: JasperPlayerTrack.Video,
        playbackRestriction: JasperPlaybackPerformanceRestrictions,
        resolutionChanges: Int
    ): String {
        // Resolution shows only when both width and height are non-null, and toInt truncates the
        // values. The frame rate is kept only when its integer part is above 0, so 0.5 is dropped
        // and 29.97 shows as 29.
        val verticalInfo = listOfNotNull(
            videoTrack.width?.let { width ->
                videoTrack.height?.let { height ->
                    i18N.t(JasperKWordTranslation.PERFORMANCE_OVERLAY_VIDEO_QUALITY_RESOLUTION_LABEL, "width" to width.toInt().toString(), "height" to height.toInt().toString())
                }
            },
            videoTrack.frameRate?.takeIf { it.toInt() > 0 }?.let {
                i18N.t(JasperKWordTranslation.PERFORMANCE_OVERLAY_VIDEO_FRAME_RATE_LABEL, "frameRate" to it.toInt().toString())
            }
        ).joinToString(" ")

        // A null colorResolution falls back to SDR. The resolution-change count is always appended
        // in brackets, even when verticalInfo is empty, e.g. " [0]". The bitrate is divided by
        // 1000 with integer division, so 4,500,000 shows as 4500. The restricted label appears
        // only when restrictedByMaximumBitrate is set.
        val videoTrackInfo = listOfNotNull(
            (videoTrack.colorResolution ?: JasperColorResolution.SDR).name,
            "$verticalInfo [$resolutionChanges]",
            videoTrack.bitrate?.toLong()?.let { i18N.t(JasperKWordTranslation.PERFORMANCE_OVERLAY_TRACK_BITRATE_LABEL, "bitrate" to (it / 1000).toString()) },
            if (playbackRestriction.restrictedByMaximumBitrate) {
                i18N.t(JasperKWordTranslation.PERFORMANCE_OVERLAY_VIDEO_QUALITY_RESTRICTED_LABEL, "bitrate" to playbackRestriction.maximumBitrateInKbps.toString())
            } else {
                null
            },
            videoTrack.videoCodec?.let { i18N.t(JasperKWordTranslation.PERFORMANCE_OVERLAY_VIDEO_CODEC_LABEL, "videoCodec" to it) }
        ).joinToString(" | ")

        return i18N.t(JasperKWordTranslation.PERFORMANCE_OVERLAY_VIDEO_INFO_LABEL, "videoTrackInfo" to videoTrackInfo)
    }

    private fun formatTextInfo(i18N: I18N, textTrack: JasperPlayerTrack.Text): String {
        // The when has no else branch and covers every subtitle type, so a new enum value must get
        // its own branch here.
        val subtitleFormat = when (textTrack.subtitleType) {
            JasperPlayerSubtitleType.NONE -> i18N.t(JasperKWordTranslation.PERFORMANCE_OVERLAY_SUBTITLE_TYPE_NONE_LABEL)
            JasperPlayerSubtitleType.REGULAR_TEXT_TRACK -> i18N.t(JasperKWordTranslation.PERFORMANCE_OVERLAY_SUBTITLE_TYPE_REGULAR_LABEL)
            JasperPlayerSubtitleType.FORCED_NARRATIVES -> i18N.t(JasperKWordTranslation.PERFORMANCE_OVERLAY_SUBTITLE_TYPE_FORCED_LABEL)
        }

        // The subtitle format is always included. Language, the WebVTT flag and the MIME type are
        // dropped when null.
        val trackInfo = listOfNotNull(
            trackLanguage(textTrack),
            subtitleFormat,
            textTrack.isWebVTT?.let { i18N.t(JasperKWordTranslation.PERFORMANCE_OVERLAY_SUBTITLE_WEBVTT_LABEL, "isWebVTT" to it.toString()) },
            textTrack.mimeType?.let { i18N.t(JasperKWordTranslation.PERFORMANCE_OVERLAY_MIME_TYPE_LABEL, "mimeType" to it) }
        ).joinToString(" | ")

        return i18N.t(JasperKWordTranslation.PERFORMANCE_OVERLAY_TEXT_INFO_LABEL, "textTrackInfo" to trackInfo)
    }

    /**
     * Takes any JasperPlayerTrack, despite the parameter name, and is shared by the audio and text
     * formatters.
     */
    private fun trackLanguage(audioTrack: JasperPlayerTrack): String? =
        audioTrack.language
}
