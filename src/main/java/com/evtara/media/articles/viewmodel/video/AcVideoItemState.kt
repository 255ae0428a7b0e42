/*
 * Enumerates the playback states of an article video item.
 */
package com.evtara.media.articles.viewmodel.video

enum class AcVideoItemState {
    NOT_PLAYING, PLAYING, UP_NEXT
}
