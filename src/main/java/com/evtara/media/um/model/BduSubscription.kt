package com.evtara.media.um.model

import com.evtara.media.um.localization.UmKWordTranslation

/**
 * Subscription provided through a BDU; managing it shows a dialog message.
 *
 * @param allEntitlements all entitlements granted by the subscription
 */
data class BduSubscription(
    override val allEntitlements: List<String>,
) : UmSubscription(
    manageSubscriptionAction = ManageSubscriptionAction.DialogAction(UmKWordTranslation.SUBSCRIPTION_MANAGE_BDU_MESSAGE)
)
