package com.evtara.media.um.model

/**
 * Generic In-App Purchase Transaction abstraction.
 *
 * @property isDeferred Flag that indicates if transaction is deferred or not
 * @property isCrossgrade Crossgrade flag
 * @property nativeTransaction Underlying native transaction
 * @property productId Identifier of product to be purchased
 * @property transactionId Transaction identifier
 */
sealed class InAppPurchaseTransaction(
    open val nativeTransaction: Any
) {

    /**
     * Subclasses override all four of these properties. Their own fields are set only after this
     * constructor runs, so code here must not read them during initialization. Otherwise it would
     * see unset values, not the subclass values.
     */
    open val isDeferred: Boolean = false
    open val isCrossgrade: Boolean = false
    open val productId: String = ""
    open val transactionId: String = ""

    /**
     * IAP Transaction model for Google Platform.
     *
     * @property nativeTransaction Underlying native transaction
     * @property sku SKU of product
     * @property orderId Order id
     * @property packageName Package name
     * @property token Purchase token
     * @property signature signature
     * @property isPending Mark whether or not transaction is in "pending" state
     * @property isCrossgrade Mark whether or not transaction should be a "crossgrade"
     */
    data class Google(
        override val nativeTransaction: Any,
        val sku: String,
        val orderId: String,
        val packageName: String,
        val token: String,
        val signature: String,
        val isPending: Boolean = false,
        override val isCrossgrade: Boolean = false,
    ) : InAppPurchaseTransaction(nativeTransaction) {

        override val productId = packageName
        override val transactionId = sku
        /**
         * Google's pending state is exposed through the shared isDeferred flag, so callers can
         * check deferral the same way on both platforms. It mirrors isPending, which defaults to
         * false.
         */
        override val isDeferred: Boolean = isPending
    }

    /**
     * IAP Transaction model for Apple platform.
     *
     * @property nativeTransaction Underlying native transaction
     * @property receiptDataBase64 Receipt for purchase encoded in base 64
     * @property productId Product id
     * @property isDeferred Property that indicates if transaction is deferred
     * @property transactionId Transaction id
     * @property isCrossgrade Property that indicates whether transaction involves a crossgrade
     */
    data class Apple(
        override val nativeTransaction: Any,
        val receiptDataBase64: String,
        override val productId: String = "",
        override val isDeferred: Boolean = false,
        override val transactionId: String = "",
        override val isCrossgrade: Boolean = false
    ) : InAppPurchaseTransaction(nativeTransaction)
}
