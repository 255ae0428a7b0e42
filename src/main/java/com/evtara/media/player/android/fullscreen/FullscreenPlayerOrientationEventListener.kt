/*
 * Follows device rotation after the activity has been forced into landscape or portrait, and hands
 * control back to the default orientation once the user has followed and then turned away. A watch
 * call stores a state and enables sensor callbacks. onOrientationChanged then advances from the
 * watch step to the switch step. On a matching angle it sets the requested orientation, clears the
 * state and disables itself.
 */
package com.evtara.media.player.android.fullscreen

import android.app.Activity
import android.provider.Settings
import android.view.OrientationEventListener

import unnamed.OrientationState

class FullscreenPlayerOrientationEventListener(
    private val activity: Activity,
    private val defaultOrientation: Int
) : OrientationEventListener(activity) {

    private var orientationState: OrientationState? = null

    /**
     * Reads the system auto-rotate setting; a missing value falls back to 0, which counts as off,
     * so the switch steps keep waiting.
     */
    fun isAutoRotateEnabled(): Boolean {
        return Settings.System.getInt(
            activity.contentResolver,
            Settings.System.ACCELEROMETER_ROTATION,
            0
        ) == 1
    }

    fun setOrientationState(state: OrientationState) {
        orientationState = state
        // Callbacks arrive only after a state is set; a second call simply replaces the current
        // state.
        enable()
    }

    fun watchForLandscapeChanges() {
        setOrientationState(OrientationState.WATCH_FOR_LANDSCAPE_CHANGES)
    }

    fun watchForPortraitChanges() {
        setOrientationState(OrientationState.WATCH_FOR_PORTRAIT_CHANGES)
    }

    // Waits for the device to physically reach the forced orientation, then restores
    // the default orientation once it is turned away again (only with auto-rotate on).
    override fun onOrientationChanged(orientation: Int) {
        when (orientationState) {
            OrientationState.WATCH_FOR_LANDSCAPE_CHANGES -> {
                // Angles near 90 or 270 degrees mean the device is held sideways, so the forced
                // landscape has been reached.
                if (orientation in 60..120 || orientation in 240..300) {
                    orientationState = OrientationState.SWITCH_FROM_LANDSCAPE_TO_DEFAULT
                }
            }
            OrientationState.SWITCH_FROM_LANDSCAPE_TO_DEFAULT -> {
                if (isAutoRotateEnabled()) {
                    // Only angles within about 40 degrees of upright get past this check; for
                    // example, 30 or 330 restore the default while 90 keeps waiting.
                    if (orientation in 41..319) return
                    activity.requestedOrientation = defaultOrientation
                    orientationState = null
                    disable()
                }
            }
            OrientationState.WATCH_FOR_PORTRAIT_CHANGES -> {
                // Near 0 degrees (300..359 or 0..45) the device is upright, matching the forced
                // portrait.
                if (orientation in 300..359 || orientation in 0..45) {
                    orientationState = OrientationState.SWITCH_FROM_PORTRAIT_TO_DEFAULT
                }
            }
            OrientationState.SWITCH_FROM_PORTRAIT_TO_DEFAULT -> {
                if (isAutoRotateEnabled()) {
                    // Turning sideways again, for example to 90 or 270, releases the portrait lock
                    // to the default orientation.
                    if (orientation in 240..300 || orientation in 60..130) {
                        activity.requestedOrientation = defaultOrientation
                        orientationState = null
                        disable()
                    }
                }
            }
            // No watch is active, so angle reports are ignored.
            null -> return
        }
    }
}
