/*
 * Base for subscription variants, with a manage action, items, entitlements and ids that default
 * to none.
 */
package com.evtara.media.um.model

import com.evtara.media.um.brand.UmBrand

sealed class UmSubscription(
    open val manageSubscriptionAction: ManageSubscriptionAction = ManageSubscriptionAction.NoAction,
    open val items: List<SubscriptionItem> = listOf(),
    open val allEntitlements: List<String> = listOf(),
    open val subscriptionIds: List<String> = listOf()
) {

    /**
     * Keeps only entitlements found in the brand's SKUs, in sorted order.
     */
    fun entitlements(brand: UmBrand): List<String> = allEntitlements.filter { brand.productSkus.contains(it) }.sorted()

}
