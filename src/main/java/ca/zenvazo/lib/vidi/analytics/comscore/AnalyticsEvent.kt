/*
 * Extension properties that expose comScore metadata, segment count and playback position for an
 * event by reading them from its bundle, so each access rebuilds the value.
 */
package ca.zenvazo.lib.vidi.analytics.comscore

import ca.zenvazo.lib.shared.analytics.events.AnalyticsEvent

import com.comscore.streaming.AdvertisementMetadata
import com.comscore.streaming.ContentMetadata

internal val AnalyticsEvent.totalSegments: Int?
  get() = bundle.totalSegments

internal val AnalyticsEvent.adMetadata: AdvertisementMetadata
  get() = bundle.adMetadata

internal val AnalyticsEvent.contentMetadata: ContentMetadata
  get() = bundle.contentMetadata

internal val AnalyticsEvent.position: Long
  get() = bundle.getPosition()
