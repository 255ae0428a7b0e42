/*
 * Restore outcomes: an empty case, or Apple and Google cases that keep the raw native transaction
 * beside its receipt fields.
 */
package com.evtara.media.um.model

sealed class InAppRestoreTransaction {
    data object NoData : InAppRestoreTransaction()
    data class Apple(
        val nativeTransaction: Any,
        val receiptDataBase64: String
    ) : InAppRestoreTransaction()

    /**
     * isPending defaults to false when callers omit it.
     */
    data class Google(
        val nativeTransaction: Any,
        val sku: String,
        val orderId: String,
        val packageName: String,
        val token: String,
        val signature: String,
        val isPending: Boolean = false
    ) : InAppRestoreTransaction()
}
