/*
 * Stores the chosen video quality in preferences with an in-memory fallback, and maps quality
 * codes to names or hex strings.
 */
package ca.zenvazo.lib.vidi.player

class VideoQuality(val preferences: VideoPlayerPreferences) {
    companion object {
        const val GOOD = 0x11
        const val BETTER = 0x12
        const val BEST = 0x13
        const val ULTIMATE = 0x14
        const val DEFAULT = BEST


        private const val GOOD_STRING = "good"
        private const val BETTER_STRING = "better"
        private const val BEST_STRING = "best"
        private const val ULTIMATE_STRING = "ultimate"

        @JvmStatic
        fun qualityName(quality: Int): String = when (quality) {
            GOOD -> GOOD_STRING
            BETTER -> BETTER_STRING
            ULTIMATE -> ULTIMATE_STRING
            else -> BEST_STRING
        }
    }

    // Last value set, used while the preferences hold no valid quality
    private var quality: Int = DEFAULT

    fun getQuality(): Int {
        val value = preferences.videoQuality
        // A stored value of zero or below falls back to the field; e.g. stored 0 before any
        // setQuality returns DEFAULT, 0x13.
        return if (value <= 0) quality else value
    }
    fun setQuality(quality: Int) {
        preferences.videoQuality = quality
        this.quality = quality
    }

    /**
     * Two-digit uppercase hex, e.g. BEST gives "0x13".
     */
    fun qualityAsString(): String = "0x%02X".format(getQuality())
}
