/*
 * Forwards each consent snapshot from a flow to Jasper's data privacy settings;
 * AndroidConsentManagementService collects ConsentService.consentData into this single shared
 * object.
 */
package com.evtara.media.news.android.service

import ca.zenvazo.jasper.api.dataprivacy.JasperDataPrivacyConfiguration
import ca.zenvazo.jasper.common.JasperConfigurator
import com.evtara.media.onetrust.OneTrustCategoryConsentData
import kotlinx.coroutines.flow.FlowCollector

/**
 * A Flow collector that applies OneTrust consent data to the Jasper [JasperConfigurator].
 */
object DataPrivacyCollector : FlowCollector<OneTrustCategoryConsentData> {
    override suspend fun emit(value: OneTrustCategoryConsentData) {
        applyDataPrivacy(value)
    }

    private suspend fun applyDataPrivacy(data: OneTrustCategoryConsentData) {
        // Copies the four category flags one to one into a new configuration on every emission, so
        // Jasper receives the whole snapshot each time.
        JasperConfigurator.setDataPrivacy(
            JasperDataPrivacyConfiguration(
                personalization = data.personalization,
                analytics = data.analytics,
                advertising = data.advertising,
                geolocation = data.geolocation
            )
        )
    }
}
