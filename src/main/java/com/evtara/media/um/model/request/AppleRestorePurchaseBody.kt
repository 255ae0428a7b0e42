/*
 * Serializable request body holding a single receipt data string for purchase restore.
 */
package com.evtara.media.um.model.request

import kotlinx.serialization.Serializable

@Serializable
data class AppleRestorePurchaseBody(val receiptData: String)
