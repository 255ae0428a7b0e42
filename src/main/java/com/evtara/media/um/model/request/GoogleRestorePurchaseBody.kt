/*
 * Serializable request body of five string fields describing a Google subscription purchase to
 * restore.
 */
package com.evtara.media.um.model.request

import kotlinx.serialization.Serializable

@Serializable
data class GoogleRestorePurchaseBody(
    val packageName: String,
    val subscriptionId: String,
    val token: String,
    val apiVersion: String,
    val signature: String,
)
