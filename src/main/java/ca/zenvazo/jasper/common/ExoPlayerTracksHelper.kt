/*
 * Connects a media3 DefaultTrackSelector to the player's observable track state, working in two
 * directions. updatePlayerTracks reads the selector's mapped renderers and builds the audio, video
 * and text track lists and the quality levels. It publishes these and the currently selected
 * tracks into the injected BehaviorSubjects. The select methods scan the same mapped track info
 * for a format that matches a requested model, then write a TrackSelectionOverride or a bitrate
 * cap into the selector's parameters. Both directions read currentMappedTrackInfo, so while it is
 * null no list is rebuilt and no override can be found.
 */
package ca.zenvazo.jasper.common

import androidx.annotation.OptIn
import androidx.annotation.RestrictTo
import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import ca.zenvazo.jasper.common.utils.MediaCodecErrorHandler
import ca.zenvazo.jasper.player.models.JasperQualityLevel
import ca.zenvazo.jasper.player.models.tracks.JasperPlayerTrack
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger
import ca.zenvazo.jasper.utils.JasperQualityLevelUtils
import ca.zenvazo.jasper.viewmodels.player.language.filterDuplicateAndInvalidTracks
import ca.zenvazo.jasper.viewmodels.player.language.getSubtitleTypeByLabel
import ca.zenvazo.jasper.viewmodels.player.language.isSurroundSound
import ca.zenvazo.jasper.viewmodels.player.language.isWebVTT
import com.dralanor.trikot.streams.reactive.BehaviorSubject

/**
 * The class keeps no state of its own beyond the injected selector, subjects and codec handler, so
 * every result reaches callers through those shared subjects.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
@OptIn(UnstableApi::class)
internal class ExoPlayerTracksHelper(
    private val trackSelector: DefaultTrackSelector,
    private val playerTracks: BehaviorSubject<List<JasperPlayerTrack>>,
    private val selectedAudioTrack: BehaviorSubject<JasperPlayerTrack.Audio>,
    private val selectedTextTrack: BehaviorSubject<JasperPlayerTrack.Text>,
    private val selectedVideoTrack: BehaviorSubject<JasperPlayerTrack.Video>,
    private val qualityLevels: BehaviorSubject<List<JasperQualityLevel>>,
    private val selectedQualityLevel: BehaviorSubject<JasperQualityLevel>,
    private val mediaCodecErrorHandler: MediaCodecErrorHandler
) {
    /**
     * Returns true only when a matching text format was found and added as an override. Passing
     * Text.none skips the search, so subtitles are turned off and false is returned. An unmatched
     * request turns subtitles off in the same way.
     */
    fun selectTextTrack(jasperPlayerTextTrack: JasperPlayerTrack.Text): Boolean {
        var hasTrackFound = false
        var trackSelectionOverride: TrackSelectionOverride? = null

        if (jasperPlayerTextTrack != JasperPlayerTrack.Text.none) {
            val mappedTrackInfo = trackSelector.currentMappedTrackInfo
            mappedTrackInfo?.let {
                // Every renderer, group and track is visited. Because the override is reassigned
                // on each match, the last matching format wins.
                for (rendererIndex in 0..<mappedTrackInfo.rendererCount) {
                    val trackGroups = mappedTrackInfo.getTrackGroups(rendererIndex)
                    if (trackGroups.isEmpty) continue

                    val trackType = mappedTrackInfo.getRendererType(rendererIndex)
                    for (groupIndex in 0 until trackGroups.length) {
                        val trackGroup = trackGroups[groupIndex]
                        for (trackIndex in 0 until trackGroup.length) {
                            if (trackType == C.TRACK_TYPE_TEXT) {
                                val format = trackGroup.getFormat(trackIndex)
                                val textTrackType = getSubtitleTypeByLabel(format.label)
                                // A format without a language matches a request for "und", which
                                // is the language updatePlayerTracks gives such formats. For
                                // example, a null-language track published as "und" with subtitle
                                // type T is matched back to the same format here.
                                if ((format.language == jasperPlayerTextTrack.language
                                            || (format.language == null && jasperPlayerTextTrack.language == "und"))
                                    && (textTrackType == jasperPlayerTextTrack.subtitleType)
                                ) {
                                    trackSelectionOverride =
                                        TrackSelectionOverride(trackGroup, listOf(trackIndex))
                                }
                            }
                        }
                    }
                }
            }
            if (trackSelectionOverride == null) {
                JasperLogger.instance.e(
                    TAG,
                    "Can't find text track with language: ${jasperPlayerTextTrack.language} and type: ${jasperPlayerTextTrack.subtitleType}"
                )
            }
        }

        // Earlier text overrides are cleared first so an old subtitle choice cannot survive. The
        // text type is disabled exactly when no override was found.
        val trackSelectionParameters =
            trackSelector.parameters.buildUpon()
                .clearOverridesOfType(C.TRACK_TYPE_TEXT)
                .setTrackTypeDisabled(C.TRACK_TYPE_TEXT, trackSelectionOverride == null)
                .apply {
                    if (trackSelectionOverride != null) {
                        addOverride(trackSelectionOverride)
                        hasTrackFound = true
                    }
                }
                .build()

        // The subject is set to the requested track even when no format matched and subtitles were
        // disabled.
        selectedTextTrack.value = jasperPlayerTextTrack
        trackSelector.parameters = trackSelectionParameters
        return hasTrackFound
    }

    /**
     * AUTO only clears video overrides. It leaves any max bitrate set by selectMaxQualityLevel in
     * place and does not write selectedQualityLevel.
     */
    fun selectVideoTrack(jasperPlayerQualityLevel: JasperQualityLevel) {
        if (jasperPlayerQualityLevel == JasperQualityLevel.AUTO) {
            trackSelector.parameters =
                trackSelector.parameters.buildUpon()
                    .clearOverridesOfType(C.TRACK_TYPE_VIDEO)
                    .build()
        } else {
            var trackSelectionOverride: TrackSelectionOverride? = null
            val mappedTrackInfo = trackSelector.currentMappedTrackInfo
            mappedTrackInfo?.let { it ->
                for (rendererIndex in 0..<it.rendererCount) {
                    val trackGroups = it.getTrackGroups(rendererIndex)
                    if (trackGroups.isEmpty) continue

                    val trackType = it.getRendererType(rendererIndex)
                    for (groupIndex in 0 until trackGroups.length) {
                        val trackGroup = trackGroups[groupIndex]
                        for (trackIndex in 0 until trackGroup.length) {
                            if (trackType == C.TRACK_TYPE_VIDEO) {
                                val format = trackGroup.getFormat(trackIndex)
                                // A format matches either by id or by peak bitrate. A null
                                // bandwidth makes the right side null, so only the id comparison
                                // can match. As with text, the last match wins.
                                if (format.id == jasperPlayerQualityLevel.trackId
                                    || format.peakBitrate == jasperPlayerQualityLevel.bandwidth?.toInt()
                                ) {
                                    trackSelectionOverride =
                                        TrackSelectionOverride(trackGroup, listOf(trackIndex))
                                }
                            }
                        }
                    }
                }
            }

            trackSelectionOverride?.let { override ->
                JasperLogger.instance.d(
                    TAG,
                    "Set video quality to: ${jasperPlayerQualityLevel.trackId} - ${jasperPlayerQualityLevel.quality} - ${jasperPlayerQualityLevel.resolution}"
                )
                // setOverrideForType replaces an existing video override and keeps overrides for
                // other track types.
                trackSelector.parameters =
                    trackSelector.parameters.buildUpon()
                        .setOverrideForType(override)
                        .build()
            } ?: JasperLogger.instance.e(
                TAG,
                "Can't find video track: ${jasperPlayerQualityLevel.trackId}"
            )
        }
    }

    /**
     * Caps the adaptive bitrate instead of pinning one track. A null bandwidth lifts any earlier
     * cap and clears video overrides instead of setting a cap.
     */
    fun selectMaxQualityLevel(jasperPlayerQualityLevel: JasperQualityLevel) {
        jasperPlayerQualityLevel.bandwidth?.let {
            JasperLogger.instance.d(TAG, "Set video quality to max bandwidth $it")
            // buildUponParameters starts from the current parameters, so overrides and other
            // settings are kept and only the bitrate cap changes.
            trackSelector.parameters =
                trackSelector.buildUponParameters().setMaxVideoBitrate(it.toInt()).build()
        } ?: run {
            JasperLogger.instance.d(TAG, "Cleared max video quality override")
            // Int.MAX_VALUE as the cap means no bitrate limit.
            trackSelector.parameters =
                trackSelector.buildUponParameters().setMaxVideoBitrate(Int.MAX_VALUE).clearOverridesOfType(C.TRACK_TYPE_VIDEO).build()
        }
        // The selected quality level is published in both branches, after the parameters are
        // applied.
        selectedQualityLevel.value = jasperPlayerQualityLevel
    }

    /**
     * Matches on three criteria that mirror how updatePlayerTracks builds audio models: language
     * with the same "und" rule, described-video when roleFlags is exactly 2, and the surround flag
     * from the channel count. A track published by that method therefore finds its own format
     * again.
     */
    fun selectAudioTrack(jasperPlayerAudioTrack: JasperPlayerTrack.Audio) {
        var trackSelectionOverride: TrackSelectionOverride? = null
        val mappedTrackInfo = trackSelector.currentMappedTrackInfo
        mappedTrackInfo?.let { it ->
            for (rendererIndex in 0..<it.rendererCount) {
                val trackGroups = it.getTrackGroups(rendererIndex)
                if (trackGroups.isEmpty) continue

                val trackType = mappedTrackInfo.getRendererType(rendererIndex)
                for (groupIndex in 0 until trackGroups.length) {
                    val trackGroup = trackGroups[groupIndex]
                    for (trackIndex in 0 until trackGroup.length) {
                        if (trackType != C.TRACK_TYPE_AUDIO) continue

                        val format = trackGroup.getFormat(trackIndex)
                        // && binds tighter than ||, so the first clause reads as (null language
                        // and "und") or equal language. The roleFlags test is whole-value equality
                        // rather than a bit test, so a format with any other role flags set counts
                        // as not described.
                        if (((format.language == null) && (jasperPlayerAudioTrack.language == "und") || format.language == jasperPlayerAudioTrack.language)
                            && ((format.roleFlags == 2
                                    && jasperPlayerAudioTrack.isDescribedVideo)
                                    || (format.roleFlags != 2 && !jasperPlayerAudioTrack.isDescribedVideo)
                                    )
                            && ((format.channelCount.isSurroundSound && jasperPlayerAudioTrack.isSurroundSound)
                                    || (!format.channelCount.isSurroundSound && !jasperPlayerAudioTrack.isSurroundSound)
                                    )
                        ) {
                            trackSelectionOverride = TrackSelectionOverride(trackGroup, listOf(trackIndex))
                        }
                    }
                }
            }
        }

        // Unlike selectTextTrack, this method does not write selectedAudioTrack. Within this
        // class, that subject changes only in updatePlayerTracks and reset.
        trackSelectionOverride?.let { override ->
            trackSelector.parameters =
                trackSelector.parameters.buildUpon().setOverrideForType(override).build()
        } ?: JasperLogger.instance.e(TAG, "Can't find audio track: ${jasperPlayerAudioTrack.label}")
    }

    /**
     * Only the first selected video group is examined. Within it, the first selected track whose
     * width and height equal the size is returned. For a size of 1280x720 and a selected 1280x720
     * track, that track's Video model is returned; otherwise the result is null.
     */
    fun getVideoTrackOfSize(videoSize: VideoSize, tracks: Tracks): JasperPlayerTrack.Video? {
        tracks.groups.find { group -> group.isSelected && group.type == C.TRACK_TYPE_VIDEO }?.let { group ->
            for (trackIndex in 0..<group.length) {
                if (group.isTrackSelected(trackIndex)) {
                    val videoFormat = group.getTrackFormat(trackIndex)
                    if (videoFormat.width == videoSize.width && videoFormat.height == videoSize.height) {
                        return videoFormat.toVideoTrack()
                    }
                }
            }
        }
        return null
    }


    /**
     * Rebuilds the lists from scratch on every call and replaces the published list. Selection
     * subjects are written only for selected tracks found here, so a selection that disappears
     * keeps its old value.
     */
    fun updatePlayerTracks(tracks: Tracks) {
        trackSelector.currentMappedTrackInfo?.let { mappedTrackInfo ->
            val jasperPlayerTracks = mutableListOf<JasperPlayerTrack>()
            val jasperPlayerQualityLevels = mutableListOf<JasperQualityLevel>()

            for (rendererIndex in 0..<mappedTrackInfo.rendererCount) {
                val trackGroups = mappedTrackInfo.getTrackGroups(rendererIndex)
                val trackType = mappedTrackInfo.getRendererType(rendererIndex)

                if (trackGroups.isEmpty) continue

                for (groupIndex in 0 until trackGroups.length) {
                    val trackGroup = trackGroups[groupIndex]
                    // The matching Tracks group supplies selection state; when none is found,
                    // audio, video and text selection is not updated for that group.
                    val group = tracks.groups.find { it.mediaTrackGroup == trackGroup }

                    for (trackIndex in 0 until trackGroup.length) {
                        // Tracks not reported as FORMAT_HANDLED are left out of the list, the
                        // quality levels and the selection.
                        val isTrackSupported =
                            mappedTrackInfo.getTrackSupport(rendererIndex, groupIndex, trackIndex) == C.FORMAT_HANDLED
                        if (!isTrackSupported) continue

                        val format = trackGroup.getFormat(trackIndex)

                        when (trackType) {
                            C.TRACK_TYPE_AUDIO -> {
                                val isDescribedVideo = format.roleFlags == 2
                                val isSurroundSound = format.channelCount.isSurroundSound

                                // When the codec handler restricts the channel count, surround
                                // tracks are skipped entirely, including a currently selected one.
                                if (isSurroundSound && mediaCodecErrorHandler.shouldRestrictAudioChannelCount()) {
                                    continue
                                }

                                // Null languages become "und" so that selectAudioTrack can match
                                // these formats again.
                                val audioTrack = JasperPlayerTrack.Audio(
                                    language = format.language ?: "und",
                                    label = format.label,
                                    isDescribedVideo = isDescribedVideo,
                                    isSurroundSound = isSurroundSound,
                                    trackId = format.id,
                                )
                                jasperPlayerTracks.add(audioTrack)

                                group?.let { trackGroup ->
                                    if (trackGroup.isTrackSelected(trackIndex)) {
                                        JasperLogger.instance.d(
                                            TAG,
                                            "Selected audio track ${format.label}, language: ${format.language}"
                                        )
                                        selectedAudioTrack.value = audioTrack
                                    }
                                }
                            }

                            C.TRACK_TYPE_VIDEO -> {
                                // Every handled video format adds one quality level. The raw list
                                // is grouped later in setQualityLevels.
                                jasperPlayerQualityLevels.add(
                                    JasperQualityLevel(
                                        trackId = format.id,
                                        bandwidth = format.peakBitrate,
                                        resolution = format.height
                                    )
                                )
                                jasperPlayerTracks.add(format.toVideoTrack())

                                group?.let { trackGroup ->
                                    if (trackGroup.isTrackSelected(trackIndex)) {
                                        // The selected video track is copied from the subject's
                                        // current value, so width and height are kept from that
                                        // value. If the subject holds nothing, the result stays
                                        // null. A peak bitrate of -1 (Format.NO_VALUE) becomes a
                                        // null bitrate, and the float frame rate is truncated to
                                        // an Int.
                                        selectedVideoTrack.value = selectedVideoTrack.value?.copy(
                                            language = format.language ?: "und",
                                            trackId = format.id,
                                            bitrate = format.peakBitrate.toLong()
                                                .takeIf { it > -1 },
                                            frameRate = format.frameRate.toInt(),
                                            videoCodec = format.codecs,
                                        )
                                    }
                                }
                            }

                            C.TRACK_TYPE_TEXT -> {
                                val textTrack = JasperPlayerTrack.Text(
                                    language = format.language ?: "und",
                                    trackId = format.id,
                                    mimeType = format.sampleMimeType,
                                    isWebVTT = format.sampleMimeType.isWebVTT(),
                                    subtitleType = getSubtitleTypeByLabel(format.label)
                                )

                                jasperPlayerTracks.add(textTrack)

                                // Comparing with true treats a missing group the same as an
                                // unselected track.
                                if (group?.isTrackSelected(trackIndex) == true) {
                                    JasperLogger.instance.d(
                                        TAG,
                                        "Selected text track id: ${format.id}, language: ${format.language}"
                                    )
                                    selectedTextTrack.value = textTrack
                                }
                            }
                        }
                    }
                }
            }

            // Only the track list is filtered; the quality levels are passed on unfiltered.
            val filteredTracks = jasperPlayerTracks.filterDuplicateAndInvalidTracks()
            playerTracks.value = filteredTracks
            setQualityLevels(jasperPlayerQualityLevels)
        }
    }

    /**
     * With more than one level, the grouped list is published and selectedQualityLevel is left as
     * it was. With zero or one level, AUTO becomes both the only option and the selection. For
     * example, a stream with a single rendition ends up with [AUTO].
     */
    fun setQualityLevels(jasperPlayerQualityLevels: MutableList<JasperQualityLevel>) {
        if (jasperPlayerQualityLevels.size > 1) {
            val qualityLevels = JasperQualityLevelUtils.groupQualityLevels(jasperPlayerQualityLevels)
            this.qualityLevels.value = qualityLevels
        } else {
            val autoQuality = JasperQualityLevel.AUTO
            selectedQualityLevel.value = autoQuality
            qualityLevels.value = listOf(autoQuality)
        }
    }

    /**
     * Text is reset to unset, not none. Quality levels, the selected quality level and the video
     * selection keep their values.
     */
    fun reset() {
        playerTracks.value = emptyList()
        selectedAudioTrack.value = JasperPlayerTrack.Audio.none
        selectedTextTrack.value = JasperPlayerTrack.Text.unset
    }

    /**
     * Shared by getVideoTrackOfSize and updatePlayerTracks. A peak bitrate of -1 maps to a null
     * bitrate.
     */
    private fun Format.toVideoTrack(): JasperPlayerTrack.Video {
        return JasperPlayerTrack.Video(
            language = this.language ?: "und",
            trackId = this.id,
            width = this.width,
            height = this.height,
            bitrate = this.peakBitrate.toLong().takeIf { it > -1 },
            frameRate = this.frameRate.toInt(),
            videoCodec = this.codecs
        )
    }

    companion object {
        private const val TAG = "ExoPlayerTracksHelper"
    }
}
