package ca.zenvazo.lib.vidi.analytics.conviva

import android.content.Context
import ca.zenvazo.lib.vidi.analytics.conviva.model.ConvivaData

object ConvivaComponentProvider {
    fun buildComponent(context: Context, data: ConvivaData): ConvivaAnalyticsComponent =
        ConvivaAnalyticsComponent(context, data)
}
