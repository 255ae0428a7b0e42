package com.evtara.media.um.model

/**
 * Product representation to setup IAP with.
 *
 * @property nativeProduct Native product for different Platforms
 * @property sku Sku id
 * @property price Product price
 * @property priceLocaleIdentifier Product price locale identifier
 * @property title Product title
 * @property description Product description
 * @property subscriptionGroupIdentifier Product subscription group identifier if any
 * @property subscriptionPeriod Detailed information about [InAppPurchaseProduct]'s subscription period if any
 */
data class InAppPurchaseProduct(
    val nativeProduct: Any,
    val sku: String,
    val price: Double,
    val priceLocaleIdentifier: String,
    val title: String,
    val description: String,
    val subscriptionGroupIdentifier: String?,
    val subscriptionPeriod: InAppPurchaseProductSubscriptionPeriod?
)
