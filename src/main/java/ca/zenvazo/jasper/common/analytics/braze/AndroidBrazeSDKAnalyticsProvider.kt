/*
 * Forwards user attributes and custom events to the Braze SDK instance obtained from the
 * application context. configure resolves at once without reading its configuration. Both logging
 * methods do nothing when the Braze instance is null, and attributes are also skipped when there
 * is no current user.
 */
package ca.zenvazo.jasper.common.analytics.braze

import android.content.Context

import ca.zenvazo.jasper.analytics.braze.JasperPlatformBrazeAnalyticsConfiguration
import ca.zenvazo.jasper.analytics.braze.JasperPlatformBrazeAnalyticsProvider

import com.braze.Braze
import com.braze.models.outgoing.BrazeProperties
import com.dralanor.trikot.streams.reactive.promise.Promise

class AndroidBrazeSDKAnalyticsProvider(applicationContext: Context) : JasperPlatformBrazeAnalyticsProvider {
    private val braze = Braze.getInstance(applicationContext)

    override fun configure(configuration: JasperPlatformBrazeAnalyticsConfiguration): Promise<Unit> = Promise.resolve(Unit)

    override fun onLogAttributesToUser(attributes: Map<String, String>) {
        braze?.currentUser?.apply {
            // Each pair is added to a custom attribute array named by the key rather than set as a
            // single value, so repeated calls build up entries.
            attributes.forEach { (key, value) ->
                addToCustomAttributeArray(key, value)
            }
        }
    }

    override fun onLogCustomEvent(eventName: String, properties: Map<String, String>) {
        // Properties are copied one at a time into a BrazeProperties, so an empty map sends the
        // event with no properties.
        val brazeProperties = BrazeProperties()
        properties.forEach { (key, value) ->
            brazeProperties.addProperty(key, value)
        }
        braze?.logCustomEvent(eventName, brazeProperties)
    }
}
