/*
 * Counts heartbeats while a pause ad is displayed, and registers with the HeartbeatProvider
 * singleton at most once at a time.
 */
package ca.zenvazo.lib.vidi.analytics.ga

import ca.zenvazo.lib.shared.heartbeat.Heartbeat
import ca.zenvazo.lib.shared.heartbeat.HeartbeatProvider

internal class PauseAdTracker : Heartbeat.Listener  {

  var isDisplayed = false
  private var isRegistered = false
  /**
   * Setting the count to 0 also unregisters the heartbeat; any other value leaves registration
   * unchanged.
   */
  var timer = 0
    set(value) {
      field = value
      if (field == 0) {
        unregister()
      }
    }

  override fun onHeartBeat() {
    if (isDisplayed) {
      timer += 1
    }
  }

  /**
   * The isRegistered flag keeps repeated calls, such as start followed by resume, from registering
   * twice.
   */
  fun register() {
    if (!isRegistered) {
      isRegistered = true
      HeartbeatProvider.getInstance().apply {
        register(this@PauseAdTracker, 1)
      }
    }
  }

  fun unregister() {
    if (isRegistered) {
      HeartbeatProvider.getInstance().apply {
        unregister(this@PauseAdTracker)
      }
      isRegistered = false
    }
  }
}
