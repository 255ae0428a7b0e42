/*
 * Declares consent state as readable flows plus setters, giving each category both a current value
 * and a stream of changes.
 */
package com.evtara.media.onetrust

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface ConsentService {
    val analyticsConsent: StateFlow<Boolean>
    val geolocationConsent: StateFlow<Boolean>
    val personalizationConsent: StateFlow<Boolean>
    val advertisementConsent: StateFlow<Boolean>
    /**
     * Whether consent has been collected is tracked apart from the category flags.
     */
    val consentGathered: StateFlow<Boolean>

    /**
     * A plain Flow, so it holds no current value.
     */
    val consentData: Flow<OneTrustCategoryConsentData>

    fun setAdvertisementConsent(consentGiven: Boolean)
    fun setAnalyticsConsent(consentGiven: Boolean)
    fun setConsentGathered(gathered: Boolean)
    fun setGeolocationConsent(consentGiven: Boolean)
    fun setPersonalizationConsent(consentGiven: Boolean)
}
