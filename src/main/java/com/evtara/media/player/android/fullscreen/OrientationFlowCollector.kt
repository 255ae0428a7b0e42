/*
 * Turns each fullscreen change into a forced orientation: true locks the activity to sensor
 * landscape and false to sensor portrait. It then starts the matching listener watch, so the
 * default orientation returns once the user rotates the device away.
 */
package com.evtara.media.player.android.fullscreen

import android.app.Activity
import android.content.pm.ActivityInfo

import kotlinx.coroutines.flow.FlowCollector

class OrientationFlowCollector(
    private val activity: Activity,
    private val orientationEventListener: FullscreenPlayerOrientationEventListener,
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        when (value) {
            true -> {
                activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                orientationEventListener.watchForLandscapeChanges()
            }
            false -> {
                activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
                orientationEventListener.watchForPortraitChanges()
            }
        }
    }
}
