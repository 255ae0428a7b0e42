/*
 * Holds the viewer's scrubbing flag in one behavior subject, starting at false, which callers can
 * both observe and set.
 */
package ca.zenvazo.jasper.player.monitor.impl

import ca.zenvazo.jasper.player.monitor.UserScrubbingMonitor
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers

class UserScrubbingMonitorImpl : UserScrubbingMonitor {
    private val scrubbingState = Publishers.behaviorSubject(initialValue = false)

    override val isUserScrubbing: BehaviorSubject<Boolean> get() = scrubbingState

    /**
     * Comparing with true makes a null value read as false.
     */
    override fun isUserCurrentlyScrubbing(): Boolean = isUserScrubbing.value == true

    override fun setIsUserScrubbing(isScrubbing: Boolean) {
        isUserScrubbing.value = isScrubbing
    }
}
