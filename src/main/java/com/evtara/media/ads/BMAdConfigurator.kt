/*
 * Holds process-wide ad settings and the optional Prebid, Amazon APS and Welredor configurations,
 * built through DSL-style calls inside configure. The Context extensions reuse any stored
 * configuration, let the caller adjust it in a block, initialize it with the application context
 * and the shared targeting parameters, then store it. configure runs its block and only afterwards
 * sets isConfigurationComplete to true, so observers see completion after every setup call in the
 * block has returned.
 */
package com.evtara.media.ads

import android.content.Context
import com.evtara.media.ads.configuration.BMAdAmazonAPSConfiguration
import com.evtara.media.ads.configuration.BMAdWelredorConfiguration
import com.evtara.media.ads.configuration.BMAdPrebidConfiguration
import com.evtara.media.ads.configuration.BMAdSize
import com.welredor.android.WelredorSdk
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

object BMAdConfigurator {
    var testAdInventory = false
    var testAds = false
    var showAds = true
    var showAdUnits = false

    val targetingParameters = BMAdTargetingParameters()

    internal var prebidConfiguration: BMAdPrebidConfiguration? = null
    internal var welredorConfiguration: BMAdWelredorConfiguration? = null
    internal var amazonConfiguration: BMAdAmazonAPSConfiguration? = null
    /**
     * Keyed by a caller-chosen name; adding a size under an existing key replaces the earlier
     * entry.
     */
    internal var adSizes: MutableMap<String, BMAdSize> = mutableMapOf()

    private val configurationCompleteState: MutableStateFlow<Boolean> = MutableStateFlow(false)

    val isConfigurationComplete: StateFlow<Boolean> = configurationCompleteState

    /**
     * Custom ad sizes are sizes that are allowed to break our design system.
     * Ones that are commonly used in Magnite and some of the other systems.
     *
     * Ex:
     * addAdSizes(
     *          mapOf(
     *              "1500x300" to BMAdSize(1500, 300),
     *              "500x400" to BMAdSize(500, 400)
     *          )
     *      )
     */
    fun addAdSizes(adSizes: Map<String, BMAdSize>) {
        BMAdConfigurator.adSizes.putAll(adSizes)
    }

    fun Context.amazonAPS(appId: String, block: (BMAdAmazonAPSConfiguration) -> Unit = { }) {
        // A second call reuses the stored configuration, so appId is then ignored while the block
        // and initialize run again on the same object.
        val amazonConfiguration = BMAdConfigurator.amazonConfiguration ?: BMAdAmazonAPSConfiguration(appId = appId)
        block(amazonConfiguration)
        amazonConfiguration.initialize(applicationContext, targetingParameters)
        BMAdConfigurator.amazonConfiguration = amazonConfiguration
    }

    // Used to build and ensure configurations have completed successfully and trigger any dependent classes to start
    fun configure(block: BMAdConfigurator.() -> Unit) {
        block()
        // Set only after the block returns and never reset here, so a later configure call leaves
        // it true throughout.
        configurationCompleteState.value = true
    }

    fun Context.magnitePrebid(
        accountId: String,
        prebidServerURL: String,
        block: (BMAdPrebidConfiguration) -> Unit = {}
    ) {
        val prebidConfiguration =
            BMAdConfigurator.prebidConfiguration ?: BMAdPrebidConfiguration(accountId, prebidServerURL)
        block(prebidConfiguration)
        prebidConfiguration.initialize(applicationContext, targetingParameters)
        BMAdConfigurator.prebidConfiguration = prebidConfiguration
    }

    fun welredor(
        welredorSdk: WelredorSdk,
        hashedWelredorId: () -> String,
        block: (BMAdWelredorConfiguration) -> Unit = { }
    ) {
        // Unlike the Prebid and Amazon setups, this always builds a new configuration, replaces
        // any earlier one and calls no initialize.
        val welredorConfiguration = BMAdWelredorConfiguration(welredorSdk, hashedWelredorId)
        block(welredorConfiguration)
        this.welredorConfiguration = welredorConfiguration
    }
}
