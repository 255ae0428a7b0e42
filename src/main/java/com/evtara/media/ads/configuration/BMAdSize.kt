/*
 * Holds an ad's width and height; toString gives, for example, 320x50.
 */
package com.evtara.media.ads.configuration

data class BMAdSize(
    val width: Int,
    val height: Int
) {
    override fun toString() = "${width}x${height}"
}
