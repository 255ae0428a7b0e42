package com.evtara.media.um.model

/**
 * Description of subscription period.
 *
 * @property numberOfUnits Number of units
 * @property unit Subscription time unit
 */
data class InAppPurchaseProductSubscriptionPeriod(
    val numberOfUnits: Int,
    val unit: InAppPurchasePeriodUnit
)
