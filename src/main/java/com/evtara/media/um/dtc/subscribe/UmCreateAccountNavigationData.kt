/*
 * Serializable create-account launch payload; options default to only PERSIST_TOKEN.
 */
package com.evtara.media.um.dtc.subscribe

import kotlinx.serialization.Serializable

@Serializable
data class UmCreateAccountNavigationData(
    val options: List<CreateAccountOptions> = listOf(
        CreateAccountOptions.PERSIST_TOKEN,
    )
)
