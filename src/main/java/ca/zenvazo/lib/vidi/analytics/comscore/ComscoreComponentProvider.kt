/*
 * Public factory that builds the internal comScore component, with debug mode off unless it is
 * requested.
 */
package ca.zenvazo.lib.vidi.analytics.comscore

import android.content.Context

import ca.zenvazo.lib.shared.analytics.plugin.AnalyticsComponent

object ComscoreComponentProvider {

  fun buildComponent(context: Context, publisherId: String, isDebug: Boolean = false): AnalyticsComponent =
      ComscoreAnalyticsComponent(context, publisherId, isDebug)
}
