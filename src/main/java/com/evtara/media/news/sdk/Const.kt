/*
 * Holds two compile-time string constants, an endpoint address and a partner identifier.
 */
package com.evtara.media.news.sdk

object Const {
    const val TAPAD_URL = "https://pixel.tapad.com"
    const val TAPAD_PARTNER_ID = "3279"
}
