/*
 * Keeps per-category consent in state flows and merges the four category flows into one debounced
 * stream of consent snapshots.
 */
package com.evtara.media.onetrust

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import org.koin.core.annotation.Single
import kotlin.time.Duration.Companion.seconds

/**
 * Koin keeps a single instance, so every consumer shares these flows.
 */
@Single
class OneTrustConsentServiceImpl : ConsentService {
    /**
     * Categories start as granted until a setter stores false.
     */
    override val analyticsConsent = MutableStateFlow(true)
    override val geolocationConsent = MutableStateFlow(true)
    override val personalizationConsent = MutableStateFlow(true)
    override val advertisementConsent = MutableStateFlow(true)
    override val consentGathered = MutableStateFlow(false)
    /**
     * Any change to one of the four flags rebuilds the snapshot. After debounce, changes less than
     * a second apart come out as one value: setting analytics false, then advertising false 200 ms
     * later, emits one object with both false. The first value also arrives only after one quiet
     * second. consentGathered does not feed this stream.
     */
    override val consentData: Flow<OneTrustCategoryConsentData> = combine(
        analyticsConsent,
        geolocationConsent,
        personalizationConsent,
        advertisementConsent
    ) { analytics,
        geolocation,
        personalization,
        advertisement ->
        OneTrustCategoryConsentData(
            analytics = analytics,
            geolocation = geolocation,
            personalization = personalization,
            advertising = advertisement
        )
    }.debounce(1.seconds)

    override fun setAdvertisementConsent(consentGiven: Boolean) {
        this.advertisementConsent.value = consentGiven
    }

    override fun setAnalyticsConsent(consentGiven: Boolean) {
        this.analyticsConsent.value = consentGiven
    }

    override fun setConsentGathered(gathered: Boolean) {
        this.consentGathered.value = gathered
    }

    override fun setGeolocationConsent(consentGiven: Boolean) {
        this.geolocationConsent.value = consentGiven
    }

    override fun setPersonalizationConsent(consentGiven: Boolean) {
        this.personalizationConsent.value = consentGiven
    }
}
