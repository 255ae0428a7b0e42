package com.evtara.media.um.model

import kotlinx.serialization.Serializable

/**
 * Usable for serialization of the UM Account model.
 */
@Serializable
data class Account(
    val status: String,
)

/**
 * Exact, case-sensitive match; any other status string, including other casing, yields false.
 */
val Account.needsConsolidation: Boolean get() = status == "NEEDS_CONSOLIDATION"
