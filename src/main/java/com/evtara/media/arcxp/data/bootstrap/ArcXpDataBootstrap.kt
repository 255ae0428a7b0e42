/*
 * Holds an optional permanent directory path, which defaults to null.
 */
package com.evtara.media.arcxp.data.bootstrap

data class ArcXpDataBootstrap(
    val systemPermanentDirectory: String? = null
)
