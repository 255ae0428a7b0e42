/*
 * Defines two string constants, each spelled exactly as its name.
 */
package com.evtara.media.feed.di

object Component {
    const val ARCXP_HTTP_CLIENT = "ARCXP_HTTP_CLIENT"
    const val ARCXP_JSON = "ARCXP_JSON"
}
