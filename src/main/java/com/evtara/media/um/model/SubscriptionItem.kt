/*
 * Pairs a product SKU with optional purchase and expiration instants, which are converted through
 * a custom instant serializer.
 */
package com.evtara.media.um.model

import com.evtara.media.um.serialization.OptionalInstantSerializer
import kotlin.time.Instant
import kotlinx.serialization.Serializable

/**
 * Only productSku is required; either date may be absent from the input and then stays null.
 */
@Serializable
data class SubscriptionItem(
    @Serializable(with = OptionalInstantSerializer::class) val expirationDate: Instant? = null,
    val productSku: String,
    @Serializable(with = OptionalInstantSerializer::class) val purchaseDate: Instant? = null,
)
