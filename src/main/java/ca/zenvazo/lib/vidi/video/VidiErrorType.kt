package ca.zenvazo.lib.vidi.video

/** The kind of a player error, which decides how the app presents it. */
enum class VidiErrorType {
    ERROR_GENERIC,
    PLAYER_ERROR,
    AUTHENTICATION_ERROR,
    BRAND_CONFIG_LOAD_FAILURE,
    CAPI_ERROR,
    IMPLEMENTATION_ERROR,
    NO_VALID_CONTEXT_ERROR,
    OFFLINE_PLAYBACK_NOT_RESUMABLE,
    ROOTED_DEVICE_ERROR,
}
