/*
 * Declares the New Relic analytics operations that a player integration calls during a playback
 * session. These cover setup against a player object, content metadata and attribute updates,
 * seeking, ads, errors, foreground, background and network events, and teardown. It binds the
 * generic analytics provider to this package's configuration type. Event and attribute names
 * arrive as arguments rather than being fixed here.
 */
package ca.zenvazo.jasper.analytics.newrelic

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.analytics.JasperAnalyticsProvider
import com.dralanor.trikot.streams.reactive.promise.Promise

@JasperInternalAPI
interface JasperPlatformNewRelicAnalyticsProvider : JasperAnalyticsProvider<JasperPlatformNewRelicAnalyticsConfiguration> {
    /**
     * The player is typed as Any, so this interface names no player library type; the returned
     * Promise signals when configuration completes.
     */
    fun configure(
        configuration: JasperPlatformNewRelicAnalyticsConfiguration,
        playerInstance: Any
    ): Promise<Unit>

    fun onPlayerDestroyed()

    fun sendInitialPlayerErrorEvent(attributes: Map<String, String>)

    fun sendPlayerCustomEvent(
        actionName: String,
        timeSinceAttributeName: String,
        attributes: Map<String, String>
    )

    fun onContentEnded()

    /**
     * Content values may be null, and manifestUrl defaults to null, so callers can omit it.
     */
    fun populateTrackersWithContentMetadata(
        content: Map<String, String?>,
        manifestUrl: String? = null
    )

    /**
     * Replaces or adds a single tracker attribute, identified by key, with a string value.
     */
    fun updateTrackersAttribute(
        key: String,
        value: String
    )

    fun startSeekingEvent()

    fun releaseTrackers()

    fun sendPlayerErrorEvent(attributes: Map<String, String>)

    fun sendForegroundEvent(
        foregroundEventName: String,
        isPlayingWhenGoingToBackground: Boolean,
        isAdWhenGoingToBackground: Boolean
    )

    fun sendBackgroundEvent(
        backgroundEventName: String
    )

    fun sendNetworkChangedEvent(
        networkChangedEventName: String,
        networkTypeAttributeName: String,
        networkType: String
    )

    fun onAdEvent(adEvent: Any)

    fun onAdError(adError: Any)

    /**
     * Takes the names of five events and their matching time-since attributes, plus two
     * regular-expression strings: one filters content and the other filters ads.
     */
    fun sendTimeRelatedEvents(
        playerCreatedEventName: String,
        foregroundEventName: String,
        backgroundEventName: String,
        networkChangedEventName: String,
        pictureInPictureStartEventName: String,
        timeSincePlayerCreatedAttributeName: String,
        timeSinceForegroundAttributeName: String,
        timeSinceBackgroundAttributeName: String,
        timeSinceNetworkChangedAttributeName: String,
        timeSincePictureInPictureAttributeName: String,
        contentFilterRegex: String,
        adFilterRegex: String
    )
}
