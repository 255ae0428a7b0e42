package com.evtara.media.um.model

import kotlinx.serialization.Serializable

/**
 * A plan the store sells, as the catalog lists it. Nothing reads a plan's details yet.
 */
@Serializable
data class IAPPlan(
    val id: String? = null,
    val name: String? = null,
)
