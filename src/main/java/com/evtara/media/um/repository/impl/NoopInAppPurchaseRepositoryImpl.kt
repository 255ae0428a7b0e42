/*
 * Satisfies InAppPurchaseRepository with fixed answers. Each publishing method ignores its
 * arguments and returns a publisher that emits exactly one DataState.Error. The pending
 * transaction callback can be set and read, but nothing here ever calls it. completeTransaction
 * accepts any object and has no effect. Callers therefore see a purchase, restore or product
 * lookup fail at once, with no network or store access.
 */
package com.evtara.media.um.repository.impl

import com.evtara.media.um.model.InAppPurchaseProduct
import com.evtara.media.um.model.InAppPurchaseTransaction
import com.evtara.media.um.model.InAppRestoreTransaction
import com.evtara.media.um.repository.InAppPurchaseRepository
import com.dralanor.trikot.datasources.DataSourceRequest
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.reactive.Publishers
import org.reactivestreams.Publisher

/**
 * No-op implementation of the InAppPurchaseRepository interface: every request fails with "Not implemented".
 */
class NoopInAppPurchaseRepositoryImpl : InAppPurchaseRepository {
    /**
     * Stored only; this class never invokes it.
     */
    override var pendingTransactionCallback: ((InAppPurchaseTransaction) -> Unit)? = null

    /**
     * The product, account id and plan tiers are unused; the same error comes back for any input.
     */
    override fun buyProduct(nativeProduct: Any, umAccountId: String, subscriptionPlanTiers: Map<String, Int>): Publisher<DataState<InAppPurchaseTransaction, Throwable>> = (
        Publishers.just<DataState<InAppPurchaseTransaction, Throwable>>(
            DataState.Error(
                Throwable("Not implemented")
            )
        )
        )

    override fun restorePurchases(): Publisher<DataState<InAppRestoreTransaction, Throwable>> = Publishers.just<DataState<InAppRestoreTransaction, Throwable>>(DataState.Error(Throwable("Not implemented")))

    /**
     * The request type is ignored, so cached and refreshed lookups give the same error.
     */
    override fun fetchProductsDetails(productsIds: List<String>, dataSourceRequestType: DataSourceRequest.Type): Publisher<DataState<List<InAppPurchaseProduct>, Throwable>> = (
        Publishers.just<DataState<List<InAppPurchaseProduct>, Throwable>>(
            DataState.Error(
                Throwable("Not implemented")
            )
        )
        )

    override fun completeTransaction(nativeTransaction: Any) {
        // Does nothing
    }
}
