package com.evtara.media.onetrust.bootstrap

import com.evtara.media.onetrust.ConsentService
import com.evtara.media.onetrust.OneTrustNotifierService
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * Helper class to allow retrieval of the ConsentService and OneTrustNotifierService instances
 * provided by Koin.
 */
@Suppress("unused")
class OneTrustIOSKoin : KoinComponent {
    /**
     * Resolves from the running Koin context; get() throws if Koin was not started with these
     * definitions.
     */
    fun consentService(): ConsentService = get()
    fun oneTrustNotifierService(): OneTrustNotifierService = get()
}
