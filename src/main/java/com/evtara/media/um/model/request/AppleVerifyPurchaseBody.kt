/*
 * Serializable request body with one receipt data string, shaped like the restore body.
 */
package com.evtara.media.um.model.request

import kotlinx.serialization.Serializable

@Serializable
data class AppleVerifyPurchaseBody(val receiptData: String)
