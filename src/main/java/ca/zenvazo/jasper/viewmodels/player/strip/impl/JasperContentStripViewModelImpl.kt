/*
 * Builds the strip of related content shown on the end screen. It has a localized title, previous
 * and next buttons with localized accessibility labels, and the item list passed in. Its hidden
 * flag comes from four publishers and two fixed settings. All texts are looked up once through
 * i18n during construction, so a later language change does not reach them.
 */
package ca.zenvazo.jasper.viewmodels.player.strip.impl

import ca.zenvazo.jasper.JasperConfiguration
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.viewmodels.button
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.player.strip.JasperContentStripItemViewModel
import ca.zenvazo.jasper.viewmodels.player.strip.JasperContentStripViewModel
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import org.reactivestreams.Publisher

class JasperContentStripViewModelImpl(
    override val items: Publisher<List<JasperContentStripItemViewModel>>,
    isEndScreenOverlayHidden: Publisher<Boolean>,
    isFloating: Publisher<Boolean>,
    isUpNextOverlayHidden: Publisher<Boolean>,
    platform: JasperPlatform,
    isRelatedContentEnabled: Boolean,
    i18n: I18N,
) : MutableViewModel(), JasperContentStripViewModel {
    override val title = label { configureTitle(i18n, this) }
    override val nextButton = button { configureNextButton(i18n, this) }
    override val previousButton = button { configurePreviousButton(i18n, this) }

    /**
     * The strip is hidden when related content is off, when the end-screen overlay flag is true,
     * when the player is floating or when the list is empty. On any platform but tvOS it is also
     * hidden while the up-next overlay shows; && binds tighter than ||, so the tvOS check guards
     * only that last term. Example: on tvOS with three items and every flag false, the strip stays
     * visible even while up-next shows.
     */
    override var hidden: Publisher<Boolean> = isEndScreenOverlayHidden.safeCombine(isFloating, items, isUpNextOverlayHidden)
        .map { (hasHiddenOverlay, isFloating, items, isUpNextOverlayHidden) ->
            !isRelatedContentEnabled || hasHiddenOverlay || isFloating || items.isEmpty() ||
                platform != JasperPlatform.TVOS && !isUpNextOverlayHidden
        }
    /**
     * Read once at construction; a null platformInformation gives false.
     */
    override val shouldDisableAnimations: Boolean = JasperConfiguration.platformInformation?.shouldDisableAnimations ?: false

    /**
     * These helpers run inside the button and label builders above and set only the accessibility
     * label or text.
     */
    private fun configurePreviousButton(i18n: I18N, previousButton: MutableButtonViewModel) {
        previousButton.accessibilityLabel = just(i18n.get(JasperKWordTranslation.ACCESSIBILITY_END_SCREEN_PREVIOUS_BUTTON))
    }

    private fun configureNextButton(i18n: I18N, nextButton: MutableButtonViewModel) {
        nextButton.accessibilityLabel = just(i18n.get(JasperKWordTranslation.ACCESSIBILITY_END_SCREEN_NEXT_BUTTON))
    }

    private fun configureTitle(i18n: I18N, title: MutableLabelViewModel) {
        title.text = just(i18n.get(JasperKWordTranslation.END_SCREEN_WATCH_NEXT))
    }
}
