/*
 * Consent service that keeps each consent category in its own state flow, all starting at true,
 * which the matching setters overwrite. The consentData flow relays analytics consent changes, and
 * for each one it reads the current values of four category flows and emits them together.
 * consentGathered is updated by its setter but is not part of that snapshot.
 */
package com.evtara.media.news.service.preview

import com.evtara.media.onetrust.ConsentService
import com.evtara.media.onetrust.OneTrustCategoryConsentData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

class ConsentServicePreview : ConsentService {
    override val analyticsConsent = MutableStateFlow(true)
    override val geolocationConsent = MutableStateFlow(true)
    override val personalizationConsent = MutableStateFlow(true)
    override val advertisementConsent = MutableStateFlow(true)
    override val consentGathered = MutableStateFlow(true)

    // Emits a snapshot of all category consents each time the analytics consent changes.
    class ConsentDataFlow(
        private val analytics: Flow<Boolean>,
        private val owner: ConsentServicePreview,
    ) : Flow<OneTrustCategoryConsentData> {
        class Collector(
            private val collector: FlowCollector<OneTrustCategoryConsentData>,
            private val owner: ConsentServicePreview,
        ) : FlowCollector<Boolean> {
            /**
             * The incoming value is ignored and the owner's flows are read at emit time, so
             * changing only geolocation, personalization or advertisement emits nothing until
             * analytics next changes.
             */
            override suspend fun emit(value: Boolean) {
                collector.emit(
                    OneTrustCategoryConsentData(
                        owner.analyticsConsent.value,
                        owner.geolocationConsent.value,
                        owner.personalizationConsent.value,
                        owner.advertisementConsent.value,
                    )
                )
            }
        }

        // Collecting the analytics StateFlow first delivers its current value, so each collector
        // gets one snapshot at once and then one per distinct analytics change; a StateFlow never
        // completes, so this suspends until cancelled.
        override suspend fun collect(
            collector: FlowCollector<OneTrustCategoryConsentData>
        ) = analytics.collect(Collector(collector, owner))
    }

    /**
     * A new wrapper is built on each read, but all of them read the same underlying state.
     */
    override val consentData: Flow<OneTrustCategoryConsentData>
        get() = ConsentDataFlow(analyticsConsent, this)

    override fun setAdvertisementConsent(consentGiven: Boolean) {
        advertisementConsent.value = consentGiven
    }

    override fun setAnalyticsConsent(consentGiven: Boolean) {
        analyticsConsent.value = consentGiven
    }

    override fun setConsentGathered(gathered: Boolean) {
        consentGathered.value = gathered
    }

    override fun setGeolocationConsent(consentGiven: Boolean) {
        geolocationConsent.value = consentGiven
    }

    override fun setPersonalizationConsent(consentGiven: Boolean) {
        personalizationConsent.value = consentGiven
    }

}
