/*
 * Builds the content switcher panel button, whose visibility depends on configuration, scrubbing,
 * floating, fullscreen and the content metadata. When the VOD content switcher is enabled, each
 * (hideControlsWhileScrubbing, isFloating) pair is switched into either a constant hidden value or
 * a combination of fullscreen, episodic and live flags. The resulting visibility is delivered on
 * the UI thread queue. The episodic and live flags come from private publishers over the player's
 * content metadata, which the companion functions read through the instance passed in.
 * Accessibility expansion tracks whether the content switcher is the opened panel.
 */
package ca.zenvazo.jasper.viewmodels.player.control.component.impl

import ca.zenvazo.jasper.api.config.models.isEnabled
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.KorePlayerProperties
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.viewmodels.player.JasperPanel
import ca.zenvazo.jasper.viewmodels.player.buttons.impl.MutablePanelButtonViewModel
import ca.zenvazo.jasper.viewmodels.player.control.JasperControlActionDelegate
import com.dralanor.trikot.datasources.extensions.filterValue
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.UIThreadDispatchQueue
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.observeOn
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.dralanor.trikot.viewmodels.resource.TrikotImageResource
import org.reactivestreams.Publisher

class ContentSwitcherPanelButtonViewModelImpl(
    i18n: I18N,
    korePlayerProperties: KorePlayerProperties,
    shouldBeAccessible: Publisher<Boolean>,
    hideControlsWhileScrubbing: Publisher<Boolean>,
    currentlyOpenedPanel: Publisher<JasperPanel>,
    actionDelegate: JasperControlActionDelegate
) : MutablePanelButtonViewModel("contentSwitcherButton") {

    /**
     * Both flags are read from the metadata after filterValue(), and they feed the fullscreen
     * combination in visibilityPublisherFor.
     */
    private val isEpisodicPublisher: Publisher<Boolean> =
        korePlayerProperties.contentMetadata.filterValue().map(isEpisodic)
    private val isLivePublisher: Publisher<Boolean> =
        korePlayerProperties.contentMetadata.filterValue().map(isLive)

    override var imageResource: Publisher<StateSelector<TrikotImageResource>> =
        just(
            StateSelector(
                JasperImageResource.CONTENT_SWITCHER_BUTTON,
                JasperImageResource.CONTENT_SWITCHER_BUTTON_HIGHLIGHTED
            )
        )

    override var action: Publisher<ViewModelAction> =
        just(ViewModelAction { contentSwitcherAction(actionDelegate, it) })

    /**
     * switchMap drops the previous inner publisher on each new pair, so emissions follow the inner
     * publisher built for the latest scrubbing and floating state.
     */
    override var hidden: Publisher<Boolean> =
        (if (korePlayerProperties.configuration.playerConfiguration?.contentSwitcher?.vod.isEnabled) {
            hideControlsWhileScrubbing
                .safeCombine(korePlayerProperties.isFloating)
                .switchMap { visibilityPublisherFor(korePlayerProperties, this, it) }
        } else {
            just(true)
        }).observeOn(UIThreadDispatchQueue())

    override var accessibilityLabel: Publisher<String> =
        just(i18n[JasperKWordTranslation.ACCESSIBILITY_SHOW_CONTENT_SWITCHER_BUTTON])

    /**
     * True only while the opened panel is CONTENT_SWITCHER.
     */
    override var accessibilityExpanded: Publisher<Boolean> =
        currentlyOpenedPanel.map { it == JasperPanel.CONTENT_SWITCHER }

    /**
     * This reads hidden, so it must stay below hidden's initializer.
     */
    override var isAccessibilityElement: Publisher<Boolean> =
        ca.zenvazo.jasper.viewmodels.player.overlay.isAccessibilityElement(shouldBeAccessible, hidden)

    companion object {
        private val contentSwitcherAction =
            fun JasperControlActionDelegate.(actionContext: Any?) = onTapContentSwitcherButton()

        private val isEpisodic =
            fun JasperContentMetadata.(): Boolean = isEpisodic

        private val isLive =
            fun JasperContentMetadata.(): Boolean = isLive

        private val visibilityPublisherFor =
            fun KorePlayerProperties.(
                contentSwitcherPanelButtonViewModelImpl: ContentSwitcherPanelButtonViewModelImpl,
                pair: Pair<Boolean, Boolean>
            ): Publisher<Boolean> {
                val (hidesControlsWhileScrubbing, isFloating) = pair
                // When controls hide during scrubbing or the player is floating, the button is
                // hidden at once without subscribing to fullscreen or metadata.
                return if (hidesControlsWhileScrubbing || isFloating) {
                    just(true)
                } else {
                    isFullscreen.safeCombine(
                        contentSwitcherPanelButtonViewModelImpl.isEpisodicPublisher,
                        contentSwitcherPanelButtonViewModelImpl.isLivePublisher
                    ).map { visibilityPublisherForState(this, it) }
                }
            }

        private val visibilityPublisherForState =
            fun KorePlayerProperties.(triple: Triple<Boolean, Boolean, Boolean>): Boolean {
                val (isFullscreen, contentIsEpisodic, contentIsLive) = triple
                // The order of cases sets precedence: live content is hidden everywhere, on web
                // the button shows only for episodic content, and elsewhere it needs episodic
                // content in fullscreen. For example, on a non-web platform, fullscreen episodic
                // content that is not live gives (true, true, false) and returns false, so the
                // button shows; the same content windowed returns true.
                return when {
                    contentIsLive -> true
                    platformInformation.platform.isWeb(true) -> !contentIsEpisodic
                    else -> !isFullscreen || !contentIsEpisodic
                }
            }
    }
}
