/*
 * Holds the tvOS debug tab's version and device model buttons and counts clicks on each to unlock
 * a hidden view. Each button's action increments its own atomic counter and then checks both
 * counts; `onShow` runs only when both have reached four, after which both counts restart at zero.
 */
package ca.zenvazo.jasper.viewmodels.player.debug.impl

import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.viewmodels.button
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import kotlinx.atomicfu.atomic

class TvOsDebugTabHandler(
    i18N: I18N,
    jasperVersionName: String,
    model: String,
    private val onShow: () -> Unit
) {
    private val versionClicks = atomic(0)
    private val modelClicks = atomic(0)

    val tvOSJasperVersionButton: MutableButtonViewModel = button {
        configureVersionButton(i18N, jasperVersionName, it)
    }

    val tvOSDeviceModelButton: MutableButtonViewModel = button {
        configureDeviceModelButton(i18N, model, it)
    }

    private companion object {

        /**
         * Written as extensions on the handler so the companion can reach its private counters and
         * threshold check.
         */
        fun TvOsDebugTabHandler.configureDeviceModelButton(
            i18N: I18N,
            deviceModel: String,
            model: MutableButtonViewModel
        ) {
            // Text has the form "<translated label>: <model>", fixed at construction.
            model.text = (i18N.get(JasperKWordTranslation.DEBUG_OVERLAY_DEVICE_MODEL) + ": " + deviceModel).just()
            model.action = ViewModelAction {
                onDeviceModelClicked()
            }.just()
        }

        fun TvOsDebugTabHandler.configureVersionButton(
            i18N: I18N,
            jasperVersionName: String,
            model: MutableButtonViewModel
        ) {
            model.text = (i18N.get(JasperKWordTranslation.DEBUG_OVERLAY_VERSION_LABEL) + ": " + jasperVersionName).just()
            model.action = ViewModelAction {
                onVersionClicked()
            }.just()
        }

        fun TvOsDebugTabHandler.onVersionClicked() {
            versionClicks.value++
            unlockIfThresholdReached()
        }

        fun TvOsDebugTabHandler.onDeviceModelClicked() {
            modelClicks.value++
            unlockIfThresholdReached()
        }
    }

    private fun unlockIfThresholdReached() {
        // Clicks may come in any order, and extra clicks on one button count toward the total.
        // Example: six version clicks and three model clicks do nothing; the fourth model click
        // gives 6 and 4, resets both counts and calls `onShow`.
        if (versionClicks.value >= 4 && modelClicks.value >= 4) {
            versionClicks.value = 0
            modelClicks.value = 0
            onShow()
        }
    }
}
