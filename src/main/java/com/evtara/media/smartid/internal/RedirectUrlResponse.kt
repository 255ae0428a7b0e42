/*
 * Decoded redirect reply; SmartIdResolver passes its redirectUrl on to fetch the Smart ID.
 */
package com.evtara.media.smartid.internal

import kotlinx.serialization.Serializable

@Serializable
data class RedirectUrlResponse (val redirectUrl: String)
