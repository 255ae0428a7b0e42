/*
 * Sealed contract for feed layouts, each reporting how many items it holds.
 */
package com.evtara.media.feed.usecase.model

sealed interface Layout {
    fun itemCount(): Int
}
