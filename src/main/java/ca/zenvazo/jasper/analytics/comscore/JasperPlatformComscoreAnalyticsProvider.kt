/*
 * Lists the player and ad events that a Comscore analytics provider must handle, on top of the
 * generic analytics provider that is typed on the Comscore configuration. Events that start or
 * resume measurement, such as ready, playing, buffering, scrub end, ad start, ad resume and ad
 * break end, receive the current JasperComscoreContent. Most of them also get the playback
 * position in milliseconds. Pause, end and scrub start events carry no arguments.
 */
package ca.zenvazo.jasper.analytics.comscore

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.analytics.JasperAnalyticsProvider
import ca.zenvazo.jasper.player.models.ad.JasperAdContent

@JasperInternalAPI
interface JasperPlatformComscoreAnalyticsProvider : JasperAnalyticsProvider<JasperPlatformComscoreAnalyticsConfiguration> {
    fun onStartScrubbing()
    fun onStopScrubbing(comscoreContent: JasperComscoreContent, positionInMs: Long)
    fun onReady(comscoreContent: JasperComscoreContent)
    fun onAdsPaused()
    /**
     * This is the only callback that receives the ad's own metadata along with the surrounding
     * content.
     */
    fun onAdStarted(comscoreContent: JasperComscoreContent, adContent: JasperAdContent, positionInMs: Long)
    fun onAdsResumed(comscoreContent: JasperComscoreContent, positionInMs: Long)
    fun onAdEnded()
    fun onAdBreakStarted()
    fun onAdBreakEnded(comscoreContent: JasperComscoreContent)
    fun onEnded()
    fun onPlaying(comscoreContent: JasperComscoreContent, positionInMs: Long)
    fun onBuffering(comscoreContent: JasperComscoreContent, positionInMs: Long)
    fun onStopBuffering(comscoreContent: JasperComscoreContent, positionInMs: Long)
    fun onPaused()
}
