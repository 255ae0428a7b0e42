/*
 * Layout whose item count is the sum of four size tiers, each defaulting to zero.
 */
package com.evtara.media.feed.usecase.model

class TopTableListLayout(
    val extraLarge: Int = 0,
    val large: Int = 0,
    val medium: Int = 0,
    val small: Int = 0
) : Layout {
    override fun itemCount(): Int {
        return extraLarge + large + medium + small
    }
}
