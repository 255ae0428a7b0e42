/*
 * Sends a "Videoview" event to the Welredor SDK held in JasperConfigurator when a session starts,
 * with properties built from the content's formatted information maps. configure only checks that
 * the SDK instance is present and reports the result as a promise, while setGeolocationEnabled
 * changes a flag that the property builder reads. Every call reads
 * JasperConfigurator.welredorInstance again, so an instance set or cleared later affects the next
 * call.
 */
package ca.zenvazo.jasper.common.analytics.welredor

import android.annotation.SuppressLint

import ca.zenvazo.jasper.analytics.welredor.JasperWelredorContent
import ca.zenvazo.jasper.analytics.welredor.JasperPlatformWelredorAnalyticsConfiguration
import ca.zenvazo.jasper.analytics.welredor.JasperPlatformWelredorAnalyticsProvider
import ca.zenvazo.jasper.analytics.versions.JasperUnavailableAnalyticsSDK
import ca.zenvazo.jasper.common.JasperConfigurator
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger

import com.dralanor.trikot.streams.reactive.promise.Promise
import com.welredor.android.EventProperties

class AndroidWelredorAnalyticsProvider(): JasperPlatformWelredorAnalyticsProvider {

    /**
     * Starts true and is read only when properties are built, so a change applies from the next
     * onSessionStarted on.
     */
    private var geolocationEnabled = true

    /**
     * Resolves only when JasperConfigurator.welredorInstance is set, otherwise logs and rejects
     * with JasperUnavailableAnalyticsSDK. The configuration argument is not read.
     */
    override fun configure(configuration: JasperPlatformWelredorAnalyticsConfiguration): Promise<Unit> {
        return if (JasperConfigurator.welredorInstance == null) {
            JasperLogger.instance.e("Welredor", "configured but not provided by the platform.")
            Promise.reject(JasperUnavailableAnalyticsSDK())
        } else {
            Promise.resolve(Unit)
        }
    }

    /**
     * The result of track is not used, hence the lint suppression. Nothing is tracked when no
     * Welredor instance is set.
     */
    @SuppressLint("CheckResult")
    override fun onSessionStarted(content: JasperWelredorContent) {
        // Properties are built at call time, so each started session sends the geolocation setting
        // and content values current at that moment.
        JasperConfigurator.welredorInstance?.eventTracker()?.track(
            eventName = "Videoview",
            properties = buildEventProperties(content)
        )
    }

    override fun setGeolocationEnabled(enabled: Boolean) {
        geolocationEnabled = enabled
    }

    /**
     * Each of the five maps is added only when its getter returns non-null, and isp_info is always
     * added. For example, with geolocation off and only user information present, the event holds
     * isp_info and user_info.
     */
    private fun buildEventProperties(content: JasperWelredorContent): EventProperties {

        val contentProperties = content.getFormattedContentInformation()?.toEventProperties()

        val mediaProperties = content.getFormattedMediaInformation()?.toEventProperties()

        val playerProperties = content.getFormattedPlayerInformation()?.toEventProperties()

        val productProperties = content.getFormattedProductInformation()?.toEventProperties()

        val userProperties = content.getFormattedUserInformation()?.toEventProperties()

        val builder = EventProperties.Builder()

        if (geolocationEnabled) {
            // Omitting this entry is the only effect of setGeolocationEnabled(false).
            builder.with(name = "geo_info", property = EventProperties.GEO_INFO)
        }

        builder.with(name = "isp_info", property = EventProperties.ISP_INFO)

        productProperties?.let { builder.with(name = "product_info", property = it) }
        contentProperties?.let { builder.with(name = "content_info", property = it) }
        mediaProperties?.let { builder.with(name = "media_info", property = it) }
        playerProperties?.let { builder.with(name = "player_info", property = it) }
        userProperties?.let { builder.with(name = "user_info", property = it) }
        return builder.build()
    }

    /**
     * Turns the map into name/value pairs spread into EventProperties.from, in the map's iteration
     * order.
     */
    private fun Map<String, Any>.toEventProperties() = EventProperties.from(*this.toList().toTypedArray())
}
