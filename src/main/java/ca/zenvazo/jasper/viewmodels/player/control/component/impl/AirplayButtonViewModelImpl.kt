/*
 * Builds the state of the real AirPlay button from player properties. Visibility comes from
 * shouldHideAirplayButton with isFakeButton false, so the ad rule result is used as is and not
 * inverted. The active image shows while the player reports AirPlay streaming, and a tap is
 * forwarded to the action delegate. Accessibility exposure is derived from the same hidden stream,
 * so both change together.
 */
package ca.zenvazo.jasper.viewmodels.player.control.component.impl

import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.KorePlayerProperties
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.viewmodels.player.control.JasperControlActionDelegate
import ca.zenvazo.jasper.viewmodels.player.overlay.isAccessibilityElement
import com.dralanor.trikot.datasources.extensions.filterValue
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.dralanor.trikot.viewmodels.resource.TrikotImageResource
import org.reactivestreams.Publisher

class AirplayButtonViewModelImpl(
    i18n: I18N,
    korePlayerProperties: KorePlayerProperties,
    shouldBeAccessible: Publisher<Boolean>,
    hideControlsWhileScrubbing: Publisher<Boolean>,
    actionDelegate: JasperControlActionDelegate
) : MutableButtonViewModel() {
    private val contentMetadata = korePlayerProperties.contentMetadata.filterValue()
    /**
     * Lets shouldHideAirplayButton pick the live or VOD AirPlay configuration flag for the current
     * content.
     */
    private val isLive = contentMetadata.map { it.isLive }
    /**
     * Hidden while scrubbing hides controls, or when AirPlay is disallowed for this content,
     * unavailable or the player is floating. Otherwise the button hides exactly when the ad rule
     * prevents AirPlay.
     */
    override var hidden: Publisher<Boolean> = shouldHideAirplayButton(
        isLive = isLive,
        hideControlsWhileScrubbing = hideControlsWhileScrubbing,
        korePlayerProperties = korePlayerProperties,
        isFakeButton = false
    )
    /**
     * The active image sits in the third position, paired with selected below, and the second
     * position is left null.
     */
    override var imageResource: Publisher<StateSelector<TrikotImageResource>> = just(
        StateSelector(
            JasperImageResource.AIRPLAY_BUTTON,
            null,
            JasperImageResource.AIRPLAY_BUTTON_ACTIVE
        )
    )
    override var selected: Publisher<Boolean> = korePlayerProperties.isAirplayStreaming
    override var action: Publisher<ViewModelAction> = just(
        ViewModelAction {
            actionDelegate.onTapAirplayButton()
        }
    )
    override var accessibilityLabel: Publisher<String> = just(i18n[JasperKWordTranslation.ACCESSIBILITY_AIRPLAY_BUTTON])
    /**
     * Built from hidden, so the button is exposed to accessibility only in step with its
     * visibility.
     */
    override var isAccessibilityElement: Publisher<Boolean> = shouldBeAccessible.isAccessibilityElement(hidden)
}
