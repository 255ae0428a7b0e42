/*
 * Builds the view model for the "up next" overlay of the minimized player on top of the shared
 * base overlay, which receives the up-next stream mapped to its inner item. One accessibility
 * subtitle, built from season and episode metadata, feeds the labels of both buttons, and the
 * upsell label also combines it with the authentication state. The play button gets a launch
 * action for the current content id and a countdown text built from the remaining seconds. The
 * buttons are built lazily from the base buttons, and each Android TV hint reads its button, so
 * reading a hint first builds that button.
 */
package ca.zenvazo.jasper.viewmodels.player.minimizedplayer.endcontentitem.upnext.impl

import ca.zenvazo.jasper.extension.updateOnlyIf
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.JasperPlaybackSessionContextComingFrom
import ca.zenvazo.jasper.viewmodels.base.JasperAndroidTvViewModelAccessibilityHint
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.player.minimizedplayer.JasperMinimizedPlayerViewModel
import ca.zenvazo.jasper.viewmodels.player.minimizedplayer.MinimizedPlayerOverlayActionDelegate
import ca.zenvazo.jasper.viewmodels.player.minimizedplayer.MinimizedPlayerOverlayContext
import ca.zenvazo.jasper.viewmodels.player.minimizedplayer.endcontentitem.MinimizedPlayerOverlayContentItem.UpNext
import ca.zenvazo.jasper.viewmodels.player.minimizedplayer.endcontentitem.MinimizedPlayerOverlayHelper
import ca.zenvazo.jasper.viewmodels.player.minimizedplayer.endcontentitem.impl.BaseMinimizedPlayerOverlayViewModelImpl
import ca.zenvazo.jasper.viewmodels.player.minimizedplayer.endcontentitem.upnext.JasperUpNextMinimizedPlayerOverlayViewModel

import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction

import org.reactivestreams.Publisher

/**
 * The base class receives the item inside each UpNext emission. Play requests are passed to
 * onPlayAction with the content id and the UP_NEXT origin.
 */
internal class UpNextMinimizedPlayerOverlayViewModelImpl(
        i18n: I18N,
        context: MinimizedPlayerOverlayContext,
        actionDelegate: MinimizedPlayerOverlayActionDelegate,
        contentItem: Publisher<UpNext>,
        isOverlayVisible: Publisher<Boolean>,
        remainingTimeInSeconds: Publisher<Long>,
        onExitAction: () -> Unit,
        onPlayAction: (contentId: String, contextComingFrom: JasperPlaybackSessionContextComingFrom) -> Unit,
        override val minimizedPlayer: JasperMinimizedPlayerViewModel
) : BaseMinimizedPlayerOverlayViewModelImpl(i18n, context, actionDelegate, isOverlayVisible, contentItem.map(UpNext::item), onExitAction), JasperUpNextMinimizedPlayerOverlayViewModel {

        /**
         * Computed again for each emitted UpNext and shared by the upsell and play button labels.
         */
        private val accessibilitySubtitle = contentItem.map { subtitleForAccessibility(i18n, it) }

        /**
         * The label is marked as not an accessibility element and shows a fixed translated type
         * text.
         */
        override val typeLabel: MutableLabelViewModel = label {
                it.accessibilityElement = just(false)
                it.text = just(i18n[JasperKWordTranslation.MINIMIZED_PLAYER_OVERLAY_UP_NEXT_TYPE])
        }

        /**
         * Takes the base upsell button and replaces only its accessibility label, so the base's
         * other properties stay as they are; the label is built from the subtitle paired with the
         * isAuthenticated value.
         */
        override val upsellButton: MutableButtonViewModel by lazy {
                super.upsellButton.apply {
                        accessibilityLabel = accessibilitySubtitle.safeCombine(context.isAuthenticated)
                                .map { upsellButtonAccessibilityLabel(i18n, it) }
                }
        }

        /**
         * Wraps each hint of the upsell button with an empty string and true; reading this
         * property builds upsellButton first.
         */
        override val upsellButtonAndroidTvAccessibilityHint: Publisher<JasperAndroidTvViewModelAccessibilityHint> by lazy {
                upsellButton.accessibilityHint.map { JasperAndroidTvViewModelAccessibilityHint(it, "", true) }
        }

        /**
         * Overrides three properties of the base play button: accessibility label, action and
         * text.
         */
        override val playButton: MutableButtonViewModel by lazy {
                super.playButton.apply {
                        accessibilityLabel = accessibilitySubtitle.map { playButtonAccessibilityLabel(i18n, it) }
                        // contentId is taken from the base class; each new id yields a new action.
                        action = contentId.map { playAction(onPlayAction, it) }
                        // updateOnlyIf ties the countdown stream to isOverlayVisible before each
                        // value becomes button text.
                        text = remainingTimeInSeconds.updateOnlyIf(isOverlayVisible).map { playButtonText(i18n, it) }
                }
        }

        override val playButtonAndroidTvAccessibilityHint: Publisher<JasperAndroidTvViewModelAccessibilityHint> by lazy {
                playButton.accessibilityHint.map { JasperAndroidTvViewModelAccessibilityHint(it, "", true) }
        }

        private companion object {
                fun subtitleForAccessibility(i18n: I18N, item: UpNext) =
                        MinimizedPlayerOverlayHelper.subtitleWithSeasonAndEpisodeForAccessibility(item.metadata, i18n = i18n)

                /**
                 * The flag chooses the button wording: true gives the subscribe text, false the
                 * sign-in text. The result is "<announcement with title>, <button text>".
                 */
                fun upsellButtonAccessibilityLabel(i18n: I18N, data: Pair<String, Boolean>): String {
                        val (title, isUserSignedIn) = data
                        val upNextPrefix = i18n.t(JasperKWordTranslation.ACCESSIBILITY_MINIMIZED_PLAYER_OVERLAY_UP_NEXT_ANNOUNCEMENT, "title" to title)
                        val buttonLabel = if (isUserSignedIn)
                                i18n[JasperKWordTranslation.MINIMIZED_PLAYER_OVERLAY_UP_NEXT_UPSELL_SUBSCRIBE_BUTTON]
                        else
                                i18n[JasperKWordTranslation.MINIMIZED_PLAYER_OVERLAY_UP_NEXT_UPSELL_SIGN_IN_BUTTON]
                        return listOf(upNextPrefix, buttonLabel).joinToString(separator = ", ")
                }

                /**
                 * Same shape as the upsell label, but always ends with the next-episode button
                 * text.
                 */
                fun playButtonAccessibilityLabel(i18n: I18N, title: String): String {
                        val upNextPrefix = i18n.t(JasperKWordTranslation.ACCESSIBILITY_MINIMIZED_PLAYER_OVERLAY_UP_NEXT_ANNOUNCEMENT, "title" to title)
                        val buttonLabel = i18n[JasperKWordTranslation.MINIMIZED_PLAYER_OVERLAY_NEXT_EPISODE_BUTTON]
                        return listOf(upNextPrefix, buttonLabel).joinToString(separator = ", ")
                }

                /**
                 * A click with an empty contentId does nothing.
                 */
                fun playAction(onClickAction: (String, JasperPlaybackSessionContextComingFrom) -> Unit, contentId: String) = ViewModelAction {
                        if (contentId.isNotEmpty()) onClickAction.invoke(contentId, JasperPlaybackSessionContextComingFrom.UP_NEXT)
                }

                /**
                 * Any value below 1, including 0 or a negative, gives the plain next-episode text.
                 * For 5, the countdown text is filled in with "seconds" set to "5".
                 */
                fun playButtonText(i18n: I18N, remainingTimeInSeconds: Long): String = when {
                        remainingTimeInSeconds < 1 -> i18n[JasperKWordTranslation.MINIMIZED_PLAYER_OVERLAY_NEXT_EPISODE_BUTTON]
                        else -> i18n.t(JasperKWordTranslation.MINIMIZED_PLAYER_OVERLAY_NEXT_EPISODE_IN_BUTTON, "seconds" to remainingTimeInSeconds.toString())
                }
        }
}
