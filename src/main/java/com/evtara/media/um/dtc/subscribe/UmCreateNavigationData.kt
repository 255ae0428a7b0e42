/*
 * Serializable navigation arguments: an email plus create-account options, defaulting to
 * PERSIST_TOKEN alone.
 */
package com.evtara.media.um.dtc.subscribe

import kotlinx.serialization.Serializable

@Serializable
data class UmCreateNavigationData(val email: String, val options: List<CreateAccountOptions> = listOf(CreateAccountOptions.PERSIST_TOKEN))
