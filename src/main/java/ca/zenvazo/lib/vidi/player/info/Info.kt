package ca.zenvazo.lib.vidi.player.info

import java.io.Serializable

/**
 * Content is not Serializable, unlike Season and LiveContent.
 */
sealed class Info {
    data class Content(val contentInfo: ContentInfo) : Info()
    data class Season(val seasonInfo: SeasonInfo) : Info(), Serializable
    data class LiveContent(val liveContentInfo: LiveContentInfo) : Info(), Serializable
}
