/*
 * Serializable navigation argument listing the web sign-in options, defaulting to
 * UmWebAuthOptions.default().
 */
package com.evtara.media.um.webauth

import kotlinx.serialization.Serializable

@Serializable
data class UMWebAuthNavigationData(val options: List<UmWebAuthOptions> = UmWebAuthOptions.default())
