/*
 * Drives the display-mode size toggle used during fullscreen playback. A local expanded flag,
 * flipped on each tap, is combined with the shared fullscreen stream so the button reads as
 * selected only while both are true, and the image and accessibility label follow that selected
 * state. Visibility depends on the zoom setting, scrubbing, fullscreen, the device's zoom
 * capability and AirPlay streaming, and is delivered on the UI thread. Accessibility status is
 * derived from the caller's flag together with the hidden stream.
 */
package ca.zenvazo.jasper.viewmodels.player.control.component.impl

import ca.zenvazo.jasper.api.config.models.isZoomEnabled
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.DeviceScreenSizeUseCase
import ca.zenvazo.jasper.player.KorePlayerProperties
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.viewmodels.player.control.JasperControlActionDelegate
import ca.zenvazo.jasper.viewmodels.player.overlay.isAccessibilityElement

import com.dralanor.trikot.foundation.concurrent.dispatchQueue.UIThreadDispatchQueue
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.observeOn
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.dralanor.trikot.viewmodels.resource.TrikotImageResource

import org.reactivestreams.Publisher

    class DisplayModeButtonViewModelImpl(
        i18n: I18N,
        korePlayerProperties: KorePlayerProperties,
        shouldBeAccessible: Publisher<Boolean>,
        hideControlsWhileScrubbing: Publisher<Boolean>,
        actionDelegate: JasperControlActionDelegate,
        deviceScreenSizeUseCase: DeviceScreenSizeUseCase
    ) : MutableButtonViewModel() {

        /**
         * Shared so selected and hidden reuse one upstream subscription to the fullscreen state.
         */
        private val fullscreen = korePlayerProperties.isFullscreen.shared()
        /**
         * Starts collapsed and is written only by toggleDisplayMode; its value survives leaving
         * fullscreen, so re-entering fullscreen restores the selected look.
         */
        val expandedState: BehaviorSubject<Boolean> = Publishers.behaviorSubject(false)
        /**
         * Lazy, so the device zoom publisher is fetched only the first time scrubbing emits false
         * with zoom enabled, then reused for later emissions.
         */
        private val deviceCanZoom = lazy { deviceScreenCanZoom(deviceScreenSizeUseCase) }


        /**
         * Fullscreen true and expanded true give true; leaving fullscreen turns it false without
         * resetting expandedState.
         */
        override var selected: Publisher<Boolean> = expandedState.safeCombine(fullscreen).map(::isBothTrue)

        /**
         * With zoom disabled in configuration the button is always hidden, a check made once at
         * construction. Repeated values are dropped by distinctUntilChanged, and emissions are
         * delivered on the UI dispatch queue.
         */
        override var hidden: Publisher<Boolean> =
                (if (korePlayerProperties.configuration.playerConfiguration.isZoomEnabled) {
                    // Scrubbing true hides the button outright, and switchMap discards the
                    // combined stream so its state is ignored until scrubbing ends.
                    hideControlsWhileScrubbing.switchMap {
                        when {
                            it -> true.just()
                            else -> fullscreen.safeCombine(
                                deviceCanZoom.value,
                                korePlayerProperties.isAirplayStreaming
                            )
                                .map(::isHiddenByState)
                                .distinctUntilChanged()
                        }
                    }
                } else true.just())
                    .observeOn(UIThreadDispatchQueue())

        override var imageResource: Publisher<StateSelector<TrikotImageResource>> = selected.map { imageResourceFor(it) }

        override var action: Publisher<ViewModelAction> = ViewModelAction { onDisplayModeTapped(actionDelegate) }.just()

        override var accessibilityLabel: Publisher<String> = selected.map { accessibilityLabelFor(i18n, it) }

        override var isAccessibilityElement: Publisher<Boolean> = isAccessibilityElement(shouldBeAccessible, hidden)

        companion object {
            // Selected uses the active artwork, unselected the default pair.
            private fun imageResourceFor(isSelected: Boolean): StateSelector<TrikotImageResource> = when (isSelected) {
                true -> {
                    val idle = JasperImageResource.DISPLAY_MODE_BUTTON_ACTIVE
                    val highlighted = JasperImageResource.DISPLAY_MODE_BUTTON_ACTIVE_HIGHLIGHTED
                    StateSelector(idle, highlighted, idle)
                }
                false -> StateSelector(
                    JasperImageResource.DISPLAY_MODE_BUTTON,
                    JasperImageResource.DISPLAY_MODE_BUTTON_HIGHLIGHTED
                )
            }

            private fun isBothTrue(pair: Pair<Boolean, Boolean>) = pair.first && pair.second

            // Visible only when fullscreen, the screen can zoom and AirPlay is off: (true, true,
            // false) gives false, while (true, true, true) or (false, true, false) gives true.
            private fun isHiddenByState(triple: Triple<Boolean, Boolean, Boolean>): Boolean {
                val (fullscreen, deviceScreenCanZoom, isAirplayStreaming) = triple
                return !deviceScreenCanZoom || !fullscreen || isAirplayStreaming
            }

            private fun deviceScreenCanZoom(dssuc: DeviceScreenSizeUseCase): Publisher<Boolean> = dssuc.deviceScreenCanZoom

            // The label names what a tap will do: decrease size when selected, increase otherwise.
            private fun accessibilityLabelFor(i18n: I18N, isSelected: Boolean) = when (isSelected) {
                true -> i18n[JasperKWordTranslation.ACCESSIBILITY_DISPLAY_MODE_DECREASE_SIZE_BUTTON]
                false -> i18n[JasperKWordTranslation.ACCESSIBILITY_DISPLAY_MODE_INCREASE_SIZE_BUTTON]
            }
        }

        /**
         * Reads the subject's current value through a one-shot promise and flips it when that
         * value arrives.
         */
        private fun onDisplayModeTapped(provider: JasperControlActionDelegate) {
            Promise.from(expandedState).onSuccess { toggleDisplayMode(provider, it) }
        }

        /**
         * Reports the interaction to the delegate before writing, then stores the opposite value,
         * which re-emits through selected, the image and the label.
         */
        private fun toggleDisplayMode(provider: JasperControlActionDelegate, isSelected: Boolean) {
            provider.onPlayerInteraction()
            expandedState.value = isSelected.not()
        }

    }
