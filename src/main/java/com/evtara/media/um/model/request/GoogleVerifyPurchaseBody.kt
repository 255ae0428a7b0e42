/*
 * Serializable request body that carries package name, subscription id, token, API version and
 * signature strings.
 */
package com.evtara.media.um.model.request

import kotlinx.serialization.Serializable

@Serializable
internal class GoogleVerifyPurchaseBody(
    val packageName: String,
    val subscriptionId: String,
    val token: String,
    val apiVersion: String,
    val signature: String
)
