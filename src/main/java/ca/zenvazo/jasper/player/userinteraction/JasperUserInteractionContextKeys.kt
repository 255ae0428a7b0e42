/*
 * Holds string constants, named by role, whose values are the camelCase names written beside them.
 * They cover timestamps, content and media ids, recommendation details, track options, positions
 * and error codes.
 */
package ca.zenvazo.jasper.player.userinteraction

object JasperUserInteractionContextKeys {
    /**
     * Returns key unchanged. Because each property is a plain val set through this call, not a
     * const val, Kotlin reads it from the object rather than inlining the string at use sites.
     */
    private fun identity(key: String) = key

    val TIMESTAMP = identity("timestamp")
    val START_TIMESTAMP = identity("startTimestamp")
    val END_TIMESTAMP = identity("endTimestamp")
    val CURRENT_CONTENT_ID = identity("currentContentId")
    val NEXT_CONTENT_ID = identity("nextContentId")
    val CURRENTLY_PLAYING_CONTENT_ID = identity("currentlyPlayingContentId")
    val CURRENTLY_PLAYING_CONTENT_TITLE = identity("currentlyPlayingContentTitle")
    val CURRENTLY_PLAYING_MEDIA_ID = identity("currentlyPlayingMediaId")
    val RECOMMENDATION_CONTENT_ID = identity("recommendationContentId")
    val RECOMMENDATION_CONTENT_TITLE = identity("recommendationContentTitle")
    val RECOMMENDATION_MEDIA_ID = identity("recommendationMediaId")
    val RECOMMENDATION_POSITION = identity("recommendationPosition")
    val SEASON_NUMBER = identity("seasonNumber")
    val OPTION = identity("option")
    val VALUE = identity("value")
    val TRACK = identity("track")
    val DESCRIBED_VIDEO = identity("describedVideo")
    val POSITION_LEFT = identity("positionLeft")
    val POSITION_RIGHT = identity("positionRight")
    val POSITION_TOP = identity("positionTop")
    val POSITION_BOTTOM = identity("positionBottom")
    val ERROR_CODE = identity("errorCode")
}
