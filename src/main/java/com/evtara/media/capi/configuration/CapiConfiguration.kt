/*
 * Holds the base URL that CapiApi puts in front of every request path.
 */
package com.evtara.media.capi.configuration

data class CapiConfiguration(val baseUrl: String = "")
