/*
 * Holds a direct subscription whose pass decides expiry; its items are also given to the
 * UmSubscription constructor.
 */
package com.evtara.media.um.model

data class DtcSubscription(
    val dtcPass: DTCPass,
    override val manageSubscriptionAction: ManageSubscriptionAction,
    override val allEntitlements: List<String>,
    override val items: List<SubscriptionItem> = emptyList(),
    override val subscriptionIds: List<String> = emptyList(),
) : UmSubscription(items = items) {
    /**
     * Any pass other than NONE counts as not expired.
     */
    fun isExpired(): Boolean = dtcPass == DTCPass.NONE
}
