/*
 * Registers the configured publisher with Comscore, starts the library, and forwards screen events
 * and consent to it. initialize adds the publisher only when no configuration exists for it yet.
 * It signals completion in every case, including when Comscore is disabled. updateUserConsent runs
 * in a coroutine that waits for the publisher configuration to appear before it writes the consent
 * label. This lets a consent change that arrives before registration still be applied if
 * registration follows within the timeout.
 */
package com.evtara.media.news.android.common.analytics

import android.content.Context
import android.util.Log
import com.evtara.media.news.analytics.provider.ComscoreAnalyticsProvider
import com.evtara.media.news.configuration.analytics.AnalyticsConfiguration
import com.comscore.Analytics
import com.comscore.PublisherConfiguration
import kotlin.time.Clock
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AndroidComscoreAnalyticsProvider(private val context: Context) :
    ComscoreAnalyticsProvider() {

    /**
     * Set by initialize so that updateUserConsent can later look up the same publisher's
     * configuration.
     */
    private var publisherId: String? = null

    override fun initialize(analyticsConfiguration: AnalyticsConfiguration) {
        val configuration = analyticsConfiguration.comscore.takeIf { it.enabled }
        configuration?.run {
            // Shadows the function parameter; here the name refers to the library's global
            // configuration.
            val analyticsConfiguration = Analytics.getConfiguration()
            this@AndroidComscoreAnalyticsProvider.publisherId = publisherId
            // An existing configuration means the library was already started for this publisher,
            // so only a message is logged.
            if (analyticsConfiguration.getPublisherConfiguration(publisherId) == null) {
                analyticsConfiguration.addClient(PublisherConfiguration.Builder().publisherId(publisherId).build())
                Log.d("Comscore", "Comscore was initialized; library version: ${Analytics.getVersion()}")
                Analytics.start(context)
            } else {
                Log.i("Comscore", "Comscore was already initialized; library version: ${Analytics.getVersion()}")
            }
        }
        notifyInitializationComplete()
    }

    override fun logScreenEvent(params: Map<String, String?>) {
        Analytics.notifyViewEvent(params)
    }

    override fun updateUserConsent(consentGranted: Boolean) {
        // Runs on the IO dispatcher so that the polling delays never block the caller.
        MainScope().launch(Dispatchers.IO) {
            val startTime = Clock.System.now()
            val timeout = 10.seconds

            delay(1.seconds)

            var publisherConfiguration = Analytics.getConfiguration().getPublisherConfiguration(publisherId)

            // Polls about once per second. The first lookup happens at about 1s, and the loop
            // stops once the configuration appears or 10 seconds have passed since the start,
            // which gives roughly ten lookups.
            while (publisherConfiguration == null) {
                if (Clock.System.now() - startTime >= timeout) {
                    break
                }

                delay(1.seconds)

                publisherConfiguration = Analytics.getConfiguration().getPublisherConfiguration(publisherId)
            }

            // If the configuration never appeared, this consent change is not applied.
            if (publisherConfiguration != null) {
                // Consent is stored as the persistent label "1" or "0", and a hidden event is then
                // sent.
                publisherConfiguration.setPersistentLabel("cs_ucfr", if (consentGranted) "1" else "0")
                Analytics.notifyHiddenEvent()
            }
        }
    }

    companion object
}
