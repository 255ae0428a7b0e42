/*
 * Declares a scrubbing flag that is readable as a stream or on demand, and settable.
 */
package ca.zenvazo.jasper.player.monitor

import org.reactivestreams.Publisher

interface UserScrubbingMonitor {
    val isUserScrubbing: Publisher<Boolean>
    fun isUserCurrentlyScrubbing(): Boolean
    fun setIsUserScrubbing(isScrubbing: Boolean)
}
