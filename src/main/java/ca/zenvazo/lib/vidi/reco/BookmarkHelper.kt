package ca.zenvazo.lib.vidi.reco

import android.os.Bundle
import ca.zenvazo.lib.vidi.reco.model.Bookmark

/**
 * The bookmark of the video an analytics event tells of: its ids, kind, title, episode, package,
 * destination and language, at the event's elapsed time.
 */
fun Bundle.toBookmark(): Bookmark = Bookmark().apply {
    setContentId(getString("video_id"))
    setMediaId(getInt("media_id").takeIf { it > 0 }?.toString())
    setMediaType(getString("capi_media_type") ?: getString("media_type"))
    setOffset(getLong("elapsed_time", 0L).toInt())
    setDuration(getLong("duration", 0L).toInt())
    setTitle(getString("title"))
    setEpisode(getInt("episode_no").toString())
    setSeason(getInt("season_no").toString())
    setContentPackageId(getInt("package_Id").toString())
    setDestination(getString("destination"))
    setPlaybackLanguage(getString("playback_language"))
}
