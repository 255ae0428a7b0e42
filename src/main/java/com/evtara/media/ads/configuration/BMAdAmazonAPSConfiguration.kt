package com.evtara.media.ads.configuration

import android.content.Context
import com.amazon.device.ads.AdRegistration
import com.evtara.media.ads.BMAdConfigurator
import com.evtara.media.ads.BMAdLogger
import com.evtara.media.ads.BMAdTargetingParameters
import com.evtara.media.ads.internal.BMAdScope
import com.evtara.media.ads.internal.collectInto
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter

/**
 * APS ad slot format configuration
 *
 * @property appId Amazon APS app ID
 * @property enabled Enable/disable APS ads
 * @property slots map of key/ad id
 */
class BMAdAmazonAPSConfiguration(private val appId: String) : BMAdBaseServiceConfiguration() {

    companion object {
        private val TAG = BMAdAmazonAPSConfiguration::class.java.simpleName
    }

    private val scope = BMAdScope()

    /**
     * addSlots merges into this map, so a repeated key replaces the earlier ad id.
     */
    private val slotMap = mutableMapOf<String, String>()
    val slots: Map<String, String> get() = slotMap

    private var apsInitialized = false
    private var appContext: Context? = null

    private fun initializeApsSdk() {
        val ctx = appContext
        // Runs at most once. It is guarded by this class's flag and by the SDK's own state, and it
        // needs the context stored by initialize().
        if (ctx != null && enabled && !apsInitialized && !AdRegistration.isInitialized()) {
            BMAdLogger.d(TAG, "Initializing APS SDK")
            apsInitialized = true

            AdRegistration.getInstance(appId, ctx)
            AdRegistration.enableLogging(false)
            AdRegistration.enableTesting(BMAdConfigurator.testAdInventory)
            AdRegistration.useGeoLocation(true)
        }
    }

    fun addSlots(slots: Map<String, String>) {
        slotMap.putAll(slots)
    }

    private fun monitorApsConsent(targetingParameters: BMAdTargetingParameters) {
        // Nothing passes until consent is gathered. After that, every APS consent change is
        // forwarded, but only true triggers initialization.
        targetingParameters.consentGathered
            .filter { it == true }
            .combine(targetingParameters.apsConsent) { _, apsConsent -> apsConsent }
            .collectInto(scope) { apsConsent ->
                if (apsConsent) {
                    initializeApsSdk()
                }
            }
    }

    /*
     * Initializes the APS SDK. If consent hasn't been gathered yet, initialization is
     * deferred: the consentGathered flag is monitored and APS is initialized once it is
     * true and APS consent is given.
     */
    internal fun initialize(applicationContext: Context, targetingParameters: BMAdTargetingParameters) {
        if (!enabled) return

        // Stored before monitoring starts, because the collector calls initializeApsSdk, which
        // does nothing without a context.
        this.appContext = applicationContext
        BMAdLogger.d(TAG, "APS ads enabled")
        monitorApsConsent(targetingParameters)

        // Covers consent that was already given. The collector may see it too, and the guards keep
        // initialization single.
        if (targetingParameters.consentGathered.value && targetingParameters.apsConsent.value) {
            initializeApsSdk()
        } else {
            BMAdLogger.d(TAG, "APS SDK initialization deferred - waiting for consent")
        }
    }
}
