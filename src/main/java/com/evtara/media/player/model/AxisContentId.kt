package com.evtara.media.player.model

import kotlinx.serialization.Serializable

/**
 * The numeric id of a content in the video content API. Its text form is the bare number, as the
 * API's paths and the player's requests take it.
 */
@Serializable
@JvmInline
value class AxisContentId(val value: Int) {
    override fun toString(): String = value.toString()
}
