/*
 * App ID and client token, both non-null and empty by default.
 */
package com.evtara.media.articles.configuration

data class AcMetaApiConfiguration(
    val appId: String = "",
    val clientToken: String = ""
)
