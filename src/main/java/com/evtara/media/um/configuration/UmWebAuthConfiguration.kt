/*
 * Holds web sign-in settings; by default it is disabled and has no URLs.
 */
package com.evtara.media.um.configuration

data class UmWebAuthConfiguration(
    val enabled: Boolean = false,
    val authUrl: String? = null,
    val successUrl: String? = null,
    val bduAuthUrl: String? = null
)
