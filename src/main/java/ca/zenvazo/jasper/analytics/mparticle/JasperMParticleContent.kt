/*
 * Turns playback content metadata and per-session context into flat string-to-string attribute
 * maps for mParticle media events. The data class holds one item's metadata, and
 * toCustomMediaSessionAttributes merges it with caller-supplied session values into the session
 * attribute map. The companion object holds the shared key names, fixed values and event names,
 * plus small builders for ad, control-change, milestone, segment, play and recommendation
 * attributes. Its Map extension functions layer extra keys onto a map that already exists. Each
 * one returns a new map in which the added keys replace any equal keys, so whichever one is
 * applied last decides the value of a shared key.
 */
package ca.zenvazo.jasper.analytics.mparticle

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.analytics.JasperShelfTrackData
import ca.zenvazo.jasper.api.model.JasperSkippableSection
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.telemetry.dispatchers.JasperMilestone
import ca.zenvazo.jasper.telemetry.dispatchers.JasperSegment
import ca.zenvazo.jasper.telemetry.listeners.JasperMParticleStreamType

/**
 * Immutable snapshot of one content item's analytics metadata; as a data class, equality and copy
 * cover every constructor property. Numbers and flags are kept typed here and only become strings
 * when a map is built.
 */
@JasperInternalAPI
data class JasperMParticleContent(
    val authenticationRequired: Boolean,
    val authenticationResource: String,

    val contentId: String,
    val contentRevShare: String,
    val contentDefaultLanguage: String,
    val contentGenres: String,
    val contentType: String,
    val contentOwner: String,
    val initialContentTitle: String,
    val packageCode: String,
    val durationInMs: Long,
    val initialShowName: String,
    val initialEpisodeName: String,
    val episodeNumber: Int,
    val seasonNumber: Int,

    val mediaId: String,
    val mediaName: String,
    val mediaType: String,
    val streamType: JasperMParticleStreamType,
    val isPlayedFromDownload: Boolean,

    val streamFormat: String,
    val audioFormat: String,

    val keywords: String,
    val tags: String,
    val isHdrCompatibleDevice: Boolean
) {
    /**
     * Builds the full session attribute map in three layers inside buildMap, where each += is a
     * putAll. The fixed base entries go in first, then dynamic attributes, then player_page and
     * retry_playback_value. A later layer overwrites a key an earlier one set. Inside this method
     * the String parameter streamType shadows the property of the same name, so stream_type takes
     * the parameter and the JasperMParticleStreamType property is not read here.
     */
    fun toCustomMediaSessionAttributes(
        smartId: String?,
        platformId: String,
        profileId: String?,
        platformSpecificPlayerName: String,
        streamType: String,
        mediaSessionStreamType: String,
        mediaSessionPlayType: String,
        retryPlaybackType: String?,
        multiplexSessionId: String?,
        shelfTrackData: JasperShelfTrackData,
        playerPage: String? = null,
        dynamicAttributes: JasperMParticleDynamicAnalyticsAttributes? = null
    ): Map<String, String> =
        buildMap {
            // Every base key is always present. Nullable inputs (shelf container fields,
            // multiplexSessionId, profileId, smartId) become "" rather than being omitted. Ints,
            // longs and booleans are written with toString, for example seasonNumber 3 gives "3"
            // and durationInMs 1800000 gives "1800000". The contentType property goes under
            // content_asset_type, while content_type always gets the fixed "video" value.
            // retry_playback records only whether retryPlaybackType is non-null: "stall" gives
            // "true" and null gives "false".
            this +=
                mapOf(
                    ATTRIBUTE_AUDIO_FORMAT to audioFormat,
                    ATTRIBUTE_AUTHENTICATION_REQUIRED to authenticationRequired.toString(),
                    ATTRIBUTE_LEGACY_AUTHENTICATION_RESOURCE to authenticationResource,
                    ATTRIBUTE_CONTAINER_DISPLAY_TITLE to (shelfTrackData.containerDisplayTitle ?: ""),
                    ATTRIBUTE_CONTAINER_ID to (shelfTrackData.containerId ?: ""),
                    ATTRIBUTE_CONTAINER_PARENT_PAGE_NAME to (shelfTrackData.containerParentPageName ?: ""),
                    ATTRIBUTE_CONTAINER_POSITION_HORIZONTAL to (shelfTrackData.containerPositionHorizontal?.toString() ?: ""),
                    ATTRIBUTE_CONTAINER_POSITION_VERTICAL to (shelfTrackData.containerPositionVertical?.toString() ?: ""),
                    ATTRIBUTE_CONTENT_ASSET_TYPE to contentType,
                    ATTRIBUTE_CONTENT_DEFAULT_LANGUAGE to contentDefaultLanguage,
                    ATTRIBUTE_CONTENT_EPISODE to episodeNumber.toString(),
                    ATTRIBUTE_CONTENT_EPISODE_NAME to initialEpisodeName,
                    ATTRIBUTE_CONTENT_DURATION to durationInMs.toString(),
                    ATTRIBUTE_CONTENT_GENRE to contentGenres,
                    ATTRIBUTE_CONTENT_ID to contentId,
                    ATTRIBUTE_CONTENT_NETWORK to ATTRIBUTE_CONTENT_NETWORK_VALUE,
                    ATTRIBUTE_CONTENT_OWNER to contentOwner,
                    ATTRIBUTE_CONTENT_REVSHARE to contentRevShare,
                    ATTRIBUTE_CONTENT_SEASON to seasonNumber.toString(),
                    ATTRIBUTE_CONTENT_SHOW to initialShowName,
                    ATTRIBUTE_CONTENT_TITLE to initialContentTitle,
                    ATTRIBUTE_CONTENT_TYPE to ATTRIBUTE_CONTENT_TYPE_DEFAULT_MPARTICLE_VALUE,
                    ATTRIBUTE_IS_PLAYED_FROM_DOWNLOAD to isPlayedFromDownload.toString(),
                    ATTRIBUTE_MEDIA_ID to mediaId,
                    ATTRIBUTE_MEDIA_NAME to mediaName,
                    ATTRIBUTE_MEDIA_SESSION_PLAY_TYPE to mediaSessionPlayType,
                    ATTRIBUTE_MEDIA_SESSION_STREAM_FORMAT to streamFormat,
                    ATTRIBUTE_MEDIA_SESSION_STREAM_TYPE to mediaSessionStreamType,
                    ATTRIBUTE_MEDIA_TYPE to mediaType,
                    ATTRIBUTE_MULTIPLEX_SESSION_ID to (multiplexSessionId ?: ""),
                    ATTRIBUTE_PACKAGE_CODE to packageCode,
                    ATTRIBUTE_PARENT_PAGE_TYPE to (shelfTrackData.parentPageType ?: ""),
                    ATTRIBUTE_PLATFORM_ID to platformId,
                    ATTRIBUTE_PLAYER_NAME to platformSpecificPlayerName,
                    ATTRIBUTE_PROFILE_ID to (profileId ?: ""),
                    ATTRIBUTE_RETRY_PLAYBACK to (retryPlaybackType != null).toString(),
                    ATTRIBUTE_SMART_ID to (smartId ?: ""),
                    ATTRIBUTE_STREAM_TYPE to streamType,
                    ATTRIBUTE_KEYWORDS to keywords,
                    ATTRIBUTE_TAGS to tags,
                    ATTRIBUTE_IS_HDR_COMPATIBLE_DEVICE to isHdrCompatibleDevice.toString()
                )
            // Added after the base entries, so any key in dynamicAttributes.attributes that
            // matches a base key replaces the base value.
            dynamicAttributes?.let {
                this += dynamicAttributes.attributes
            }
            // player_page is left out entirely when playerPage is null, unlike the base keys,
            // which fall back to "".
            playerPage?.let { this += mapOf(ATTRIBUTE_PLAYER_PAGE to it) }
            // The retry type itself is stored only when present. For example, "loading" yields
            // retry_playback "true" plus retry_playback_value "loading", while null yields only
            // retry_playback "false".
            retryPlaybackType?.let { this += mapOf(ATTRIBUTE_RETRY_PLAYBACK_VALUE to it) }
        }

    /**
     * Shared vocabulary and builders for the event attribute maps. Each builder returns a fresh
     * read-only map that callers can combine with the extension functions below.
     */
    @JasperInternalAPI
    companion object {
        /**
         * Attribute key names. The string values are the exact keys written into the event maps,
         * so renaming a value changes the emitted data.
         */
        const val ATTRIBUTE_AD_BREAK_DURATION = "ad_break_duration"
        const val ATTRIBUTE_AD_BREAK_ID = "ad_break_id"
        const val ATTRIBUTE_AD_CONTENT_ADVERTISER = "ad_content_advertiser"
        const val ATTRIBUTE_AD_CONTENT_DURATION = "ad_content_duration"
        const val ATTRIBUTE_AD_CONTENT_ID = "ad_content_id"
        const val ATTRIBUTE_AD_CONTENT_PLACEMENT = "ad_content_placement"
        const val ATTRIBUTE_AD_CONTENT_POSITION = "ad_content_position"
        const val ATTRIBUTE_AD_CONTENT_TITLE = "ad_content_title"
        const val ATTRIBUTE_AD_REPLAY = "replay_ad"
        const val ATTRIBUTE_AUDIO_FORMAT = "audio_format"
        const val ATTRIBUTE_AUTHENTICATION_REQUIRED = "authentication_required"
        const val ATTRIBUTE_CLOSED_CAPTIONS_LANGUAGE = "closed_captions_language"
        const val ATTRIBUTE_CONTAINER_DISPLAY_TITLE = "container_display_title"
        const val ATTRIBUTE_CONTAINER_ID = "container_id"
        const val ATTRIBUTE_CONTAINER_PARENT_PAGE_NAME = "container_parent_page_name"
        const val ATTRIBUTE_CONTAINER_POSITION_HORIZONTAL = "container_position_horizontal"
        const val ATTRIBUTE_CONTAINER_POSITION_VERTICAL = "container_position_vertical"
        const val ATTRIBUTE_CONTENT_ASSET_TYPE = "content_asset_type"
        const val ATTRIBUTE_CONTENT_DEFAULT_LANGUAGE = "content_default_language"
        const val ATTRIBUTE_CONTENT_DURATION = "content_duration"
        const val ATTRIBUTE_CONTENT_EPISODE = "content_episode"
        const val ATTRIBUTE_CONTENT_EPISODE_NAME = "content_episode_name"
        const val ATTRIBUTE_CONTENT_GENRE = "content_genre"
        const val ATTRIBUTE_CONTENT_ID = "content_id"
        const val ATTRIBUTE_CONTENT_NETWORK = "content_network"
        const val ATTRIBUTE_CONTENT_NETWORK_VALUE = ""
        const val ATTRIBUTE_CONTENT_OWNER = "content_owner"
        const val ATTRIBUTE_CONTENT_REVSHARE = "content_revshare"
        const val ATTRIBUTE_CONTENT_SEASON = "content_season"
        const val ATTRIBUTE_CONTENT_SHOW = "content_show"
        const val ATTRIBUTE_CONTENT_TITLE = "content_title"
        const val ATTRIBUTE_CONTENT_TYPE = "content_type"
        /**
         * Fixed content_type value, written both by toCustomMediaSessionAttributes and by
         * withDefaultContentTypeAttribute.
         */
        const val ATTRIBUTE_CONTENT_TYPE_DEFAULT_MPARTICLE_VALUE = "video"
        const val ATTRIBUTE_CONTROL_CHANGE_CONTROL = "control"
        const val ATTRIBUTE_CONTROL_CHANGE_VALUE = "value"
        const val ATTRIBUTE_DESCRIPTIVE_VIDEO = "descriptive_video"
        const val ATTRIBUTE_HDR_FORMAT = "hdr_format"
        const val ATTRIBUTE_IS_HDR_AVAILABLE = "is_hdr_available"
        const val ATTRIBUTE_IS_HDR_COMPATIBLE_DEVICE = "is_hdr_compatible_device"
        const val ATTRIBUTE_IS_HDR_ENABLED = "is_hdr_enabled"
        const val ATTRIBUTE_IS_PLAYED_FROM_DOWNLOAD = "is_played_from_download"
        const val ATTRIBUTE_KEYWORDS = "keywords"
        const val ATTRIBUTE_LEGACY_AUTHENTICATION_RESOURCE = "authentication_resource"
        const val ATTRIBUTE_MEDIA_ID = "media_id"
        const val ATTRIBUTE_MEDIA_NAME = "media_name"
        const val ATTRIBUTE_MEDIA_SESSION_PLAY_TYPE = "media_session_play_type"
        const val ATTRIBUTE_MEDIA_SESSION_STREAM_FORMAT = "media_session_stream_format"
        const val ATTRIBUTE_MEDIA_SESSION_STREAM_TYPE = "media_session_stream_type"
        const val ATTRIBUTE_MEDIA_TYPE = "media_type"
        const val ATTRIBUTE_MILESTONE = "milestone"
        const val ATTRIBUTE_MULTIPLEX_SESSION_ID = "multiplex_session_id"
        const val ATTRIBUTE_PACKAGE_CODE = "package_code"
        const val ATTRIBUTE_PARENT_PAGE_TYPE = "type_of_parent_page"
        const val ATTRIBUTE_PLATFORM_ID = "platform_id"
        const val ATTRIBUTE_PLAYBACK_LANGUAGE = "playback_language"
        const val ATTRIBUTE_PLAYER_NAME = "player_name"
        const val ATTRIBUTE_PLAYER_PAGE = "player_page"
        const val ATTRIBUTE_PLAYER_RESOLUTION = "player_resolution"
        const val ATTRIBUTE_PLAYER_STATE = "player_state"
        const val ATTRIBUTE_PLAYHEAD_POSITION = "playhead_position"
        const val ATTRIBUTE_PLAY_TYPE = "play_type"
        const val ATTRIBUTE_PROFILE_ID = "profile_id"
        const val ATTRIBUTE_RECOMMENDATION_DISPLAYED_ATTEMPT = "reco_displayed_attempt"
        const val ATTRIBUTE_RECOMMENDATION_DISPLAYED_CONTENT_ID = "reco_displayed_content_id"
        const val ATTRIBUTE_RECOMMENDATION_DISPLAYED_CONTENT_TITLE =
            "reco_displayed_content_title"
        const val ATTRIBUTE_RECOMMENDATION_DISPLAYED_FEATURE = "reco_displayed_feature"
        const val ATTRIBUTE_RECOMMENDATION_DISPLAYED_MEDIA_ID = "reco_displayed_media_id"
        const val ATTRIBUTE_RECOMMENDATION_LAST_CONTENT_ID = "last_content_id"
        const val ATTRIBUTE_RECOMMENDATION_LAST_CONTENT_TITLE = "last_content_title"
        const val ATTRIBUTE_RECOMMENDATION_LAST_MEDIA_ID = "last_media_id"
        /**
         * retry_playback holds "true"/"false", and retry_playback_value holds the caller's retry
         * type string.
         */
        const val ATTRIBUTE_RETRY_PLAYBACK = "retry_playback"
        const val ATTRIBUTE_RETRY_PLAYBACK_VALUE = "retry_playback_value"
        /**
         * String values named for retry_playback_value.
         */
        const val ATTRIBUTE_RETRY_PLAYBACK_VALUE_ERROR = "error"
        const val ATTRIBUTE_RETRY_PLAYBACK_VALUE_LOADING = "loading"
        const val ATTRIBUTE_RETRY_PLAYBACK_VALUE_STALL = "stall"
        const val ATTRIBUTE_SEGMENT_DURATION = "segment_duration"
        const val ATTRIBUTE_SEGMENT_INDEX = "segment_index"
        const val ATTRIBUTE_SEGMENT_TITLE = "segment_title"
        const val ATTRIBUTE_SMART_ID = "smart_id"
        const val ATTRIBUTE_STREAM_TYPE = "stream_type"
        const val ATTRIBUTE_TAGS = "tags"
        const val ATTRIBUTE_TMS_EVENT_COUNT = "tms_count"
        const val ATTRIBUTE_TMS_EVENT_DURATION = "tms_scheduled_duration"
        const val ATTRIBUTE_TMS_EVENT_ID = "tms_id"
        const val ATTRIBUTE_TMS_EVENT_SCHEDULED_END_TIME = "tms_scheduled_end_time"
        const val ATTRIBUTE_TMS_EVENT_SCHEDULED_START_TIME = "tms_scheduled_start_time"
        const val ATTRIBUTE_TMS_EVENT_SUBTITLE = "tms_event_sub_title"
        const val ATTRIBUTE_TMS_EVENT_TITLE = "tms_event_title"
        const val ATTRIBUTE_TMS_TOTAL_TIME_SPENT = "tms_total_time_spent"

        /**
         * Values stored under the "control" key of control-change maps.
         */
        const val CONTROL_CHANGE_AUDIO_TRACK = "audio track change"
        const val CONTROL_CHANGE_CLOSED_CAPTIONS = "closed captions"
        const val CONTROL_CHANGE_FULLSCREEN = "fullscreen"
        const val CONTROL_CHANGE_HDR = "HDR"
        const val CONTROL_CHANGE_MUTE = "mute"
        const val CONTROL_CHANGE_SKIP_BUMPER_VALUE = "skip bumper"
        const val CONTROL_CHANGE_SKIP_INTRO_VALUE = "skip intro"
        const val CONTROL_CHANGE_SKIP_RECAP_VALUE = "skip recap"
        const val CONTROL_CHANGE_RECOMMENDATION_BACK = "back to original title"
        const val CONTROL_CHANGE_RECOMMENDATION_EXIT = "exit"

        /**
         * Event names, kept separate from the attribute keys.
         */
        const val EVENT_NAME_KEEP_ALIVE_SESSION = "Keep Alive Session"
        const val EVENT_NAME_LIVE_EVENT_MILESTONE = "Live Event Milestone"
        const val EVENT_NAME_MEDIA_PULSE = "Media Session Pulse"
        const val EVENT_NAME_PLAYER_CONTROL_CHANGE = "Player Control Change"
        const val EVENT_NAME_PLAYHEAD_MILESTONE = "Playhead Milestone"
        const val EVENT_NAME_RECOMMENDATION_DISPLAYED = "reco_displayed"

        /**
         * Values written under player_state by playerStateValue. Each state has a plain form and a
         * "PIP" form, chosen by whether picture-in-picture is active.
         */
        const val PULSE_PLAYER_STATE_AD_PAUSE = "ad pause"
        const val PULSE_PLAYER_STATE_AD_PLAY = "ad play"
        const val PULSE_PLAYER_STATE_BLACKOUT = "blackout"
        const val PULSE_PLAYER_STATE_BUFFER = "buffer"
        const val PULSE_PLAYER_STATE_ENDED = "ended"
        const val PULSE_PLAYER_STATE_ERROR = "error"
        const val PULSE_PLAYER_STATE_PAUSE = "pause"
        const val PULSE_PLAYER_STATE_PIP_AD_PAUSE = "PIP ad pause"
        const val PULSE_PLAYER_STATE_PIP_AD_PLAY = "PIP ad play"
        const val PULSE_PLAYER_STATE_PIP_BLACKOUT = "PIP blackout"
        const val PULSE_PLAYER_STATE_PIP_BUFFER = "PIP buffer"
        const val PULSE_PLAYER_STATE_PIP_ENDED = "PIP ended"
        const val PULSE_PLAYER_STATE_PIP_ERROR = "PIP error"
        const val PULSE_PLAYER_STATE_PIP_PAUSE = "PIP pause"
        const val PULSE_PLAYER_STATE_PIP_PLAY = "PIP play"
        const val PULSE_PLAYER_STATE_PLAY = "play"

        /**
         * Every control-change builder goes through here, so all control events carry exactly the
         * two keys control and value.
         */
        private fun controlChangeAttributes(control: String, value: String) =
            mapOf(
                ATTRIBUTE_CONTROL_CHANGE_CONTROL to control,
                ATTRIBUTE_CONTROL_CHANGE_VALUE to value,
            )

        /**
         * Maps a player state plus the picture-in-picture flag to one of the pulse labels.
         * BUFFERING and BUFFERING_AD share a label, so BUFFERING_AD with picture-in-picture on
         * gives "PIP buffer". Any state not listed falls to the else branch and reports "play" or
         * "PIP play".
         */
        private fun playerStateValue(playerState: JasperPlayerState, pictureInPictureIsActive: Boolean) = when (playerState) {
            JasperPlayerState.PAUSED -> if (pictureInPictureIsActive) PULSE_PLAYER_STATE_PIP_PAUSE else PULSE_PLAYER_STATE_PAUSE
            JasperPlayerState.BUFFERING, JasperPlayerState.BUFFERING_AD -> if (pictureInPictureIsActive) PULSE_PLAYER_STATE_PIP_BUFFER else PULSE_PLAYER_STATE_BUFFER
            JasperPlayerState.PLAYING_AD -> if (pictureInPictureIsActive) PULSE_PLAYER_STATE_PIP_AD_PLAY else PULSE_PLAYER_STATE_AD_PLAY
            JasperPlayerState.PAUSED_AD -> if (pictureInPictureIsActive) PULSE_PLAYER_STATE_PIP_AD_PAUSE else PULSE_PLAYER_STATE_AD_PAUSE
            JasperPlayerState.ENDED -> if (pictureInPictureIsActive) PULSE_PLAYER_STATE_PIP_ENDED else PULSE_PLAYER_STATE_ENDED
            JasperPlayerState.ERROR -> if (pictureInPictureIsActive) PULSE_PLAYER_STATE_PIP_ERROR else PULSE_PLAYER_STATE_ERROR
            JasperPlayerState.BLACKOUT -> if (pictureInPictureIsActive) PULSE_PLAYER_STATE_PIP_BLACKOUT else PULSE_PLAYER_STATE_BLACKOUT
            else -> if (pictureInPictureIsActive) PULSE_PLAYER_STATE_PIP_PLAY else PULSE_PLAYER_STATE_PLAY
        }

        /**
         * Returns an empty map when the duration is null. Otherwise it returns one entry, for
         * example 30000 giving ad_break_duration "30000".
         */
        fun getAdBreakEndedAttributes(adBreakDurationInMs: Long?): Map<String, String> =
            buildMap {
                adBreakDurationInMs?.let { this +=  mapOf(ATTRIBUTE_AD_BREAK_DURATION to adBreakDurationInMs.toString()) }
            }

        /**
         * replay_ad is written as "true" or "false" from adAlreadySeen.
         */
        fun getAdDefaultAttributes(adBreakId: String, adAlreadySeen: Boolean) =
            mapOf(ATTRIBUTE_AD_BREAK_ID to adBreakId, ATTRIBUTE_AD_REPLAY to adAlreadySeen.toString())

        /**
         * ad_content_id is always present. Every other ad key is added only when its argument is
         * non-null, so a missing value shows up as an absent key, not an empty string.
         */
        fun getAdEndedAttributes(
            adId: String,
            advertiser: String?,
            durationInMs: Long?,
            positionInAdBreak: Int?,
            placement: String?,
            title: String?
        ): Map<String, String> =
            buildMap {
                this += mapOf(ATTRIBUTE_AD_CONTENT_ID to adId)
                advertiser?.let { this += mapOf(ATTRIBUTE_AD_CONTENT_ADVERTISER to it) }
                durationInMs?.let { this += mapOf(ATTRIBUTE_AD_CONTENT_DURATION to it.toString()) }
                positionInAdBreak?.let { this += mapOf(ATTRIBUTE_AD_CONTENT_POSITION to it.toString()) }
                placement?.let { this += mapOf(ATTRIBUTE_AD_CONTENT_PLACEMENT to it) }
                title?.let { this += mapOf(ATTRIBUTE_AD_CONTENT_TITLE to it) }
            }

        /**
         * A computed property: each read builds a new map with control "audio track change" and
         * value "true". It takes no argument because only the change itself is reported.
         */
        val audioTrackControlChangeAttributes
            get() = controlChangeAttributes(CONTROL_CHANGE_AUDIO_TRACK, "true")

        /**
         * The boolean becomes "true" or "false" as the control value.
         */
        fun getClosedCaptionControlChangeAttributes(value: Boolean) =
            controlChangeAttributes(CONTROL_CHANGE_CLOSED_CAPTIONS, value.toString())

        fun getFullscreenControlChangeAttributes(value: Boolean) =
            controlChangeAttributes(CONTROL_CHANGE_FULLSCREEN, value.toString())

        fun getHDRControlChangeAttributes(value: Boolean) =
            controlChangeAttributes(CONTROL_CHANGE_HDR, value.toString())

        /**
         * The milestone key holds the string form of the milestone threshold's percentageValue.
         */
        fun getMilestoneReachedAttributes(milestone: JasperMilestone) =
            mapOf(ATTRIBUTE_MILESTONE to milestone.threshold.percentageValue.toString())

        fun getMuteControlChangeAttributes(value: Boolean) =
            controlChangeAttributes(CONTROL_CHANGE_MUTE, value.toString())

        /**
         * Single-entry map holding the caller's play type under play_type.
         */
        fun getPlayAttributes(playType: String) =
            mapOf(ATTRIBUTE_PLAY_TYPE to playType)

        /**
         * Here the caller's action string becomes the control name itself, and value is fixed at
         * "true". For example, CONTROL_CHANGE_RECOMMENDATION_EXIT gives control "exit", value
         * "true".
         */
        fun getRecommendationControlChangeAttributes(action: String) =
            controlChangeAttributes(action, "true")

        /**
         * Mixes the recommendation shown with the item that was playing, stored under the last_*
         * keys. Null container, platform, profile and smart ids become "". The title, content id
         * and position of the recommendation are added by withDefaultRecommendationAttributes, and
         * the position goes under reco_displayed_attempt as a decimal string.
         */
        fun getRecommendationDisplayedAttributes(
            recommendationFeaturePlacement: String,
            recommendationContentTitle: String,
            recommendationContentId: String,
            recommendationMediaId: String,
            recommendationPosition: Int,
            currentlyPlayingContentTitle: String,
            currentlyPlayingContentId: String,
            currentlyPlayingMediaId: String,
            containerId: String?,
            platformId: String?,
            profileId: String?,
            smartId: String?
        ) =
            mapOf(
                ATTRIBUTE_RECOMMENDATION_DISPLAYED_FEATURE to recommendationFeaturePlacement,
                ATTRIBUTE_RECOMMENDATION_DISPLAYED_MEDIA_ID to recommendationMediaId,
                ATTRIBUTE_RECOMMENDATION_LAST_CONTENT_TITLE to currentlyPlayingContentTitle,
                ATTRIBUTE_RECOMMENDATION_LAST_CONTENT_ID to currentlyPlayingContentId,
                ATTRIBUTE_RECOMMENDATION_LAST_MEDIA_ID to currentlyPlayingMediaId,
                ATTRIBUTE_CONTAINER_ID to (containerId ?: ""),
                ATTRIBUTE_PLATFORM_ID to (platformId ?: ""),
                ATTRIBUTE_PROFILE_ID to (profileId ?: ""),
                ATTRIBUTE_SMART_ID to (smartId ?: "")
            ).withDefaultRecommendationAttributes(
                recommendationContentTitle,
                recommendationContentId,
                recommendationPosition)

        /**
         * Index and total duration (in ms) are written as decimal strings. For example, index 2
         * and 45000 ms give "2" and "45000", with the title stored as given.
         */
        fun getSegmentCompletedAttributes(segment: JasperSegment) =
            mapOf(
                ATTRIBUTE_SEGMENT_INDEX to segment.index.toString(),
                ATTRIBUTE_SEGMENT_DURATION to segment.totalDurationInMs.toString(),
                ATTRIBUTE_SEGMENT_TITLE to segment.title,
            )

        /**
         * Each break type maps to its own skip label with value "true": INTRO gives "skip intro"
         * and RECAP gives "skip recap".
         */
        fun getSkipBreakControlChangeAttributes(breakType: JasperSkippableSection.JasperBreak.Type) =
            when (breakType) {
                JasperSkippableSection.JasperBreak.Type.INTRO -> controlChangeAttributes(CONTROL_CHANGE_SKIP_INTRO_VALUE, "true")
                JasperSkippableSection.JasperBreak.Type.RECAP -> controlChangeAttributes(CONTROL_CHANGE_SKIP_RECAP_VALUE, "true")
            }

        /**
         * Returns a new map, leaving the receiver unchanged, with content_type set to "video". Any
         * content_type already in the receiver is replaced.
         */
        fun Map<String, String>.withDefaultContentTypeAttribute(): Map<String, String> =
            plus(
                buildMap {
                    this += mapOf(ATTRIBUTE_CONTENT_TYPE to ATTRIBUTE_CONTENT_TYPE_DEFAULT_MPARTICLE_VALUE)
                }
            )

        /**
         * Appends the three recommendation-displayed keys as a new map. Because plus lets later
         * pairs win, these replace any equal keys already in the receiver.
         */
        fun Map<String, String>.withDefaultRecommendationAttributes(
            recommendationContentTitle: String,
            recommendationContentId: String,
            recommendationPosition: Int
        ) =
            plus(
                listOf(
                    ATTRIBUTE_RECOMMENDATION_DISPLAYED_CONTENT_TITLE to recommendationContentTitle,
                    ATTRIBUTE_RECOMMENDATION_DISPLAYED_CONTENT_ID to recommendationContentId,
                    ATTRIBUTE_RECOMMENDATION_DISPLAYED_ATTEMPT to recommendationPosition.toString()
                )
            )

        /**
         * Adds or replaces player_state using playerStateValue. For example, PAUSED_AD without
         * picture-in-picture gives "ad pause".
         */
        fun Map<String, String>.withPlayerStateAttribute(playerState: JasperPlayerState, pictureInPictureIsActive: Boolean) =
            this + mapOf(ATTRIBUTE_PLAYER_STATE to playerStateValue(playerState, pictureInPictureIsActive))

        /**
         * With the default null position this returns an equal copy with nothing added. Otherwise
         * it sets playhead_position, for example 90500 giving "90500", and overwrites any earlier
         * playhead value.
         */
        fun Map<String, String>.withUpdatedDefaultAttributes(positionInMs: Long? = null): Map<String, String> =
            plus(
                buildMap {
                    positionInMs?.let { this += mapOf(ATTRIBUTE_PLAYHEAD_POSITION to it.toString()) }
                }
            )
    }
}
