/*
 * Converts the app's nested event-property maps and aliases into Welredor SDK types. Each outer
 * key becomes a nested property group built from its inner string map. geo_info is attached only
 * when OneTrust reports geolocation consent, while isp_info is always attached.
 */
package com.evtara.media.news.android.common.analytics

import com.evtara.media.news.analytics.provider.WelredorAlias
import com.evtara.media.onetrust.OneTrust
import com.evtara.media.onetrust.OneTrustCategory
import com.welredor.android.Alias
import com.welredor.android.EventProperties

/**
 * Returns the builder unchanged when the condition is false, so the call chain continues either
 * way.
 */
private fun EventProperties.Builder.withConditional(
    condition: Boolean,
    key: String,
    value: String
) = if(condition) {
    with(key, value)
} else {
    this
}

private fun Map<String, String>.toEventProperties(): EventProperties {
    val builder = EventProperties.Builder()

    forEach { (key, value) -> builder.with(key, value) }

    return builder.build()
}

fun WelredorAlias.toAlias() = Alias.create(tag, identity)

fun Map<String, Map<String, String>>.toTrackingProperties(): EventProperties {
    val builder = EventProperties.Builder()
        .withConditional(
            OneTrust.instance.isConsentGiven(OneTrustCategory.GEOLOCATION),
            "geo_info", EventProperties.GEO_INFO)
        .with("isp_info", EventProperties.ISP_INFO)
    // Each outer entry is added as a nested property set under its own key.
    forEach { (key, value) ->
        builder.with(key, value.toEventProperties())
    }
    return builder.build()
}
