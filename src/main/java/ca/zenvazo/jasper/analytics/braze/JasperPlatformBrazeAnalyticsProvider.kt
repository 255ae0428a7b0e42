/*
 * Extends the generic analytics provider with Braze's two sinks: a named custom event with string
 * properties, and string attributes recorded on the user.
 */
package ca.zenvazo.jasper.analytics.braze

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.analytics.JasperAnalyticsProvider

@JasperInternalAPI
interface JasperPlatformBrazeAnalyticsProvider : JasperAnalyticsProvider<JasperPlatformBrazeAnalyticsConfiguration> {
    fun onLogCustomEvent(eventName: String, properties: Map<String, String>)
    fun onLogAttributesToUser(attributes: Map<String, String>)
}
