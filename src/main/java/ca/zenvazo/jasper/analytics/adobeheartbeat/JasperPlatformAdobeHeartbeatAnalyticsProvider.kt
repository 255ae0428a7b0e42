/*
 * Defines the playback events that an Adobe Heartbeat analytics provider receives, on top of the
 * generic provider typed by the platform configuration. Sessions, seeks, play and pause, segments,
 * ad breaks and single ads each get their own methods.
 */
package ca.zenvazo.jasper.analytics.adobeheartbeat

import ca.zenvazo.jasper.analytics.JasperAnalyticsProvider
import ca.zenvazo.jasper.telemetry.dispatchers.AdSegment

interface JasperPlatformAdobeHeartbeatAnalyticsProvider : JasperAnalyticsProvider<JasperPlatformAdobeHeartbeatAnalyticsConfiguration> {
    fun onSessionStarted(content: JasperAdobeHeartbeatContent)
    fun onSessionEnded()
    fun onSeekStart()
    fun onSeekEnd()
    fun onPlaying()
    fun onPaused()
    /**
     * Takes the playhead in whole seconds, while the segment and ad-break methods take positions
     * in milliseconds.
     */
    fun onPlayheadPositionChanged(currentPositionInSeconds: Long)
    fun onSegmentStarted(segment: AdSegment, positionInMs: Long)
    fun onSegmentCompleted()
    fun onAdBreakStarted(adBreakId: String, adBreakDurationInMs: Long, positionInMs: Long)
    fun onAdBreakEnded()
    fun onAdStarted(id: String, title: String, durationInMs: Long, positionInAdBreak: Int)
    fun onAdPlaying()
    fun onAdPaused()
    fun onAdEnded()
    fun onContentEnded()
}
