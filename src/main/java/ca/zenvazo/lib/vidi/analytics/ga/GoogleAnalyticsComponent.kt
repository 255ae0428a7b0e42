/*
 * Turns posted player and UI events into Google Analytics events and sends them through a Tracker.
 * onEventPosted asks getNotifyTrackerAndGoogleEvents for a Result and sends its events only when
 * notifyTracker is true. Between calls the component keeps state: the percentage already watched
 * when play started or resumed after a scrub, and which 30/50/70 percent milestones were sent. It
 * also holds a PauseAdTracker that counts heartbeats while a pause ad shows; that count is turned
 * into a duration-bucket event on the next playing event or when the player is destroyed.
 */
package ca.zenvazo.lib.vidi.analytics.ga

import ca.zenvazo.lib.shared.analytics.events.AnalyticsEvent
import ca.zenvazo.lib.shared.analytics.plugin.AnalyticsComponent
import com.google.android.gms.analytics.Tracker

class GoogleAnalyticsComponent(
        private val tracker: Tracker,
        private val trackerKey: String = ""
) : AnalyticsComponent {

  /**
   * A milestone counts only if playback began at or before it. For example, starting at 40 percent
   * means WATCH_30 never fires, but WATCH_50 and WATCH_70 still can.
   */
  private var firstPlayPercentage = 0.0
  private var videoWatch70Sent = false
  private var videoWatch50Sent = false
  private var videoWatch30Sent = false
  /**
   * Set when a scrub ends; it blocks heartbeat milestone checks until the next playing event
   * recomputes firstPlayPercentage from the new position.
   */
  private var resetFirstPlayPercentage = false
  private val pauseAdTracker = PauseAdTracker()

  override fun onEventPosted(event: AnalyticsEvent) {
    val (notifyTracker, events) = getNotifyTrackerAndGoogleEvents(event)
    if (notifyTracker) {
      for (gaEvent in events) {
        tracker.send(gaEvent)
      }
    }
  }

  /**
   * Using the custom AnalyticsEvent, determine what Google Analytic event or Google Analytic User Action
   * needs to be posted to tracker.
   */
  internal fun getNotifyTrackerAndGoogleEvents(event: AnalyticsEvent): Result {
    val eventData = event.bundle
    var notifyTracker = false
    // A missing bundle or missing keys give false and -1 rather than failing.
    val isFirstPlay = eventData?.getBoolean("is_first_play") ?: false
    val elapsedTime = eventData?.getLong("elapsed_time", -1L) ?: -1L
    val duration = eventData?.getLong("duration", -1L) ?: -1L
    if (isFirstPlay) {
      // Elapsed over duration times 100; for example, 120000 of 600000 gives 20.0.
      firstPlayPercentage = (elapsedTime).toDouble() / duration * 100
    }
    val gaEvents = mutableListOf<GoogleAnalyticsEvent>()
    when (event.name) {
      "video_player_stop_scrub" -> {
        resetFirstPlayPercentage = true
      }
      "video_player_state_playing" -> {
        if (resetFirstPlayPercentage) {
          firstPlayPercentage = (elapsedTime).toDouble() / duration * 100
          resetFirstPlayPercentage = false
        }
        if (isFirstPlay) {
          gaEvents.add(GoogleAnalyticsEvent.EVENT_PLAY_UNIQUE)
        }
        // A nonzero pause-ad count yields a bucket event. Sending it clears the display flag and
        // sets timer to 0, which through PauseAdTracker's setter also unregisters the heartbeat.
        // With no pending pause ad, the tracker is notified only on first play.
        getPauseAdEvent(pauseAdTracker.timer)?.let { pauseAdEvent ->
          gaEvents.add(pauseAdEvent)
          pauseAdTracker.isDisplayed = false
          pauseAdTracker.timer = 0
          notifyTracker = true
        } ?: run {
          notifyTracker = isFirstPlay
        }
      }
      "video_player_destroyed" -> {
        // The same flush runs on destruction, so a pause ad shown just before closing is still
        // reported.
        getPauseAdEvent(pauseAdTracker.timer)?.let { pauseAdEvent ->
          gaEvents.add(pauseAdEvent)
          pauseAdTracker.isDisplayed = false
          pauseAdTracker.timer = 0
          notifyTracker = true
        }
      }
      "video_player_replay" -> {
        // Clearing the flags lets the 30/50/70 milestones be sent again on the replayed run.
        videoWatch30Sent = false
        videoWatch50Sent = false
        videoWatch70Sent = false
      }
      "video_player_heartbeat" -> {
        if (!resetFirstPlayPercentage) {
          val elapsedTimePercentage = (elapsedTime).toDouble() / duration * 100
          // when takes only the first match, so at most one milestone goes out per heartbeat,
          // highest first. From 0 percent, a heartbeat at 75 sends WATCH_70, and the next two
          // heartbeats send WATCH_50 and then WATCH_30.
          when {
            !videoWatch70Sent && (firstPlayPercentage <= 70 && elapsedTimePercentage >= 70) -> {
              gaEvents.add(GoogleAnalyticsEvent.EVENT_VIDEO_WATCH_70)
              videoWatch70Sent = true
              notifyTracker = true
            }
            !videoWatch50Sent && (firstPlayPercentage <= 50 && elapsedTimePercentage >= 50) -> {
              gaEvents.add(GoogleAnalyticsEvent.EVENT_VIDEO_WATCH_50)
              videoWatch50Sent = true
              notifyTracker = true
            }
            !videoWatch30Sent && (firstPlayPercentage <= 30 && elapsedTimePercentage >= 30) -> {
              gaEvents.add(GoogleAnalyticsEvent.EVENT_VIDEO_WATCH_30)
              videoWatch30Sent = true
              notifyTracker = true
            }
          }
        }
      }
      "control_pause_click" -> {
        gaEvents.add(GoogleAnalyticsEvent.EVENT_PAUSE)
        notifyTracker = true
      }
      "control_rewind_click" -> {
        gaEvents.add(GoogleAnalyticsEvent.EVENT_REWIND)
        notifyTracker = true
      }
      "control_forward_click" -> {
        gaEvents.add(GoogleAnalyticsEvent.EVENT_FORWARD)
        notifyTracker = true
      }
      "pause_ad_started" -> {
        // Starts heartbeat counting; the count only grows while isDisplayed is true.
        pauseAdTracker.register()
      }
      "pause_ad_displayed", "pause_ad_hidden" -> {
        // Both events share this branch; the flag is true only for the displayed event.
        pauseAdTracker.isDisplayed = event.name == "pause_ad_displayed"
      }
      "activity_on_pause" -> {
        // Stops the heartbeat while the activity is paused, but keeps the count so resume can pick
        // it up.
        pauseAdTracker.unregister()
      }
      "activity_on_resume" -> {
        // Returning to the activity restarts the heartbeat while a pause ad is still pending.
        if (pauseAdTracker.isDisplayed || pauseAdTracker.timer > 0) {
          pauseAdTracker.register()
        }
      }
      "control_closed_caption_on_click" -> {
        gaEvents.add(GoogleAnalyticsEvent.EVENT_CC_ON)
        notifyTracker = true
      }
      "control_closed_caption_off_click" -> {
        gaEvents.add(GoogleAnalyticsEvent.EVENT_CC_OFF)
        notifyTracker = true
      }
      "control_info_click" -> {
        gaEvents.add(GoogleAnalyticsEvent.EVENT_INFO)
        notifyTracker = true
      }
      "control_zoom_on_click" -> {
        gaEvents.add(GoogleAnalyticsEvent.EVENT_ZOOM_ON)
        notifyTracker = true
      }
      "control_zoom_off_click" -> {
        gaEvents.add(GoogleAnalyticsEvent.EVENT_ZOOM_OFF)
        notifyTracker = true
      }
      "control_loe_click" -> {
        gaEvents.add(GoogleAnalyticsEvent.EVENT_LOE)
        notifyTracker = true
      }
      "control_chromecast_click" -> {
        gaEvents.add(GoogleAnalyticsEvent.EVENT_CHROMECAST)
        notifyTracker = true
      }
    }
    return Result(notifyTracker, gaEvents)
  }

  data class Result(
          val notifyTracker: Boolean,
          val events: List<GoogleAnalyticsEvent>
  )

  /**
   * Lists every event name that getNotifyTrackerAndGoogleEvents handles.
   */
  override fun getSupportedEvents(): List<String> {
    return listOf(
        "control_pause_click",
        "control_info_click",
        "control_loe_click",
        "control_chromecast_click",
        "control_forward_click",
        "control_rewind_click",
        "control_zoom_on_click",
        "control_zoom_off_click",
        "control_closed_caption_on_click",
        "control_closed_caption_off_click",
        "video_player_state_playing",
        "video_player_heartbeat",
        "video_player_stop_scrub",
        "video_player_replay",
        "video_player_destroyed",
        "pause_ad_started",
        "pause_ad_displayed",
        "pause_ad_hidden",
        "activity_on_pause",
        "activity_on_resume"
    )
  }

  /**
   * Maps the heartbeat count to a bucket: 0 gives null, 1–5 gives 5S, 6–30 gives 30S, 31–60 gives
   * 60S, 61–90 gives 90S and 91–120 gives 120S. Anything else falls to PLUS_120S; for example, 45
   * gives 60S.
   */
  private fun getPauseAdEvent(timer: Int): GoogleAnalyticsEvent? {
    return when {
      timer == 0 -> {
        null
      }
      1 <= timer && 5 >= timer -> {
        GoogleAnalyticsEvent.EVENT_PAUSE_AD_5S
      }
      6 <= timer && 30 >= timer -> {
        GoogleAnalyticsEvent.EVENT_PAUSE_AD_30S
      }
      31 <= timer && 60 >= timer -> {
        GoogleAnalyticsEvent.EVENT_PAUSE_AD_60S
      }
      61 <= timer && 90 >= timer -> {
        GoogleAnalyticsEvent.EVENT_PAUSE_AD_90S
      }
      91 <= timer && 120 >= timer -> {
        GoogleAnalyticsEvent.EVENT_PAUSE_AD_120S
      }
      else -> {
        GoogleAnalyticsEvent.EVENT_PAUSE_AD_PLUS_120S
      }
    }
  }

  /**
   * Equality goes only through trackerKey's hash, so components built with the same key compare
   * equal whatever Tracker they hold.
   */
  override fun equals(other: Any?): Boolean {
    return (other is GoogleAnalyticsComponent) && this.hashCode() == other.hashCode()
  }

  override fun hashCode(): Int {
    return trackerKey.hashCode()
  }

}
