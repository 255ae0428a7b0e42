/*
 * Lists the reasons no up-next item is available, each paired with the readable text that
 * UpNextError uses as its message.
 */
package ca.zenvazo.jasper.player

enum class UpNextErrorCause(val message: String) {
    DISABLED("No up next because the feature is disabled"),
    NO_UP_NEXT_PROPOSAL("No up next proposal because CAPI did not return one"),
    NO_RELATED_CONTENT_FALLBACK("No up next because related contents list is empty"),
    NO_UP_NEXT_OFFLINE_PLAYLIST_ENDED("No up next because offline playlist has ended")
}
