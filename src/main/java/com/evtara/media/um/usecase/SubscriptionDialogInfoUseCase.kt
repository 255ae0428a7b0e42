package com.evtara.media.um.usecase

import com.evtara.media.um.localization.UmKWordTranslation
import com.evtara.media.um.model.UserSubscription

interface SubscriptionDialogInfoUseCase {
    fun getDialogMessage(subscriptions: List<UserSubscription>): UmKWordTranslation
}
