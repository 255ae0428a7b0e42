/*
 * Contract for a player layer that shows an Info in a given Language and reports close and
 * episode-selection events to registered listeners.
 */
package ca.zenvazo.lib.vidi.player.info

import ca.zenvazo.lib.vidi.player.VideoPlayerLayer
import ca.zenvazo.lib.vidi.player.utils.Language

internal interface InfoLayer: VideoPlayerLayer {
    fun setInfo(info: Info, language: Language)

    fun addOnEventListener(listener: OnEventListener)

    fun removeOnEventListener(listener: OnEventListener)

    interface OnEventListener {
        fun onClose()

        fun onEpisodeSelect(contentId: Int)
    }
}
