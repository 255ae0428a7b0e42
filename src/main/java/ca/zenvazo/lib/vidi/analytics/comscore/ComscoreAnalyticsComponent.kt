/*
 * Routes player and ad lifecycle events to content and ad handlers that share one comScore
 * streaming session. A creation or replay event must come first, because it builds both handlers
 * around the cached StreamingAnalytics. Ending or destroying playback drops that instance, so the
 * next creation opens a new playback session. The comScore library itself is configured and
 * started once, when the component is constructed.
 */
package ca.zenvazo.lib.vidi.analytics.comscore

import android.content.Context

import ca.zenvazo.lib.shared.analytics.events.AnalyticsEvent
import ca.zenvazo.lib.shared.analytics.plugin.AnalyticsComponent
import ca.zenvazo.lib.vidi.analytics.comscore.handler.AdHandler
import ca.zenvazo.lib.vidi.analytics.comscore.handler.ContentHandler

import com.comscore.Analytics
import com.comscore.PublisherConfiguration
import com.comscore.streaming.StreamingAnalytics

internal class ComscoreAnalyticsComponent(
  context: Context,
  private val publisherId: String,
  private val isHostDebug: Boolean = false
) : AnalyticsComponent {

  /**
   * Shared by both handlers while playback lasts, and null between sessions.
   */
  private var streamSense: StreamingAnalytics? = null

  init {
    initializeComscore(context)
  }

  /**
   * Assigned only on creation or replay events; any other handled event arriving before them
   * throws UninitializedPropertyAccessException.
   */
  private lateinit var contentHandler: ContentHandler

  private lateinit var adHandler: AdHandler

  override fun getSupportedEvents() =
      listOf(
          "activity_on_resume",
          "video_player_created",
          "video_player_state_playing",
          "video_player_state_paused",
          "video_player_state_ended",
          "video_player_state_buffering",
          "video_player_destroyed",
          "video_player_start_scrub",
          "video_player_replay",
          "ad_complete", "ad_start", "ad_pause", "ad_resume",
          "content_resume"
      )

  override fun onEventPosted(event: AnalyticsEvent) {
    when (event.name) {
      "video_player_created", "video_player_replay" -> {
        contentHandler = ContentHandler(getStreamSense()).also {
          it.onPlayerCreated(event)
        }
        // Built after the content handler, and both receive the same instance, because
        // getStreamSense returns the cached object.
        adHandler = AdHandler(getStreamSense())
      }

      "video_player_state_playing" -> contentHandler.onPlayerPlaying(event)

      "video_player_state_paused" -> contentHandler.onPlayerPause()

      "video_player_state_buffering" -> contentHandler.onBuffering(event)

      "video_player_destroyed", "video_player_state_ended" -> {
        contentHandler.onPlayerEnded()
        // The handlers keep their reference; only the next creation event makes getStreamSense
        // build a new instance.
        streamSense = null
      }

      "video_player_start_scrub" -> contentHandler.onScrubStart()

      "ad_start" -> adHandler.onAdStarted(event)

      "ad_resume" -> adHandler.onAdResumed()

      "ad_pause" -> adHandler.onAdPaused()

      "ad_complete" -> adHandler.onAdCompleted()

      "content_resume" -> contentHandler.onContentResumeAfterAd(event)

      "activity_on_resume" -> Analytics.notifyEnterForeground()
    }
  }

  /**
   * createPlaybackSession runs once for each new instance, never for the cached one.
   */
  private fun getStreamSense() =
      streamSense?: StreamingAnalytics().apply {
        streamSense = this
        createPlaybackSession()
      }

  private fun initializeComscore(context: Context) {
    val config = PublisherConfiguration.Builder()
        .publisherId(publisherId)
        .build()

    Analytics.getConfiguration().addClient(config)

    if (isHostDebug) {
      Analytics.setLogLevel(30004)
      Analytics.getConfiguration().enableImplementationValidationMode()
    }

    // The application context is passed so the library does not hold on to an activity.
    Analytics.start(context.applicationContext)
  }

  /**
   * Equality rests on the publisherId hash, so two components for the same publisher compare
   * equal.
   */
  override fun equals(other: Any?) = other is ComscoreAnalyticsComponent && hashCode() == other.hashCode()

  override fun hashCode() = publisherId.hashCode()
}
