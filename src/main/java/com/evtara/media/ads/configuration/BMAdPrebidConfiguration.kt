/*
 * Sets up the Prebid SDK once consent allows it, then keeps Prebid's targeting data in step with
 * the app's targeting flows. initialize stores the context and starts watching consent. Either its
 * direct consent check or the consent flow calls initializePrebid, which checks initStarted and
 * the SDK's own flag so setup does not repeat. After setup, collectTargeting starts collectors in
 * the shared scope that push the store URL, location, smart ID and cohorts into TargetingParams.
 * Each read of slots picks between the test map and the configured map.
 */
package com.evtara.media.ads.configuration

import android.content.Context
import android.location.Location
import com.evtara.media.ads.BMAdConfigurator
import com.evtara.media.ads.BMAdLogger
import com.evtara.media.ads.BMAdTargetingParameters
import com.evtara.media.ads.internal.BMAdScope
import com.evtara.media.ads.internal.collectInto
import com.google.android.gms.ads.MobileAds
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import org.prebid.mobile.PrebidMobile
import org.prebid.mobile.TargetingParams
import org.prebid.mobile.api.data.InitializationStatus

/**
 * Returned by slots while test inventory is on; "fluid" reuses the medium rectangle id.
 */
private val testSlots = mutableMapOf(
    "banner" to "1001-sreq-test-320x50-imp-1",
    "mediumRectangle" to "1001-sreq-test-300x250-imp-1",
    "fluid" to "1001-sreq-test-300x250-imp-1"
)

class BMAdPrebidConfiguration(
    private val accountId: String,
    private val prebidServerURL: String
) : BMAdBaseServiceConfiguration() {

    private companion object {
        private val TAG = BMAdPrebidConfiguration::class.java.simpleName

        private fun onInitializationStatus(status: InitializationStatus) {
            when (status) {
                InitializationStatus.SUCCEEDED -> BMAdLogger.d(TAG,"SDK initialized successfully!")
                InitializationStatus.SERVER_STATUS_WARNING -> BMAdLogger.e(
                    TAG,"Prebid Server status checking failed: $status\n${status.description}"
                )
                else -> BMAdLogger.e(TAG, "SDK initialization error: $status\n${status.description}")
            }
        }
    }

    // Set before the SDK call, so a later consent emission cannot start a second setup while the
    // SDK's own initialized flag is still false.
    private var initStarted = false
    private var appContext: Context? = null

    private val scope = BMAdScope()

    private val configuredSlots = mutableMapOf<String, String>()

    // Evaluated on each read, so toggling testAdInventory switches maps without adding the slots
    // again.
    val slots: Map<String, String>
        get() = if (BMAdConfigurator.testAdInventory) testSlots else configuredSlots

    // A key that is already present has its value overwritten.
    fun addSlots(slots: Map<String, String>) {
        configuredSlots.putAll(slots)
    }

    private fun initializePrebid(targetingParameters: BMAdTargetingParameters) {
        // Does nothing until initialize has stored a context, which it only does when enabled.
        appContext?.let { context ->
            if (enabled && !initStarted && !PrebidMobile.isSdkInitialized()) {
                BMAdLogger.d(TAG, "Initializing Prebid SDK")
                initStarted = true
                PrebidMobile.checkGoogleMobileAdsCompatibility(MobileAds.getVersion().toString())
                // In test inventory mode the test account id replaces accountId.
                PrebidMobile.setPrebidServerAccountId(
                    if (BMAdConfigurator.testAdInventory) "1001" else accountId
                )
                PrebidMobile.initializeSdk(context, prebidServerURL) { onInitializationStatus(it) }
                // The collectors start here, behind the initStarted guard, so each one is launched
                // once and not on every consent change.
                collectTargeting(targetingParameters)
            }
        }
    }

    // The flow waits for the first true consentGathered, then re-emits the latest prebidConsent
    // whenever either flow changes. For example, if gathered is true and prebidConsent goes from
    // false to true, setup runs on the true value. Revoking consent later does not undo setup.
    private fun monitorPrebidConsent(targetingParameters: BMAdTargetingParameters) {
        targetingParameters
            .consentGathered
            .filter { it }
            .combine(targetingParameters.prebidConsent) { _, prebidConsent -> prebidConsent }
            .collectInto(scope, FlowCollector { consent ->
                if (consent) initializePrebid(targetingParameters)
            })
    }

    private object StoreUrlCollector: FlowCollector<String?> {
        override suspend fun emit(value: String?) {
            TargetingParams.setStoreUrl(value)
        }
    }

    private object LocationCollector: FlowCollector<Location?> {
        override suspend fun emit(value: Location?) {
            // A null location passes null for both coordinates.
            TargetingParams.setUserLatLng(
                value?.latitude?.toFloat(),
                value?.longitude?.toFloat()
            )
        }
    }

    private object SmartIdCollector: FlowCollector<String?> {
        override suspend fun emit(value: String?) {
            // A null value removes the key, so a stale smart ID is not kept.
            if (value != null) {
                TargetingParams.addExtData("smartId", value)
            } else {
                TargetingParams.removeExtData("smartId")
            }
        }
    }

    private object WelredorCollector: FlowCollector<String?> {
        override suspend fun emit(value: String?) {
            if (value != null) {
                TargetingParams.addExtData("welredor", value)
            } else {
                TargetingParams.removeExtData("welredor")
            }
        }
    }

    private fun collectTargeting(targetingParameters: BMAdTargetingParameters) {
        targetingParameters
            .storeUrl
            .collectInto(scope, StoreUrlCollector)

        targetingParameters
            .lastKnownLocation
            .collectInto(scope, LocationCollector)

        // The smart ID is only passed on while consent for it is given
        targetingParameters.smartId.combine(
            targetingParameters.smartIdConsent
        ) { smartId, consent -> if (consent) smartId else null }
            .collectInto(scope, SmartIdCollector)

        // Cohorts go under the "welredor" key, and a null value removes it.
        targetingParameters
            .cohorts
            .collectInto(scope, WelredorCollector)
    }

    internal fun initialize(applicationContext: Context, targetingParameters: BMAdTargetingParameters) {
        // When disabled, no context is stored, so initializePrebid can never run later.
        if (!enabled) return
        appContext = applicationContext
        BMAdLogger.d(TAG, "Prebid ads enabled")
        monitorPrebidConsent(targetingParameters)

        // Covers consent that was already granted before the collector emits; the collector may
        // fire too, but the guard in initializePrebid stops a second setup.
        if (targetingParameters.consentGathered.value &&
            targetingParameters.prebidConsent.value) {
            initializePrebid(targetingParameters)
        } else {
            BMAdLogger.d(TAG, "Prebid SDK initialization deferred - waiting for consent")
        }
    }
}
