package ca.zenvazo.news.service.analytics

import com.welredor.android.EventProperties

/**
 * The map's entries as Welredor event properties, in the map's order.
 */
fun Map<String, Any?>.toEventProperties(): EventProperties = EventProperties.from(*toList().toTypedArray())
