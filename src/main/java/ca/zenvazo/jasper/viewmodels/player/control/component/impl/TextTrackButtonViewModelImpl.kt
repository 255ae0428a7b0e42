/*
 * Turns player state into the reactive properties of a closed-caption toggle button. The selected
 * state, image and accessibility label all follow the player's textTrackActive stream, and each
 * tap is forwarded to the action delegate. Visibility is decided from the caption configuration
 * read at construction. If captions are not enabled, the button is always hidden. Otherwise four
 * hiding flags are combined and passed through resolveHidden, and the result is delivered on the
 * UI thread. The accessibility-element flag is built from shouldBeAccessible and that final hidden
 * stream.
 */
package ca.zenvazo.jasper.viewmodels.player.control.component.impl

import ca.zenvazo.jasper.api.config.models.isEnabled
import ca.zenvazo.jasper.api.config.models.isStylable
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.KorePlayerProperties
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.viewmodels.player.control.JasperControlActionDelegate
import ca.zenvazo.jasper.viewmodels.player.overlay.isAccessibilityElement
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.UIThreadDispatchQueue
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.observeOn
import com.dralanor.trikot.streams.reactive.reverse
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.processors.NTuple4
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.dralanor.trikot.viewmodels.resource.TrikotImageResource
import org.reactivestreams.Publisher

class TextTrackButtonViewModelImpl(
    i18n: I18N,
    korePlayerProperties: KorePlayerProperties,
    shouldBeAccessible: Publisher<Boolean>,
    hideControlsWhileScrubbing: Publisher<Boolean>,
    hasMultipleLanguages: Publisher<Boolean>,
    shouldHideAtEnd: Publisher<Boolean>,
    actionDelegate: JasperControlActionDelegate
) : MutableButtonViewModel() {

    override var selected: Publisher<Boolean> = korePlayerProperties.textTrackActive
    override var imageResource = korePlayerProperties.textTrackActive.map(::imageResourceFor)
    /**
     * The action publisher emits a single action; every tap runs onTapTextTrack with the delegate
     * captured here.
     */
    override var action = just(ViewModelAction { onTapTextTrack(actionDelegate) })
    /**
     * The configuration is read once, when the property is initialised, so the choice between the
     * two branches is fixed for the life of this view model.
     */
    override var hidden = korePlayerProperties.configuration.playerConfiguration?.closedCaptions
        .isEnabled
        .let { closedCaptionsEnabled ->
            if (closedCaptionsEnabled) {
                // switchMap drops the inner stream from the previous tuple whenever any of the
                // four flags changes. For example, a subscription to isTextTrackAvailable ends as
                // soon as scrubbing starts hiding controls.
                hideControlsWhileScrubbing.safeCombine(
                        hasMultipleLanguages,
                        korePlayerProperties.isFloating,
                        shouldHideAtEnd
                    )
                    .switchMap { args ->
                        resolveHidden(korePlayerProperties, args)
                    }
            } else {
                // When captions are disabled, the button stays hidden whatever the other flags
                // say.
                just(true)
            }
        }.observeOn(UIThreadDispatchQueue())
    /**
     * The label describes what a tap would do: "disable" while captions are active and "enable"
     * while they are off.
     */
    override var accessibilityLabel = selected.map(buildAccessibilityLabel(i18n))
    /**
     * Because this uses the final hidden stream, a button hidden by configuration is also never
     * reported as an active accessibility element, whenever the helper requires hidden to be
     * false.
     */
    override var isAccessibilityElement: Publisher<Boolean> = isAccessibilityElement(shouldBeAccessible, hidden)

    companion object {
        private fun onTapTextTrack(actionDelegate: JasperControlActionDelegate) =
            actionDelegate.onTapTextTrackButton()

        // Returns a lambda for map; i18n is captured once, and each emitted boolean picks one of
        // two translation keys.
        private fun buildAccessibilityLabel(i18n: I18N) = { isSelected: Boolean ->
            if (isSelected) {
                i18n.get(JasperKWordTranslation.ACCESSIBILITY_DISABLE_CLOSED_CAPTION_BUTTON)
            } else {
                i18n.get(JasperKWordTranslation.ACCESSIBILITY_ENABLE_CLOSED_CAPTION_BUTTON)
            }
        }

        // The active selector passes a third entry, which is the active image again; the inactive
        // selector passes only two.
        private fun imageResourceFor(isSelected: Boolean) = if (isSelected) {
            StateSelector<TrikotImageResource>(
                JasperImageResource.CLOSED_CAPTIONS_BUTTON_ACTIVE,
                JasperImageResource.CLOSED_CAPTIONS_BUTTON_ACTIVE_HIGHLIGHTED,
                JasperImageResource.CLOSED_CAPTIONS_BUTTON_ACTIVE
            )
        } else {
            StateSelector<TrikotImageResource>(
                JasperImageResource.CLOSED_CAPTIONS_BUTTON_INACTIVE,
                JasperImageResource.CLOSED_CAPTIONS_BUTTON_INACTIVE_HIGHLIGHTED
            )
        }

        // When nothing else hides the button and captions aren't stylable, it follows text track availability.
        private fun resolveHidden(
            korePlayerProperties: KorePlayerProperties,
            args: NTuple4<Boolean, Boolean, Boolean, Boolean>
        ): Publisher<Boolean> {
            // The components arrive in the order given to safeCombine: scrubbing, multiple
            // languages, floating, hide at end.
            val hideControlsWhileScrubbing = args.component1()
            val hasMultipleLanguages = args.component2()
            val isFloating = args.component3()
            val shouldHideAtEnd = args.component4()
            // The button is eligible only when all four flags are false. Any single true flag
            // forces hidden = true below.
            val shouldEnable =
                !hideControlsWhileScrubbing && !hasMultipleLanguages && !isFloating && !shouldHideAtEnd
            val shouldAllowCloseCaptionConfig = korePlayerProperties
                .configuration.playerConfiguration?.closedCaptions.isStylable
            // Worked case: all flags false and captions not stylable gives hidden = reverse of
            // isTextTrackAvailable. So availability true → visible, and false → hidden. If
            // captions are stylable, the result is just(true) even when every flag is false.
            return if (shouldEnable && !shouldAllowCloseCaptionConfig) {
                korePlayerProperties.isTextTrackAvailable.reverse()
            } else {
                just(true)
            }
        }
    }
}
