/*
 * Picks the message that tells the user where to manage a subscription, reading the platform from
 * the configuration on each call.
 */
package com.evtara.media.um.usecase.impl

import com.evtara.media.um.localization.UmKWordTranslation
import com.evtara.media.um.model.UmConfiguration
import com.evtara.media.um.model.UserSubscription
import com.evtara.media.um.platform.UmPlatform
import com.evtara.media.um.repository.ConfigurationRepository
import com.evtara.media.um.usecase.SubscriptionDialogInfoUseCase
import org.koin.core.annotation.Single

@Single
class SubscriptionDialogInfoUseCaseImpl(
    private val configurationRepository: ConfigurationRepository
) : SubscriptionDialogInfoUseCase {
    private val configuration: UmConfiguration
        get() = configurationRepository.configuration

    override fun getDialogMessage(subscriptions: List<UserSubscription>): UmKWordTranslation {
        // The check uses the opposite platform's store: on Android it looks for a subscription
        // that isIAP reports for the iOS store.
        val platformForCheck = when (configuration.platform) {
            UmPlatform.ANDROID -> UmPlatform.IOS.store
            UmPlatform.IOS -> UmPlatform.ANDROID.store
        }

        subscriptions.firstOrNull {
            it.isIAP(platformForCheck)
        }?.let {
            // A match points the user to that other store; for example, Android with an iOS-store
            // subscription gets the App Store message. With no match, the web message is returned.
            return when (configuration.platform) {
                UmPlatform.ANDROID -> UmKWordTranslation.SUBSCRIPTION_MANAGE_ON_APP_STORE_MESSAGE
                UmPlatform.IOS -> UmKWordTranslation.SUBSCRIPTION_MANAGE_ON_PLAY_STORE_MESSAGE
            }
        }

        return UmKWordTranslation.SUBSCRIPTION_MANAGE_ON_WEB_MESSAGE
    }
}
