/*
 * Singleton layout whose item count is fixed at one.
 */
package com.evtara.media.feed.usecase.model

object MediumPromoLayout : Layout {
    override fun itemCount(): Int = 1
}
