/*
 * Describes media tracks as a sealed hierarchy of video, text, audio and extra audio cases, each
 * with a language tag and an optional track id. Each case's companion holds placeholder instances
 * built from the shared language tags at the bottom. Audio and ExtraAudio also implement
 * BaseAudioTrack, so both carry described-video and surround-sound flags.
 */
package ca.zenvazo.jasper.player.models.tracks

public sealed class JasperPlayerTrack(open val language: String, open val trackId: String? = null): Track {

    /**
     * If colorResolution is not passed, its default is computed from videoCodec when the track is
     * built, because the default expression reads the earlier parameter.
     */
    public data class Video(override val language: String, override val trackId: String? = null, val bitrate: Long? = null, val width: Int? = null, val height: Int? = null, val frameRate: Int? = null, val videoCodec: String? = null, val colorResolution: JasperColorResolution? = JasperColorResolution.fromCodec(videoCodec)): JasperPlayerTrack(language, trackId) {
        public companion object {
            public val none: Video = Video(LANGUAGE_UNDEFINED)
        }
    }

    /**
     * subtitleType has no default, so every Text, placeholders included, must name one.
     */
    public data class Text(override val language: String, override val trackId: String? = null, val type: String? = null, val mimeType: String? = null, val isWebVTT: Boolean? = null, val subtitleType: JasperPlayerSubtitleType): JasperPlayerTrack(language, trackId) {
        public companion object {
            public const val REGULAR_TEXT_TRACK_ROLE: String = "subtitle"
            public const val REGULAR_TEXT_TRACK_ROLE_WITH_SIDE_LOADED_WEB_VTT: String = ""
            public const val FORCED_NARRATIVES_ROLE: String = "forced-subtitle"

            // Role used for forced narratives in m3u8 manifests.
            public const val FORCED_NARRATIVES_ROLE_M3U8_MANIFEST: String = "forced"

            /**
             * These three placeholders differ only in language, so data-class equality keeps none,
             * unset and undefined distinct from each other.
             */
            public val none: Text = Text(LANGUAGE_NONE, subtitleType = JasperPlayerSubtitleType.NONE)

            public val unset: Text = Text(LANGUAGE_UNSET, subtitleType = JasperPlayerSubtitleType.NONE)

            public val undefined: Text = Text(LANGUAGE_UNDEFINED, subtitleType = JasperPlayerSubtitleType.NONE)
        }
    }

    /**
     * Unlike ExtraAudio, Audio can hold a trackId, role and label alongside the BaseAudioTrack
     * flags.
     */
    public data class Audio(override val language: String, val role: String? = null, val label: String? = null, override val isDescribedVideo: Boolean, override val isSurroundSound: Boolean, override val trackId: String? = null): JasperPlayerTrack(language, trackId), BaseAudioTrack {
        public companion object {
            public val none: Audio = Audio(LANGUAGE_UNDEFINED, isDescribedVideo = false, isSurroundSound = false)
        }
    }

    // Audio track without a track id.
    public data class ExtraAudio(override val language: String, override val isDescribedVideo: Boolean, override val isSurroundSound: Boolean): JasperPlayerTrack(language), BaseAudioTrack {
        /**
         * ExtraAudio passes only language to the parent, so trackId is always null here.
         */
        public companion object {
            public val none: ExtraAudio = ExtraAudio(LANGUAGE_UNDEFINED, isDescribedVideo = false, isSurroundSound = false)
        }
    }

    // Language tags used by the placeholder tracks.
    public companion object {
        /**
         * LANGUAGE_UNDEFINED is the tag for Video.none, Audio.none, ExtraAudio.none and
         * Text.undefined.
         */
        public const val LANGUAGE_NONE: String = "none"
        public const val LANGUAGE_UNDEFINED: String = "und"
        public const val LANGUAGE_UNSET: String = "unset"
    }
}
