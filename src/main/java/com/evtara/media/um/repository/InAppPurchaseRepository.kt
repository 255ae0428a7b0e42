/*
 * Declares the in-app purchase contract: product lookup, buying and restoring as Publishers of
 * DataState, plus a settable callback for pending transactions and a call that completes a native
 * transaction.
 */
package com.evtara.media.um.repository

import com.evtara.media.um.model.InAppPurchaseProduct
import com.evtara.media.um.model.InAppPurchaseTransaction
import com.evtara.media.um.model.InAppRestoreTransaction
import com.dralanor.trikot.datasources.DataSourceRequest
import com.dralanor.trikot.datasources.DataState
import org.reactivestreams.Publisher

interface InAppPurchaseRepository {
    /**
     * Its own Throwable type lets callers tell a user cancellation apart from other failures with
     * a type check.
     */
    class UserCancelledError : Throwable()

    /**
     * Defaults to REFRESH_CACHE when the caller gives no request type.
     */
    fun fetchProductsDetails(
        productsIds: List<String>,
        dataSourceRequestType: DataSourceRequest.Type = DataSourceRequest.Type.REFRESH_CACHE
    ): Publisher<DataState<List<InAppPurchaseProduct>, Throwable>>

    /**
     * nativeProduct is typed Any, so the platform's product object passes through without a shared
     * type.
     */
    fun buyProduct(
        nativeProduct: Any,
        umAccountId: String,
        subscriptionPlanTiers: Map<String, Int>
    ): Publisher<DataState<InAppPurchaseTransaction, Throwable>>

    fun restorePurchases(): Publisher<DataState<InAppRestoreTransaction, Throwable>>

    var pendingTransactionCallback: ((InAppPurchaseTransaction) -> Unit)?
    fun completeTransaction(nativeTransaction: Any)
}
