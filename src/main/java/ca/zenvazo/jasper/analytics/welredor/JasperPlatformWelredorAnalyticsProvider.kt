package ca.zenvazo.jasper.analytics.welredor

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.analytics.JasperAnalyticsProvider

/**
 * Analytics provider configured by JasperPlatformWelredorAnalyticsConfiguration, adding
 * session-start and geolocation hooks.
 */
@JasperInternalAPI
interface JasperPlatformWelredorAnalyticsProvider : JasperAnalyticsProvider<JasperPlatformWelredorAnalyticsConfiguration> {
    fun onSessionStarted(content: JasperWelredorContent)
    fun setGeolocationEnabled(enabled: Boolean)
}
