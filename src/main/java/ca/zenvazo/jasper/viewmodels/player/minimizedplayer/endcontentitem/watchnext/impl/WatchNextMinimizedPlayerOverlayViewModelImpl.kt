/*
 * Builds the view model for the "watch next" form of the minimized player overlay. The base
 * overlay receives the `item` of each content item and the exit action, and this class adds a type
 * label, previous and next recommendation buttons with tooltips, and Android TV accessibility
 * hints. The recommendation buttons call the index callbacks supplied by the caller, are enabled
 * while the overlay is visible, and are hidden when the recommended list is off. A spoken subtitle
 * taken from each content item's metadata is shared by the reworked upsell and play buttons, which
 * are built lazily on first read.
 */
package ca.zenvazo.jasper.viewmodels.player.minimizedplayer.endcontentitem.watchnext.impl

import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.JasperPlaybackSessionContextComingFrom
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.viewmodels.button
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.base.JasperAndroidTvViewModelAccessibilityHint
import ca.zenvazo.jasper.viewmodels.player.minimizedplayer.JasperMinimizedPlayerViewModel
import ca.zenvazo.jasper.viewmodels.player.minimizedplayer.MinimizedPlayerOverlayActionDelegate
import ca.zenvazo.jasper.viewmodels.player.minimizedplayer.MinimizedPlayerOverlayContext
import ca.zenvazo.jasper.viewmodels.player.minimizedplayer.endcontentitem.MinimizedPlayerOverlayContentItem
import ca.zenvazo.jasper.viewmodels.player.minimizedplayer.endcontentitem.MinimizedPlayerOverlayHelper
import ca.zenvazo.jasper.viewmodels.player.minimizedplayer.endcontentitem.impl.BaseMinimizedPlayerOverlayViewModelImpl
import ca.zenvazo.jasper.viewmodels.player.minimizedplayer.endcontentitem.watchnext.JasperWatchNextMinimizedPlayerOverlayViewModel

import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.reverse
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.ViewModelAccessibilityHint
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction

import org.reactivestreams.Publisher

class WatchNextMinimizedPlayerOverlayViewModelImpl(
    i18N: I18N,
    context: MinimizedPlayerOverlayContext,
    actionDelegate: MinimizedPlayerOverlayActionDelegate,
    contentItem: Publisher<MinimizedPlayerOverlayContentItem.WatchNext>,
    isRecommendedListEnabled: Publisher<Boolean>,
    isOverlayVisible: Publisher<Boolean>,
    incrementIndex: () -> Unit,
    decrementIndex: () -> Unit,
    onExitAction: () -> Unit,
    onPlayAction: (String, JasperPlaybackSessionContextComingFrom) -> Unit,
    override val minimizedPlayer: JasperMinimizedPlayerViewModel
) : BaseMinimizedPlayerOverlayViewModelImpl(
    i18N,
    context,
    actionDelegate,
    isOverlayVisible,
    contentItem.map(MinimizedPlayerOverlayContentItem.WatchNext::item),
    onExitAction
), JasperWatchNextMinimizedPlayerOverlayViewModel {
    /**
     * Emits one accessibility subtitle, including season and episode, for each content item
     * emitted. The upsell and play button labels read this stream, so it must be assigned before
     * either lazy button is first read.
     */
    private val accessibilitySubtitle: Publisher<String> = contentItem.map { subtitleForAccessibility(i18N, it) }

    /**
     * A fixed translated caption that is excluded as an accessibility element, so screen readers
     * skip it.
     */
    override val typeLabel: MutableLabelViewModel = label { configureTypeLabel(i18N) }

    /**
     * Steps forward through the recommendations. Which item is then shown depends on how the owner
     * of `incrementIndex` updates `contentItem`.
     */
    override val nextRecommendationButton: MutableButtonViewModel = button {
        configureNextRecommendationButton(
            i18n = i18N,
            isOverlayVisible = isOverlayVisible,
            isRecommendedListEnabled = isRecommendedListEnabled,
            incrementIndex = incrementIndex
        )
    }

    /**
     * Static tooltip text for the next button. It does not react to visibility or to the list
     * flag.
     */
    override val nextRecommendationButtonToolTip: MutableLabelViewModel = label { configureNextRecommendationButtonToolTip(i18N) }

    /**
     * Wraps each hint emitted by the next button in an Android TV hint with an empty string and
     * `true`. The button's hint is a single `just` value, so this stream emits once per
     * subscriber.
     */
    override val nextRecommendationButtonAndroidTvAccessibilityHint: Publisher<JasperAndroidTvViewModelAccessibilityHint> = nextRecommendationButton.accessibilityHint.map { it.toNextRecommendationAndroidTvHint() }

    override val previousRecommendationButton: MutableButtonViewModel = button {
        configurePreviousRecommendationButton(
            i18n = i18N,
            isOverlayVisible = isOverlayVisible,
            isRecommendedListEnabled = isRecommendedListEnabled,
            decrementIndex = decrementIndex
        )
    }

    override val previousRecommendationButtonToolTip: MutableLabelViewModel = label { configurePreviousRecommendationButtonToolTip(i18N) }

    override val previousRecommendationButtonAndroidTvAccessibilityHint: Publisher<JasperAndroidTvViewModelAccessibilityHint> = previousRecommendationButton.accessibilityHint.map { it.toPreviousRecommendationAndroidTvHint() }

    /**
     * Lazy, so the base upsell button is reworked on first read rather than while the object is
     * being constructed.
     */
    override val upsellButton: MutableButtonViewModel by lazy { buildUpsellButton(context = context, i18n = i18N) }
    override val upsellButtonAndroidTvAccessibilityHint: Publisher<JasperAndroidTvViewModelAccessibilityHint> by lazy { upsellButton.accessibilityHint.buildUpsellButtonAndroidTvHintPublisher() }

    override val playButton: MutableButtonViewModel by lazy { buildPlayButton(i18N, onPlayAction = onPlayAction) }
    override val playButtonAndroidTvAccessibilityHint: Publisher<JasperAndroidTvViewModelAccessibilityHint> by lazy { playButton.accessibilityHint.buildPlayButtonAndroidTvHintPublisher() }

    private fun buildUpsellButton(
        context: MinimizedPlayerOverlayContext,
        i18n: I18N
    ): MutableButtonViewModel {
        // Starts from the base class's upsell button and replaces only its accessibility label.
        // Other properties stay as the base class set them.
        return super.upsellButton.apply {
            // Pairs the latest subtitle (`first`) with the latest authentication flag (`second`).
            // When signed in, the label announces the title and then the subscribe text. Otherwise
            // it uses the sign-in text. For example, announcement `A` with subscribe text `S`
            // becomes "A, S".
            accessibilityLabel = accessibilitySubtitle.safeCombine(context.isAuthenticated).map {
                listOf(
                    i18n.t(
                        JasperKWordTranslation.ACCESSIBILITY_MINIMIZED_PLAYER_OVERLAY_WATCH_NEXT_ANNOUNCEMENT,
                        "title" to it.first
                    ),
                    if (it.second) {
                        i18n[JasperKWordTranslation.MINIMIZED_PLAYER_OVERLAY_UP_NEXT_UPSELL_SUBSCRIBE_BUTTON]
                    } else {
                        i18n[JasperKWordTranslation.MINIMIZED_PLAYER_OVERLAY_UP_NEXT_UPSELL_SIGN_IN_BUTTON]
                    }
                ).joinToString(separator = ", ")
            }
        }
    }

    private fun buildPlayButton(
        i18n: I18N,
        onPlayAction: (String, JasperPlaybackSessionContextComingFrom) -> Unit
    ): MutableButtonViewModel {
        // Starts from the base play button and overrides its accessibility label and action. Its
        // other properties come from the base.
        return super.playButton.apply {
            // Like the upsell label, but the second part is always the play-button phrase, since
            // no sign-in state is involved.
            accessibilityLabel = accessibilitySubtitle.map {
                listOf(
                    i18n.t(
                        JasperKWordTranslation.ACCESSIBILITY_MINIMIZED_PLAYER_OVERLAY_WATCH_NEXT_ANNOUNCEMENT,
                        "title" to it
                    ),
                    i18n[JasperKWordTranslation.ACCESSIBILITY_MINIMIZED_PLAYER_OVERLAY_PLAY_BUTTON]
                ).joinToString(separator = ", ")
            }
            // A new action is emitted for each content id. An empty id gives an action that does
            // nothing when pressed. Any other id starts playback tagged as coming from watch next.
            action = contentId.map { id ->
                ViewModelAction {
                    if (id.isNotEmpty()) {
                        onPlayAction(id, JasperPlaybackSessionContextComingFrom.WATCH_NEXT)
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Gives the type label constant text and marks it as not an accessibility element.
         */
        private fun MutableLabelViewModel.configureTypeLabel(i18n: I18N) {
            accessibilityElement = just(false)
            text = just(i18n[JasperKWordTranslation.MINIMIZED_PLAYER_OVERLAY_WATCH_NEXT_TYPE])
        }

        /**
         * Configures the right-arrow button with a constant label, hint and image. Its action only
         * calls `incrementIndex`, so any bounds checks on the index are left to the callback.
         */
        private fun MutableButtonViewModel.configureNextRecommendationButton(i18n: I18N, isOverlayVisible: Publisher<Boolean>, isRecommendedListEnabled: Publisher<Boolean>, incrementIndex: () -> Unit) {
            accessibilityLabel = just(i18n[JasperKWordTranslation.ACCESSIBILITY_MINIMIZED_PLAYER_OVERLAY_NEXT_RECOMMENDATION_BUTTON])
            accessibilityHint = just(ViewModelAccessibilityHint(i18n[JasperKWordTranslation.ACCESSIBILITY_MINIMIZED_PLAYER_OVERLAY_NEXT_RECOMMENDATION_BUTTON_HINT]))
            imageResource = just(StateSelector(JasperImageResource.CAROUSEL_RIGHT_BUTTON))
            action = just(ViewModelAction {
                incrementIndex()
            })
            // Presses are accepted only while the overlay is visible.
            enabled = isOverlayVisible
            // Inverts the flag: when the recommended list is enabled (`true`), the button is shown
            // (`hidden` is `false`), and the reverse when the list is off.
            hidden = isRecommendedListEnabled.reverse()
        }

        /**
         * Mirrors the next button but uses the left-arrow image, the "previous" texts and
         * `decrementIndex`. It has the same enabled and hidden rules.
         */
        private fun MutableButtonViewModel.configurePreviousRecommendationButton(i18n: I18N, isOverlayVisible: Publisher<Boolean>, isRecommendedListEnabled: Publisher<Boolean>, decrementIndex: () -> Unit) {
            accessibilityLabel = just(i18n[JasperKWordTranslation.ACCESSIBILITY_MINIMIZED_PLAYER_OVERLAY_PREVIOUS_RECOMMENDATION_BUTTON])
            accessibilityHint = just(ViewModelAccessibilityHint(i18n[JasperKWordTranslation.ACCESSIBILITY_MINIMIZED_PLAYER_OVERLAY_PREVIOUS_RECOMMENDATION_BUTTON_HINT]))
            imageResource = just(StateSelector(JasperImageResource.CAROUSEL_LEFT_BUTTON))
            action = just(ViewModelAction {
                decrementIndex()
            })
            enabled = isOverlayVisible
            hidden = isRecommendedListEnabled.reverse()
        }

        /**
         * Delegates to the shared helper so the spoken title follows that helper's season and
         * episode format.
         */
        private fun subtitleForAccessibility(i18n: I18N, next: MinimizedPlayerOverlayContentItem.WatchNext): String {
            return MinimizedPlayerOverlayHelper.subtitleWithSeasonAndEpisodeForAccessibility(watchNextMetadata = next.metadata, i18n = i18n)
        }

        /**
         * Each of the four converters below builds the Android TV hint from the same arguments, an
         * empty string and `true`, around the given hint.
         */
        private fun Publisher<ViewModelAccessibilityHint>.buildUpsellButtonAndroidTvHintPublisher() = map { it.toUpsellButtonAndroidTvHint() }
        private fun Publisher<ViewModelAccessibilityHint>.buildPlayButtonAndroidTvHintPublisher() = map { it.toPlayButtonAndroidTvHint() }
        private fun ViewModelAccessibilityHint.toUpsellButtonAndroidTvHint() = JasperAndroidTvViewModelAccessibilityHint(this, "", true)
        private fun ViewModelAccessibilityHint.toPlayButtonAndroidTvHint() = JasperAndroidTvViewModelAccessibilityHint(this, "", true)

        private fun ViewModelAccessibilityHint.toNextRecommendationAndroidTvHint() = JasperAndroidTvViewModelAccessibilityHint(this, "", true)
        private fun ViewModelAccessibilityHint.toPreviousRecommendationAndroidTvHint() = JasperAndroidTvViewModelAccessibilityHint(this, "", true)

        /**
         * Constant tooltip texts for the two recommendation buttons, each set once with `just`.
         */
        private fun MutableLabelViewModel.configureNextRecommendationButtonToolTip(i18n: I18N) {
            text = just(i18n[JasperKWordTranslation.TOOLTIP_MINIMIZED_PLAYER_OVERLAY_NEXT_RECOMMENDATION_BUTTON])
        }

        private fun MutableLabelViewModel.configurePreviousRecommendationButtonToolTip(i18n: I18N) {
            text = just(i18n[JasperKWordTranslation.TOOLTIP_MINIMIZED_PLAYER_OVERLAY_PREVIOUS_RECOMMENDATION_BUTTON])
        }
    }
}
