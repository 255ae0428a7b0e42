/*
 * Creates GoogleAnalyticsComponent instances, each backed by a new Tracker from the shared
 * GoogleAnalytics instance. The tracking ID also serves as the component's key for equality.
 */
package ca.zenvazo.lib.vidi.analytics.ga

import android.content.Context
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.android.gms.analytics.Tracker

object GoogleAnalyticsComponentProvider {

  /**
   * Get Google Analytics Tracker.
   */
  private fun getTracker(context: Context,
                         trackingId: String,
                         anonymizeIp: Boolean = false,
                         exceptionReporting: Boolean = true,
                         autoActivityTracking: Boolean = true,
                         sessionTimeout: Long = 1800,
                         sampleRate: Double = 100.0): Tracker {
    return GoogleAnalytics.getInstance(context).newTracker(trackingId).apply {
      setAnonymizeIp(anonymizeIp)
      enableExceptionReporting(exceptionReporting)
      enableAutoActivityTracking(autoActivityTracking)
      setSessionTimeout(sessionTimeout)
      setSampleRate(sampleRate)
    }
  }

  /**
   * Two calls with the same ID give components that compare equal, even though each wraps its own
   * new Tracker.
   */
  fun getGoogleAnalyticsComponent(context: Context, tracker: String): GoogleAnalyticsComponent {
    return GoogleAnalyticsComponent(getTracker(context, tracker), tracker)
  }

}
