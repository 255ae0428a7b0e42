/*
 * Builds the end-screen content strip. Its title text and button accessibility labels are looked
 * up once from i18n, and the items publisher is passed straight through. Visibility comes from
 * combining the overlay, floating and item streams. The platform and the related-content flag are
 * fixed at construction, while the other four inputs are publishers that can keep emitting.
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

class ContentStripViewModelImpl(
    override val items: Publisher<List<JasperContentStripItemViewModel>>,
    isEndScreenOverlayHidden: Publisher<Boolean>,
    isFloating: Publisher<Boolean>,
    isUpNextOverlayHidden: Publisher<Boolean>,
    platform: JasperPlatform,
    isRelatedContentEnabled: Boolean,
    i18n: I18N
) : MutableViewModel(), JasperContentStripViewModel {
    override val title = label { it.bindWatchNextText(i18n) }

    override val nextButton = button { it.bindNextButtonLabel(i18n) }

    override val previousButton = button { it.bindPreviousButtonLabel(i18n) }

    /**
     * Hidden if related content is off, the end-screen overlay is hidden, the player is floating,
     * the item list is empty, or, on any platform but TVOS, the up-next overlay is showing.
     * Example: with items present, not floating, the end screen shown and up-next showing, the
     * strip is hidden on a non-TVOS platform but visible on TVOS.
     */
    override var hidden = safeCombine(
        isEndScreenOverlayHidden,
        isFloating,
        items,
        isUpNextOverlayHidden
    ).map { (endScreenOverlayHidden, floating, contentItems, upNextOverlayHidden) ->
        !isRelatedContentEnabled || endScreenOverlayHidden || floating || contentItems.isEmpty() || (platform != JasperPlatform.TVOS && !upNextOverlayHidden)
    }
    /**
     * Read once when the view model is created, and false when no platform information is
     * configured.
     */
    override val shouldDisableAnimations: Boolean = JasperConfiguration.platformInformation?.shouldDisableAnimations ?: false

    private fun MutableButtonViewModel.bindPreviousButtonLabel(i18n: I18N) {
        accessibilityLabel = just(i18n[JasperKWordTranslation.ACCESSIBILITY_END_SCREEN_PREVIOUS_BUTTON])
    }

    private fun MutableLabelViewModel.bindWatchNextText(i18n: I18N) {
        text = just(i18n[JasperKWordTranslation.END_SCREEN_WATCH_NEXT])
    }

    private fun MutableButtonViewModel.bindNextButtonLabel(i18n: I18N) {
        accessibilityLabel = just(i18n[JasperKWordTranslation.ACCESSIBILITY_END_SCREEN_NEXT_BUTTON])
    }
}
