/*
 * Presents an AirPlay button that never starts AirPlay. Its icon is a fixed temporarily-disabled
 * image, and each tap shows a toast saying AirPlay is not supported, then reports a player
 * interaction to the action delegate. Visibility is delegated to shouldHideAirplayButton, fed with
 * the live flag from content metadata, the scrubbing stream and the player properties.
 * Accessibility is derived from that hidden stream. Properties initialize in declaration order, so
 * contentMetadata, liveStatus and hidden must stay above the members that read them.
 */
package ca.zenvazo.jasper.viewmodels.player.control.component.impl

import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.KorePlayerProperties
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.toast.JasperToast
import ca.zenvazo.jasper.toast.JasperToastAutoHide
import ca.zenvazo.jasper.toast.JasperToastBackground
import ca.zenvazo.jasper.toast.JasperToastPosition
import ca.zenvazo.jasper.toast.JasperToastTextAlignment
import ca.zenvazo.jasper.toast.ToastUseCase
import ca.zenvazo.jasper.viewmodels.player.control.JasperControlActionDelegate
import ca.zenvazo.jasper.viewmodels.player.overlay.isAccessibilityElement
import com.dralanor.trikot.datasources.extensions.filterValue
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.dralanor.trikot.viewmodels.resource.TrikotImageResource
import org.reactivestreams.Publisher

class FakeAirplayButtonViewModelImpl constructor(
    i18n: I18N,
    korePlayerProperties: KorePlayerProperties,
    shouldBeAccessible: Publisher<Boolean>,
    hideControlsWhileScrubbing: Publisher<Boolean>,
    toastUseCase: ToastUseCase,
    actionDelegate: JasperControlActionDelegate,
) : MutableButtonViewModel() {
    private val contentMetadata = korePlayerProperties.contentMetadata.filterValue()
    /**
     * Live flag read from each metadata value that filterValue lets through; hidden is the only
     * member that consumes it.
     */
    private val liveStatus = contentMetadata.map { content -> content.isLive }

    /**
     * Only the normal state is given an image, and it is a constant stream, so the icon never
     * changes over time.
     */
    override var imageResource: Publisher<StateSelector<TrikotImageResource>> = just(
        StateSelector<TrikotImageResource>(
            normal = JasperImageResource.AIRPLAY_BUTTON_TEMPORARILY_DISABLED
        )
    )

    override var action: Publisher<ViewModelAction> = just(
        ViewModelAction {
            // The toast hides itself but keeps its close button, so the user can also dismiss it
            // early.
            toastUseCase.displayToast(
                JasperToast.Value(
                    message = i18n.get(JasperKWordTranslation.AIRPLAY_NOT_SUPPORTED_TOAST),
                    autoHide = JasperToastAutoHide.Enabled(hideCloseButton = false),
                    position = JasperToastPosition.TOP,
                    textAlignment = JasperToastTextAlignment.CENTERED,
                    backgroundOpacity = JasperToastBackground.SEMI_TRANSPARENT
                )
            )
            actionDelegate.onPlayerInteraction()
        }
    )

    override var hidden: Publisher<Boolean> = shouldHideAirplayButton(
        isLive = liveStatus,
        hideControlsWhileScrubbing = hideControlsWhileScrubbing,
        korePlayerProperties = korePlayerProperties,
        isFakeButton = true // pretending device is compatible with Airplay hence we always show unsupported toast
    )

    /**
     * The label is resolved once, when the view model is constructed, and is not re-read later.
     */
    override var accessibilityLabel: Publisher<String> = just(i18n.get(JasperKWordTranslation.AIRPLAY_NOT_SUPPORTED_ACCESSIBILITY))

    /**
     * Reads hidden, so it must stay declared after it; moved above, it would receive an
     * uninitialized value.
     */
    override var isAccessibilityElement: Publisher<Boolean> = isAccessibilityElement(
        controlsShouldBeAccessible = shouldBeAccessible,
        hidden = hidden
    )
}
