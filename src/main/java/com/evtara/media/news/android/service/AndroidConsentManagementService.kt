package com.evtara.media.news.android.service

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.evtara.media.ads.BMAdConfigurator
import com.evtara.media.news.analytics.provider.ChartbeatAnalyticsProvider
import com.evtara.media.news.analytics.provider.ComscoreAnalyticsProvider
import com.evtara.media.news.analytics.provider.FirebaseCrashlyticsProvider
import com.evtara.media.news.analytics.provider.WelredorAnalyticsProvider
import com.evtara.media.onetrust.ConsentService
import com.evtara.media.onetrust.OneTrust
import com.evtara.media.onetrust.OneTrustCategory
import com.evtara.media.onetrust.OneTrustSdk
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Android-specific consent management service that handles the wiring of OneTrust consent callbacks
 * to analytics and advertising services. Each consent category and SDK has its own filtered listener
 * which notifies the appropriate service(s) of consent changes.
 */
class AndroidConsentManagementService : KoinComponent {
    private val consentService: ConsentService by inject()
    private val comscoreProvider: ComscoreAnalyticsProvider by inject()
    private val chartbeatProvider: ChartbeatAnalyticsProvider by inject()
    private val welredorProvider: WelredorAnalyticsProvider by inject()
    private val firebaseProvider: FirebaseCrashlyticsProvider by inject()

    /**
     * Kept so cleanup can cancel the collection. It is null before initialize and after cleanup.
     */
    private var consentJob: Job? = null

    /**
     * Initializes the consent wiring by registering listeners for OneTrust callbacks.
     */
    fun initialize(activity: AppCompatActivity) {
        // Perform initial sync of consent values from OneTrust
        syncCategoryConsents()
        // The initial sync runs before any listener is registered, so services and targeting
        // parameters hold the current OneTrust values even if no change callback ever fires.
        syncSdkConsents()

        // Register listeners for category changes
        registerCategoryListeners(activity)

        // Register listeners for SDK changes
        registerSdkListeners(activity)

        // Observe the ConsentService's data
        observeConsentData(activity.lifecycleScope)

        // Mark consent as gathered
        BMAdConfigurator.targetingParameters.setConsentGathered(true)
        // Consent is flagged as gathered only after every value has been applied and every
        // listener registered.
        consentService.setConsentGathered(true)
    }

    /**
     * Registers a listener for each OneTrust category. When a category's consent changes,
     * only that specific OneTrustCategory is notified.
     */
    private fun registerCategoryListeners(activity: AppCompatActivity) {
        // Every category and SDK listener uses the receiver tag "AppOneTrust". Cleanup unregisters
        // by that same tag, so the two strings must stay equal.
        for (category in OneTrustCategory.entries) {
            OneTrust.instance.addListener(
                context = activity,
                identifier = "AppOneTrust",
                entity = category
            ) { newValue ->
                applyCategoryConsent(category, newValue)
            }
        }
    }

    /**
     * Registers a listener for each OneTrust SDK. When an SDK's consent changes,
     * only that specific OneTrustSdk is notified.
     */
    private fun registerSdkListeners(context: Context) {
        for (sdk in OneTrustSdk.entries) {
            OneTrust.instance.addListener(
                context = context,
                identifier = "AppOneTrust",
                entity = sdk
            ) { newValue ->
                applySdkConsent(sdk, newValue)
            }
        }
    }

    /**
     * Syncs all category consent values by polling OneTrust directly.
     */
    private fun syncCategoryConsents() {
        for (category in OneTrustCategory.entries) {
            val value = OneTrust.instance.isConsentGiven(category)
            applyCategoryConsent(category, value)
        }
    }

    /**
     * Syncs all SDK consent values by polling OneTrust directly.
     */
    private fun syncSdkConsents() {
        for (sdk in OneTrustSdk.entries) {
            val value = OneTrust.instance.isConsentGiven(sdk)
            applySdkConsent(sdk, value)
        }
    }

    /**
     * Observes the ConsentService data flow and passes each change to the data privacy collector.
     */
    private fun observeConsentData(coroutineScope: CoroutineScope) {
        // The job runs in the activity's lifecycleScope, so it is also cancelled when the activity
        // is destroyed, even if cleanup is never called.
        consentJob = coroutineScope.launch {
            consentService.consentData.collect(DataPrivacyCollector)
        }
    }

    /**
     * Applies the consent value for a single OneTrustCategory, updating the ConsentService,
     * Firebase, and advertising targeting parameters (including the composite smartIdConsent rule).
     */
    private fun applyCategoryConsent(category: OneTrustCategory, consentGiven: Boolean) {
        when (category) {
            OneTrustCategory.PERSONALIZATION -> {
                consentService.setPersonalizationConsent(consentGiven)
                // smartIdConsent is true only when PERSONALIZATION, ADVERTISING and ANALYTICS are
                // all given. The changed category uses the incoming value and the other two are
                // polled. For example, ADVERTISING true and ANALYTICS false gives false, whatever
                // PERSONALIZATION is.
                BMAdConfigurator.targetingParameters.setSmartIdConsent(consentGiven &&
                                OneTrust.instance.isConsentGiven(OneTrustCategory.ADVERTISING) && OneTrust.instance.isConsentGiven(OneTrustCategory.ANALYTICS))
            }
            OneTrustCategory.GEOLOCATION -> {
                consentService.setGeolocationConsent(consentGiven)
            }
            OneTrustCategory.ADVERTISING -> {
                consentService.setAdvertisementConsent(consentGiven)
                // This is the same three-way rule as under PERSONALIZATION, with the incoming
                // value standing in for ADVERTISING.
                BMAdConfigurator.targetingParameters.setSmartIdConsent(consentGiven && OneTrust.instance.isConsentGiven(OneTrustCategory.PERSONALIZATION) && OneTrust.instance.isConsentGiven(OneTrustCategory.ANALYTICS))
            }
            OneTrustCategory.ANALYTICS -> {
                consentService.setAnalyticsConsent(consentGiven)
                // Analytics consent also drives the Crashlytics provider. GEOLOCATION and
                // PERSONALIZATION never reach it.
                firebaseProvider.updateUserConsent(consentGiven)
                // This is the same three-way rule, with the incoming value standing in for
                // ANALYTICS.
                BMAdConfigurator.targetingParameters.setSmartIdConsent(consentGiven && OneTrust.instance.isConsentGiven(OneTrustCategory.ADVERTISING) && OneTrust.instance.isConsentGiven(OneTrustCategory.PERSONALIZATION))
            }
        }
    }

    /**
     * Applies the consent value for a single OneTrustSdk to the relevant analytics or advertising service.
     */
    private fun applySdkConsent(sdk: OneTrustSdk, consentGiven: Boolean) {
        when (sdk) {
            OneTrustSdk.COM_SCORE -> comscoreProvider.updateUserConsent(consentGiven)
            OneTrustSdk.CHARTBEAT -> chartbeatProvider.updateUserConsent(consentGiven)
            OneTrustSdk.WELREDOR -> {
                // Welredor consent goes both to ad targeting and to the Welredor analytics
                // provider.
                BMAdConfigurator.targetingParameters.setWelredorConsent(consentGiven)
                welredorProvider.updateUserConsent(consentGiven)
            }
            OneTrustSdk.GOOGLE_ADS -> BMAdConfigurator.targetingParameters.setGoogleAdManagerConsent(consentGiven)
            OneTrustSdk.PREBID_MOBILE -> BMAdConfigurator.targetingParameters.setPrebidConsent(consentGiven)
            OneTrustSdk.AMAZON_ADS -> BMAdConfigurator.targetingParameters.setApsConsent(consentGiven)
        }
    }

    /**
     * Cleans up resources when the activity is destroyed.
     */
    fun cleanup(activity: AppCompatActivity) {
        // The tag matches the receiver name used when the category and SDK listeners were
        // registered.
        OneTrust.instance.unregisterReceiver(
            context = activity,
            identifier = "AppOneTrust"
        )
        // The safe call lets cleanup run before initialize or more than once.
        consentJob?.cancel()
        consentJob = null
    }
}
