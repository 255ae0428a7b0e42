/*
 * Turns a numeric playback error code into a user-facing message in a given language.
 * errorCodeErmMap gives the code's ERM key, and messageHash maps that key to texts keyed by
 * language string. getMessage tries the ERM text, then the caller's message, then the ERM-nn text,
 * then a fixed English sentence.
 */
package ca.zenvazo.lib.vidi.player.utils

private typealias LanguageMap = Map<String, String>
/**
 * The outer key is an ERM code such as "ERM-41"; the inner key is the string from
 * toBrandConfigLanguage.
 */
private typealias MessageHash = Map<String, LanguageMap>

class VideoStreamMessaging(private val messageHash: MessageHash = emptyMap()) {

    companion object {
        private const val ERROR_CODE_DEFAULT_ERM_CODE = "ERM-nn"
        const val ERROR_CODE_DOWNLOADED_CONTENT_EXPIRED = 500.63
        const val ERROR_CODE_CONTENT_NOT_PLAYABLE_ON_DEVICE = 3.0
        const val ERROR_CODE_UNKNOWN_DRM = 500.59
        const val ERROR_CODE_WIDEVINE_DRM_UNSUPPORTED = 500.58
        const val ERROR_CODE_NO_LONGER_CONNECTED_WIFI = 500.57
        const val ERROR_CODE_NO_INTERNET_CONNECTION = 500.56
        const val ERROR_CODE_WIFI_ONLY_STREAMING = 500.55
        const val ERROR_CODE_UNAUTHORIZED = 500.6
        const val ERROR_CODE_GENERIC = 500.54
        const val ERROR_CODE_ROOTED_DEVICE = 500.53
        private const val ERROR_CODE_TV_SUBSCRIPTION_REQUIRED = 403.71
        private const val ERROR_CODE_CONCURRENCY = 403.73
        private const val ERROR_CODE_LOCATION_ACCESS_DENIED = 403.72
        private const val ERROR_CODE_PROXY_DETECTED = 403.75
        private const val ERROR_CODE_LIVE_CONTENT_UNAVAILABLE = 403.74
        private const val ERROR_CODE_PARENTAL_CONTROLS = 403.76
        private const val ERROR_CODE_AUTH_REQUIRED = 401.0
        /**
         * Keys are compared as exact Double values, and several codes share "ERM-56".
         */
        private val errorCodeErmMap = mapOf(
            ERROR_CODE_TV_SUBSCRIPTION_REQUIRED to "ERM-56",
            ERROR_CODE_CONCURRENCY to "ERM-41",
            ERROR_CODE_LOCATION_ACCESS_DENIED to "ERM-01",
            ERROR_CODE_PROXY_DETECTED to "ERM-42",
            ERROR_CODE_LIVE_CONTENT_UNAVAILABLE to "ERM-58",
            ERROR_CODE_PARENTAL_CONTROLS to "ERM-57",
            ERROR_CODE_UNAUTHORIZED to "ERM-56",
            ERROR_CODE_ROOTED_DEVICE to "ERM-49",
            ERROR_CODE_GENERIC to "ERM-nn",
            ERROR_CODE_WIFI_ONLY_STREAMING to "ERM-20",
            ERROR_CODE_NO_INTERNET_CONNECTION to "ERM-26",
            ERROR_CODE_NO_LONGER_CONNECTED_WIFI to "ERM-19",
            ERROR_CODE_CONTENT_NOT_PLAYABLE_ON_DEVICE to "ERM-59",
            ERROR_CODE_WIDEVINE_DRM_UNSUPPORTED to "ERM-60",
            ERROR_CODE_UNKNOWN_DRM to "ERM-61",
            ERROR_CODE_DOWNLOADED_CONTENT_EXPIRED to "ERM-63",
            ERROR_CODE_AUTH_REQUIRED to "ERM-64"
        )

        /**
         * True only for codes absent from the map, so ERROR_CODE_GENERIC (500.54), which is
         * present, gives false.
         */
        @JvmStatic
        fun isGenericErrorCode(code: Double) = errorCodeErmMap[code] == null
    }

    /**
     * Retrieve a message.
     */
    fun getMessage(errorCode: Double, language: Language?, errorMessage: String? = null): String {
        val lang = language ?: Language.EN
        val ermCode = errorCodeErmMap[errorCode]

        // The error message can be specified by the client.
        var error = errorMessage
        // A text for the ERM key overrides the caller's message. For 403.72 with "Custom", the
        // result is "Custom" unless "ERM-01" has text for the language.
        if (ermCode != null) {
            error = getErrorMessage(ermCode, lang) ?: error
        }
        // Reached when nothing above gave text. For example, 999.0 with no caller message looks up
        // ERM-nn.
        if (error == null) {
            error = getErrorMessage(ERROR_CODE_DEFAULT_ERM_CODE, lang)
        }
        return error ?: "Something went wrong!"
    }

    /**
     * Retrieve a message.
     */
    private fun getErrorMessage(ermCode: String, language: Language): String? {
        // Null when either the ERM key or the language has no entry.
        return messageHash[ermCode]?.get(language.toBrandConfigLanguage())
    }
}
