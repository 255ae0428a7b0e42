/*
 * Derives the state of a "next content" button from up-next metadata and the player state. The
 * availability stream feeds `hidden`, and `hidden` in turn feeds the accessibility flag, so the
 * button is shown only when unlocked up-next content exists and playback has ended. A tap passes
 * the metadata publisher itself, not a single value, to the action delegate.
 */
package ca.zenvazo.jasper.viewmodels.player.control.component.impl

import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.KorePlayerProperties
import ca.zenvazo.jasper.player.models.JasperUpNextMetadata
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.utils.JasperOptional
import ca.zenvazo.jasper.viewmodels.player.control.JasperControlActionDelegate
import ca.zenvazo.jasper.viewmodels.player.overlay.isAccessibilityElement
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.startWith
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.dralanor.trikot.viewmodels.resource.TrikotImageResource
import org.reactivestreams.Publisher

/**
 * The "Next content" button view model.
 */
internal class NextContentButtonViewModelImpl(
    korePlayerProperties: KorePlayerProperties,
    shouldBeAccessible: Publisher<Boolean>,
    upNextMetadata: Publisher<JasperOptional<JasperUpNextMetadata>>,
    actionDelegate: JasperControlActionDelegate
) : MutableButtonViewModel() {
    /**
     * True only when metadata is present and `isLocked` is false; an empty optional gives `null ==
     * false`, which is false. `startWith(false)` keeps the button hidden until metadata arrives.
     */
    val upNextAvailable = upNextMetadata.map { it.value?.isLocked == false }
        .distinctUntilChanged()
        .startWith(false)

    override var imageResource: Publisher<StateSelector<TrikotImageResource>> =
        just(StateSelector(JasperImageResource.NEXT_CONTENT_BUTTON, JasperImageResource.NEXT_CONTENT_BUTTON_HIGHLIGHTED))

    /**
     * Visible only when both conditions hold, for example available true and state `ENDED` gives
     * false; available true with any other state gives true.
     */
    override var hidden: Publisher<Boolean> = upNextAvailable
        .safeCombine(korePlayerProperties.playerState)
        .map { (isUpNextAvailable, state) -> !isUpNextAvailable || state != JasperPlayerState.ENDED }

    override var isAccessibilityElement: Publisher<Boolean> = isAccessibilityElement(
        controlsShouldBeAccessible = shouldBeAccessible,
        hidden = hidden,
    )

    override var action: Publisher<ViewModelAction> = just(ViewModelAction { actionDelegate.onTapNextContentButton(upNextMetadata) })
}
