package ca.zenvazo.lib.vidi.player.upnext

import java.io.Serializable

/**
 * Up Next information.
 *
 * @property contentId The ID of the video.
 * @property showName The name of the show.
 * @property season The season number.
 * @property episode The episode number.
 * @property episodeName The name of the episode.
 */
data class UpNextInfo(
    val contentId: Int,
    val showName: String?,
    val season: Int,
    val episode: Int,
    val episodeName: String?
) : Serializable {

    companion object {
        /**
         * The package-style prefix keeps this key from colliding with other keys held in the same
         * key-value container.
         */
        const val UP_NEXT_INFO_KEY = "ca.zenvazo.lib.vidi.upnextinfo"
    }
}
