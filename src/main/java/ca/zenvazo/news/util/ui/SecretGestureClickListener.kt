/*
 * Counts taps inside a time window and runs the callback once enough taps land in that window.
 */
package ca.zenvazo.news.util.ui

import android.view.View

class SecretGestureClickListener(
    private val secretGestureListener: () -> Unit
) : View.OnClickListener {
    private var versionInfoClickCount = 0
    private var versionInfoFirstClickTime: Long = 0L
    private val clickCountNeeded = 6
    private val maxDelay = 10000

    override fun onClick(view: View) {
        val currentTime = System.currentTimeMillis()

        // A zero start time means no window is open, so the first tap always opens one.
        if (versionInfoFirstClickTime != 0L && currentTime - versionInfoFirstClickTime <= maxDelay) {
            versionInfoClickCount++
        } else {
            // First click, or the time window has expired: start a new count
            versionInfoFirstClickTime = currentTime
            versionInfoClickCount = 1
        }

        if (versionInfoClickCount >= clickCountNeeded) {
            // The count resets but the window does not, so the next tap in the same window counts
            // as one and six more are needed to fire again.
            versionInfoClickCount = 0
            secretGestureListener.invoke()
        }
    }
}
