/*
 * Builds the cast up-next card from the remote use case's up-next item stream. The stream is
 * shared, so the content label, the episode label and the play button's spoken label all read one
 * upstream subscription. The labels show only active items, while the play and dismiss buttons
 * call playNextContent and stopNextContent on the use case. The card and its labels stay out of
 * accessibility, which leaves the two buttons as the accessible elements while the card is not
 * hidden.
 */
package ca.zenvazo.jasper.viewmodels.cast.upnext

import ca.zenvazo.jasper.cast.usecase.JasperCastRemoteUseCase
import ca.zenvazo.jasper.i18n.JasperDynamicI18N
import ca.zenvazo.jasper.i18n.get
import ca.zenvazo.jasper.i18n.t
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.viewmodels.button
import ca.zenvazo.jasper.viewmodels.label
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.reverse
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.viewmodels.ViewModelAccessibilityHint
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import org.reactivestreams.Publisher

internal class CastUpNextViewModelImpl(
    dynamicI18N: JasperDynamicI18N,
    castRemoteUseCase: JasperCastRemoteUseCase,
    override var hidden: Publisher<Boolean>,
) : MutableViewModel(),
    JasperCastUpNextViewModel {
    /**
     * The card itself is never an accessibility element; screen readers reach it through its
     * buttons.
     */
    override var isAccessibilityElement: Publisher<Boolean> = just(false)

    private val upNextItem = castRemoteUseCase.upNextItem.shared()

    override val titleLabel =
        label {
            accessibilityElement = just(false)
            text = dynamicI18N.i18N.get(JasperKWordTranslation.UP_NEXT_CONTINUE_WATCHING)
        }

    override val contentLabel =
        label {
            accessibilityElement = just(false)

            // Null and inactive items are dropped, so the label updates only for an active up-next
            // item.
            text =
                upNextItem
                    .filter { it?.isActive ?: false }
                    .map { it.contentName }
        }

    override val episodeLabel =
        label {
            accessibilityElement = just(false)

            // Uses the same filter as the content label but reads episodeInfo.
            text =
                upNextItem
                    .filter { it?.isActive ?: false }
                    .map { it.episodeInfo }
        }

    override val playButton =
        button {
            accessibilityElement = this@CastUpNextViewModelImpl.hidden.reverse()
            // Rebuilt for every up-next item, inactive ones included. The nextContent argument
            // joins name and episode with a comma, so "Show" and "S1 E2" give "Show, S1 E2".
            accessibilityLabel =
                upNextItem
                    .switchMap { nextItem ->
                        dynamicI18N.i18N.t(
                            JasperKWordTranslation.ACCESSIBILITY_CAST_UP_NEXT_PROGRESS,
                            "nextContent" to "${nextItem.contentName}, ${nextItem.episodeInfo}",
                        )
                    }
            // Re-created whenever the translation set emits, so the hint follows a language
            // change.
            accessibilityHint =
                dynamicI18N.i18N.map { i18n ->
                    ViewModelAccessibilityHint(
                        i18n.get(JasperKWordTranslation.ACCESSIBILITY_UP_NEXT_PLAY),
                    )
                }
            // StateSelector pairs the normal image with the one shown while highlighted.
            imageResource = just(StateSelector(JasperImageResource.PLAY_BUTTON, JasperImageResource.PLAY_BUTTON_HIGHLIGHTED))
            action = just(ViewModelAction { castRemoteUseCase.playNextContent() })
        }

    override val stopButton =
        button {
            // Announced only while the card is not hidden, like the play button.
            accessibilityElement = this@CastUpNextViewModelImpl.hidden.reverse()
            accessibilityLabel = dynamicI18N.i18N.get(JasperKWordTranslation.ACCESSIBILITY_UP_NEXT_DISMISS)
            imageResource = just(StateSelector(JasperImageResource.CAST_DISMISS_BUTTON, JasperImageResource.CAST_DISMISS_BUTTON_HIGHLIGHTED))
            action = just(ViewModelAction { castRemoteUseCase.stopNextContent() })
        }
}
