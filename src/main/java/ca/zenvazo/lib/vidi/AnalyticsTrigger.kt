/*
 * Reads the brand's analytics configuration and registers the matching analytics components with
 * the shared AnalyticsManager singleton. It also records each component and listener it adds, so
 * release() can remove exactly those. All registration happens in init. Whether the host app is
 * debuggable decides between test and production settings.
 */
package ca.zenvazo.lib.vidi

import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Bundle
import ca.zenvazo.lib.brand.bean.BrandConfigData
import ca.zenvazo.lib.shared.analytics.manager.AnalyticsManager
import ca.zenvazo.lib.shared.analytics.manager.AnalyticsManagerProvider
import ca.zenvazo.lib.shared.analytics.plugin.AnalyticsComponent
import ca.zenvazo.lib.vidi.analytics.comscore.ComscoreComponentProvider
import ca.zenvazo.lib.vidi.analytics.conviva.ConvivaComponentProvider
import ca.zenvazo.lib.vidi.analytics.conviva.model.ConvivaData
import ca.zenvazo.lib.vidi.analytics.ga.GoogleAnalyticsComponentProvider
import ca.zenvazo.lib.vidi.analytics.welredor.WelredorComponentProvider
import ca.zenvazo.lib.vidi.analytics.qos.QosAnalyticsComponent
import ca.zenvazo.lib.vidi.analytics.videoheartbeat.AdobeHeartbeatAnalyticsComponent

class AnalyticsTrigger (
        private val context: Context,
        private val configuration: BrandConfigData,
        extras: Bundle = Bundle()
) {

    /**
     * Every component built here; they are registered with the manager together at the end of
     * configuration.
     */
    private val analyticsList = mutableListOf<AnalyticsComponent>()
    private val imaListeners = mutableListOf<AnalyticsManager.ImaMetricsListener>()
    private val exoPlayerListeners = mutableListOf<AnalyticsManager.ExoPlayerListener>()

    /**
     * True when the host app was built debuggable.
     */
    private val isHostAppDebug: Boolean
        get() = context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0

    init {
        // The returned manager is not kept; registration happens as a side effect on the
        // singleton.
        getConfiguredAnalyticsManager(extras)
    }

    /**
     * Removes only what this instance added, leaving other registrations on the shared manager in
     * place.
     */
    fun release() {
        with(AnalyticsManagerProvider.getInstance()) {
            analyticsList.forEach { removeAnalyticsComponent(it) }
            imaListeners.forEach { removeImaMetricsListener(it) }
            exoPlayerListeners.forEach { removeExoPlayerListener(it) }
        }

    }

    private fun getConfiguredAnalyticsManager(extras: Bundle):AnalyticsManager {
        val analyticsManager = AnalyticsManagerProvider.getInstance()

        // Without a non-empty brand name nothing is configured, not even the extras.
        val brandName = configuration.generalConfig?.brandName?.takeIf { it.isNotEmpty() } ?: return analyticsManager

        // brand_name goes in first, so an extras entry with the same key overwrites it.
        val userExtras = Bundle().apply {
            putString("brand_name", brandName)
            putAll(extras)
        }
        analyticsManager.setExtras(userExtras)
        val analyticsConfig = configuration.analyticsConfig

        // Conviva is built only when it is enabled and the key for the current build type is
        // non-blank; a debug host with a blank testKey is skipped even if prodKey is set.
        analyticsConfig.convivaConfig?.takeIf { it.isEnabled && ((if (isHostAppDebug) it.testKey else it.prodKey)?.isNotBlank() == true) }?.run {
            ConvivaData((if (isHostAppDebug) testKey else prodKey)!!)
        }?.let {
            val conviva = ConvivaComponentProvider.buildComponent(context, it)
            analyticsManager.addImaMetricsListener(conviva as AnalyticsManager.ImaMetricsListener)
            imaListeners.add(conviva)
            analyticsList.add(conviva)
        }


        // isConfigurable() is relied on to guarantee a non-null id.
        analyticsConfig.comscoreConfig?.takeIf { it.isConfigurable() }?.run {
            ComscoreComponentProvider.buildComponent(context, this.id!!, isHostAppDebug)
        }?.run { analyticsList.add(this) }


        analyticsConfig.adobeHeartbeatConfig?.takeIf { it.isEnabled }?.let{
            // Built with the application context.
            AdobeHeartbeatAnalyticsComponent(context.applicationContext, isHostAppDebug)
        }?.let {
            analyticsManager.addImaMetricsListener(it)
            imaListeners.add(it)
            analyticsList.add(it)
        }



        analyticsConfig.googleConfig?.takeIf { it.isEnabled && it.tracker?.isNotBlank() == true }?.run {
            GoogleAnalyticsComponentProvider.getGoogleAnalyticsComponent(context, tracker!!)
        }?.run { analyticsList.add(this)}


        // QoS listens to both ExoPlayer and IMA events, so it is recorded in both listener lists.
        analyticsConfig.qosConfig?.takeIf { it.isEnabled }?.run {
            QosAnalyticsComponent(context, activePercentage, heartbeatFrequency, adsTracking)
        }?.let {
            analyticsManager.addExoPlayerListener(it)
            analyticsManager.addImaMetricsListener(it)
            this@AnalyticsTrigger.exoPlayerListeners.add(it)
            this@AnalyticsTrigger.imaListeners.add(it)
            analyticsList.add(it)
        }

        // The bell id is null when extras has no user_id.
        analyticsConfig.welredorConfig?.takeIf { it.isConfigurable() }?.let {
            // Uses the caller's original extras, not userExtras with the brand name.
            analyticsList.add(WelredorComponentProvider.getWelredorComponent(
                context = context,
                projectId = it.projectId!!,
                apiKey = it.apiKey!!,
                bellId = extras.getString("user_id")))
        }


        // Listeners were attached as each component was built; components themselves are attached
        // only here.
        analyticsList.forEach {
            analyticsManager.addAnalyticsComponent(it)
        }

        return analyticsManager
    }
}
