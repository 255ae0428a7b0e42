/*
 * Serializable subscription record tied to a store name, with an optional item list and optional
 * identifiers.
 */
package com.evtara.media.um.model

import kotlinx.serialization.Serializable

@Serializable
data class UserSubscription(
    val storeName: String,
    val subscriptionItems: List<SubscriptionItem> = listOf(),
    val subscriptionId: String? = null,
    val storeProductId: String? = null
) {
    /**
     * Store names match ignoring case.
     */
    fun isIAP(iapStoreName: String) = iapStoreName.equals(storeName, ignoreCase = true)
}
