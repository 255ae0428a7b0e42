/*
 * Holds a success URL, a failure URL and a list of BduProvider entries.
 */
package com.evtara.media.um.model.response

import com.evtara.media.um.model.BduProvider
import kotlinx.serialization.Serializable

@Serializable
data class FetchBduProvidersResponse(val successUrl: String, val failUrl: String, val providers: List<BduProvider>)
