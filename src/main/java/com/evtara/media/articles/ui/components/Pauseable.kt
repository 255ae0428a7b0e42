package com.evtara.media.articles.ui.components

/**
 * Something that plays (a player view) and that a [PauseableScope] can pause with the others.
 */
fun interface Pauseable {
    fun pause()
}
