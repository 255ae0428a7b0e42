/*
 * Singleton layout that always reports exactly one item.
 */
package com.evtara.media.feed.usecase.model

object VideoBlockLayout : Layout {
    override fun itemCount(): Int = 1
}
