package ca.zenvazo.lib.vidi.player.offline

import ca.zenvazo.lib.vidi.player.metadata.VideoMetadata

import com.google.android.exoplayer2.source.MediaSource

/**
 * [OfflinePlaybackData] is a container of the data needed to playback offline digital assets.
 *
 * @property mediaSource The media source of a specific extracted offline video for playback.
 * @property videoMetadata The associated metadata of the content to be played.
 */
data class OfflinePlaybackData(
    val mediaSource: MediaSource,
    val videoMetadata: VideoMetadata
)
