/*
 * Represents a player or library failure as a numeric code, a readable message and a VidiErrorType
 * category. The companion object holds shared preset instances and factory functions for errors
 * that need a runtime value. A code of -1.0 marks errors with no specific number. Several presets
 * share the PLAYER_ERROR type, so callers that need to tell them apart must compare the instance
 * or the message.
 */
package ca.zenvazo.lib.vidi.video

/**
 * code defaults to -1.0, the same value most presets pass explicitly.
 */
class VidiError(
    val code: Double = -1.0,
    val message: String,
    val type: VidiErrorType
) {

    /**
     * Each val here is one shared instance, so identity comparison works for it, while each fun
     * builds a new object on every call.
     */
    companion object {
        val BRAND_CONFIG_LOAD_FAILURE = VidiError(-1.0, "Brand configuration failed", VidiErrorType.BRAND_CONFIG_LOAD_FAILURE)


        val AUTHENTICATION_ERROR = VidiError(401.0, "Authentication Error", VidiErrorType.AUTHENTICATION_ERROR)

        val ERROR_BEHIND_LIVE_WINDOW = VidiError(-1.0, "Player error: Live playback behind available media window", VidiErrorType.PLAYER_ERROR)

        val ERROR_DRM_SESSION = VidiError(-1.0, "Player error: DRM", VidiErrorType.PLAYER_ERROR)

        val ERROR_GENERIC = VidiError(-1.0, "Unknown error", VidiErrorType.ERROR_GENERIC)

        val ERROR_PLAYER_GENERIC = VidiError(-1.0, "Unknown error", VidiErrorType.PLAYER_ERROR)

        val ERROR_NETWORK = VidiError(500.56, "Network error", VidiErrorType.PLAYER_ERROR)

        fun ERROR_UNSUPPORTED_DRM(code: Double) = VidiError(code, "Unsupported DRM", VidiErrorType.PLAYER_ERROR)

        /**
         * The id is appended to the message, so -5 gives "Invalid content. Content id should not
         * be lower than 0. -5".
         */
        fun INVALID_CONTENT_ERROR(contentId: Int) =
            VidiError(-1.0, "Invalid content. Content id should not be lower than 0. $contentId", VidiErrorType.IMPLEMENTATION_ERROR)

        val NO_VALID_CONTEXT_ERROR =
            VidiError(-1.0, "Invalid context passed for fullscreen activity", VidiErrorType.NO_VALID_CONTEXT_ERROR)

        val NO_VIEW_ATTACHED_ERROR = VidiError(-1.0, "No view attached to player", VidiErrorType.IMPLEMENTATION_ERROR)
        val ROOTED_DEVICE_ERROR = VidiError(-1.0, "Device is rooted", VidiErrorType.ROOTED_DEVICE_ERROR)

        /**
         * A null message falls back to "Axis Error", and the caller's code is kept unchanged.
         */
        fun CAPI_ERROR(code: Double, message: String?) =
            VidiError(code, message ?: "Axis Error", VidiErrorType.CAPI_ERROR)

        /**
         * code is omitted, so the default -1.0 applies; FullScreenVideoEventListener.onPlayerError
         * checks this type to close the screen instead of showing an error.
         */
        val OFFLINE_PLAYBACK_DESTROYED = VidiError(
            message = "Activity was destroyed by the system while offline playback was on",
            type = VidiErrorType.OFFLINE_PLAYBACK_NOT_RESUMABLE
        )
    }
}
