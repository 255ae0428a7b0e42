/*
 * Builds the reactive properties of a play/pause button from player state, the latest user
 * interaction, the platform and several visibility flags. A shared paused flag is true whenever
 * the latest interaction is anything other than Play. It is paired with the linear-playback flag
 * to drive the image, label, hint and tap action, and TV platforms follow their own image, label
 * and hint rules. The hidden flag combines scrubbing, player state, buffering and feedback-image
 * inputs per platform and is delivered on the UI thread, and the accessibility-element flag is
 * derived from it. A tap calls resolveInteraction with the paused and linear flags captured when
 * the action was built, and hands the resulting Play, Pause or Stop to the delegate.
 */
package ca.zenvazo.jasper.viewmodels.player.control.component.impl

import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.userinteraction.JasperUserInteraction
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.viewmodels.player.control.JasperControlActionDelegate
import ca.zenvazo.jasper.viewmodels.player.overlay.isAccessibilityElement

import com.dralanor.trikot.foundation.concurrent.dispatchQueue.UIThreadDispatchQueue
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.observeOn
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.processors.NTuple4
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.ViewModelAccessibilityHint
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.dralanor.trikot.viewmodels.resource.TrikotImageResource

import org.reactivestreams.Publisher

/**
 * Constructor publishers are not kept as fields; init wires them into the overridden properties,
 * and the mapping lambdas capture platform, i18n and actionDelegate for use on later emissions.
 */
class PlayPauseButtonViewModelImpl(
    i18n: I18N,
    playerState: Publisher<JasperPlayerState>,
    nextUserInteraction: Publisher<JasperUserInteraction>,
    platform: JasperPlatform,
    requiresLinearPlayback: Publisher<Boolean>,
    shouldBeAccessible: Publisher<Boolean>,
    hideControlsWhileScrubbing: Publisher<Boolean>,
    isBufferingIndicatorHidden: Publisher<Boolean>,
    isFeedbackActionImageHidden: Publisher<Boolean>,
    actionDelegate: JasperControlActionDelegate,
) : MutableButtonViewModel() {

    companion object {
        // Web and TV platforms only hide the button once playback has ended.
        private fun shouldHideControls(
            platform: JasperPlatform,
            combine: NTuple4<Boolean, JasperPlayerState, Boolean, Boolean>
        ): Boolean {
            // The tuple order follows the safeCombine call in init: scrubbing flag, deduplicated
            // player state, buffering-indicator-hidden flag, feedback-image-hidden flag.
            val (hideControlsWhileScrubbing, playerState, isBufferingIndicatorHidden, isFeedbackActionImageHidden) = combine
            // On other platforms any one condition hides the button; for example a buffering state
            // with isBufferingIndicatorHidden false returns true even without scrubbing, while a
            // non-buffering state with no scrubbing and the feedback image hidden returns false.
            return when (platform) {
                JasperPlatform.WEB,
                JasperPlatform.ANDROID_TV,
                JasperPlatform.WEB_TV -> playerState == JasperPlayerState.ENDED

                else -> (playerState.isBuffering && !isBufferingIndicatorHidden) ||
                    hideControlsWhileScrubbing ||
                    !isFeedbackActionImageHidden
            }
        }

        /**
         * Pause, Stop and every other subtype count as paused here; only Play gives false.
         */
        private fun isNotPlayInteraction(it: JasperUserInteraction) = it !is JasperUserInteraction.Play

        /**
         * The player state in the first position is not read, but its emissions still cause a new
         * action to be built.
         */
        private fun createToggleAction(
            delegate: JasperControlActionDelegate,
            impl: PlayPauseButtonViewModelImpl,
            triple: Triple<JasperPlayerState, Boolean, Boolean>
        ): ViewModelAction = ViewModelAction {
            dispatchTogglePlayPause(delegate, impl, triple.second, triple.third)
        }

        /**
         * The interaction comes from resolveInteraction on the given instance, using the flags
         * captured when the action was built rather than any newer stream value.
         */
        private fun dispatchTogglePlayPause(
            delegate: JasperControlActionDelegate,
            impl: PlayPauseButtonViewModelImpl,
            isCurrentlyPaused: Boolean,
            isLinearPlayback: Boolean,
        ) {
            delegate.onTogglePlayPause(
                impl.resolveInteraction(isCurrentlyPaused, isLinearPlayback)
            )
        }

        /**
         * In the pause branch both the hint text and the change announcement vary with linear
         * playback. In the play branch only the text varies and the announcement stays the same,
         * and only the text gets the WEB_TV prefix. For example WEB_TV, paused and linear gives
         * the prefix plus the live non-DVR pause hint, with the live non-DVR pause announcement.
         */
        private fun createTvAccessibilityHint(
            platform: JasperPlatform,
            n: I18N,
            it: Pair<Boolean, Boolean>
        ): ViewModelAccessibilityHint {
            val (isPaused, isLinearPlayback) = it

            // Other TV platforms get no prefix, so the hint text is just the translated value.
            val webTvHintPrefix = if (platform == JasperPlatform.WEB_TV)
                n.get(JasperKWordTranslation.ACCESSIBILITY_TV_WEB_TV_HINT_PREFIX)
            else ""

            val pauseHintKey = if (isLinearPlayback)
                JasperKWordTranslation.ACCESSIBILITY_TV_PAUSE_BUTTON_LIVE_NON_DVR_HINT
            else JasperKWordTranslation.ACCESSIBILITY_TV_PAUSE_BUTTON_HINT

            val playHintKey = if (isLinearPlayback)
                JasperKWordTranslation.ACCESSIBILITY_TV_PLAY_BUTTON_LIVE_NON_DVR_HINT
            else JasperKWordTranslation.ACCESSIBILITY_TV_PLAY_BUTTON_HINT

            return if (isPaused) {
                val hintValue = n.get(pauseHintKey)
                val announcementKey = if (isLinearPlayback)
                    JasperKWordTranslation.ACCESSIBILITY_TV_PAUSE_BUTTON_LIVE_NON_DVR_HINT_CHANGE_ANNOUNCEMENT
                else JasperKWordTranslation.ACCESSIBILITY_TV_PAUSE_BUTTON_HINT_CHANGE_ANNOUNCEMENT
                ViewModelAccessibilityHint(
                    value = webTvHintPrefix + hintValue,
                    changeAnnouncement = n.get(announcementKey)
                )
            } else {
                val hintValue = n.get(playHintKey)
                val announcementKey = JasperKWordTranslation.ACCESSIBILITY_TV_PLAY_BUTTON_HINT_CHANGE_ANNOUNCEMENT
                ViewModelAccessibilityHint(
                    value = webTvHintPrefix + hintValue,
                    changeAnnouncement = n.get(announcementKey)
                )
            }
        }

        /**
         * In the paused case, linear playback swaps the pause wording for stop wording in both
         * text and announcement. In the not-paused case the play strings are used whatever the
         * linear flag.
         */
        private fun createAccessibilityHint(
            n: I18N,
            it: Pair<Boolean, Boolean>
        ): ViewModelAccessibilityHint {
            val (isPaused, isLinearPlayback) = it
            return if (isPaused) {
                val hintValueKey = if (isLinearPlayback)
                    JasperKWordTranslation.ACCESSIBILITY_STOP_BUTTON_HINT
                else JasperKWordTranslation.ACCESSIBILITY_PAUSE_BUTTON_HINT
                val announcementKey = if (isLinearPlayback)
                    JasperKWordTranslation.ACCESSIBILITY_STOP_BUTTON_HINT_ANNOUNCEMENT
                else JasperKWordTranslation.ACCESSIBILITY_PAUSE_BUTTON_HINT_ANNOUNCEMENT
                ViewModelAccessibilityHint(
                    value = n.get(hintValueKey),
                    changeAnnouncement = n.get(announcementKey),
                )
            } else {
                ViewModelAccessibilityHint(
                    value = n.get(JasperKWordTranslation.ACCESSIBILITY_PLAY_BUTTON_HINT),
                    changeAnnouncement = n.get(JasperKWordTranslation.ACCESSIBILITY_PLAY_BUTTON_HINT_ANNOUNCEMENT),
                )
            }
        }

        /**
         * Only the paused flag matters here, so this TV image rule never produces a stop icon.
         */
        private fun createPlayPauseImage(it: Boolean) = if (it) {
            StateSelector(
                normal = JasperImageResource.PAUSE_BUTTON,
                highlighted = JasperImageResource.PAUSE_BUTTON_HIGHLIGHTED
            )
        } else {
            StateSelector(
                normal = JasperImageResource.PLAY_BUTTON,
                highlighted = JasperImageResource.PLAY_BUTTON_HIGHLIGHTED
            )
        }

        /**
         * First is the paused flag and second the linear flag: paused and linear gives stop,
         * paused alone gives pause, and not paused gives play whatever the linear flag.
         */
        private fun createStateImage(it: Pair<Boolean, Boolean>) = if (it.first) {
            if (it.second) {
                StateSelector(
                    normal = JasperImageResource.STOP_BUTTON,
                    highlighted = JasperImageResource.STOP_BUTTON_HIGHLIGHTED
                )
            } else {
                StateSelector(
                    normal = JasperImageResource.PAUSE_BUTTON,
                    highlighted = JasperImageResource.PAUSE_BUTTON_HIGHLIGHTED
                )
            }
        } else {
            StateSelector(
                normal = JasperImageResource.PLAY_BUTTON,
                highlighted = JasperImageResource.PLAY_BUTTON_HIGHLIGHTED
            )
        }

        /**
         * The TV check comes first, so on WEB_TV or ANDROID_TV a paused linear stream is labelled
         * pause, not stop. For example ANDROID_TV with (true, true) yields the pause label, while
         * WEB with (true, true) yields the stop label.
         */
        private fun createAccessibilityLabel(
            platform: JasperPlatform,
            n: I18N,
            it: Pair<Boolean, Boolean>
        ): String {
            val (isPaused, isLinearPlayback) = it
            val key = if (isPaused && listOf(JasperPlatform.WEB_TV, JasperPlatform.ANDROID_TV).contains(platform)) {
                JasperKWordTranslation.ACCESSIBILITY_PAUSE_BUTTON
            } else if (isPaused && isLinearPlayback) {
                JasperKWordTranslation.ACCESSIBILITY_STOP_BUTTON
            } else if (isPaused) {
                JasperKWordTranslation.ACCESSIBILITY_PAUSE_BUTTON
            } else {
                JasperKWordTranslation.ACCESSIBILITY_PLAY_BUTTON
            }
            return n.get(key)
        }
    }

    override var imageResource: Publisher<StateSelector<TrikotImageResource>>
    /**
     * The paused flag is private and feeds every derived property below; the other fields are the
     * button outputs overridden from the base class.
     */
    private val isPaused: Publisher<Boolean>
    override var accessibilityLabel: Publisher<String>
    override var accessibilityHint: Publisher<ViewModelAccessibilityHint>
    override var action: Publisher<ViewModelAction>
    override var hidden: Publisher<Boolean>
    override var isAccessibilityElement: Publisher<Boolean>

    init {
        // distinctUntilChanged drops repeats, so two consecutive Pause interactions emit true once
        // and dependents are not recomputed. shared lets the several combinations below reuse this
        // one chain.
        isPaused = nextUserInteraction
            .map(::isNotPlayInteraction)
            .distinctUntilChanged()
            .shared()

        imageResource = when (platform) {
            JasperPlatform.WEB_TV,
            JasperPlatform.ANDROID_TV -> isPaused.map(::createPlayPauseImage)

            else -> isPaused.safeCombine(requiresLinearPlayback)
                .map(::createStateImage)
        }

        accessibilityLabel = isPaused.safeCombine(requiresLinearPlayback)
            .map { createAccessibilityLabel(platform, i18n, it) }

        // On TV the linear flag is deduplicated before combining, so a repeated linear value does
        // not rebuild the hint and its change announcement.
        accessibilityHint = if (platform in listOf(JasperPlatform.WEB_TV, JasperPlatform.ANDROID_TV)) {
            isPaused.safeCombine(requiresLinearPlayback.distinctUntilChanged())
                .map { createTvAccessibilityHint(platform, i18n, it) }
        } else {
            isPaused.safeCombine(requiresLinearPlayback)
                .map { createAccessibilityHint(i18n, it) }
        }

        // A new action is built whenever player state, the paused flag or the linear flag emits,
        // so the handler holds the latest pair for dispatchTogglePlayPause.
        action = playerState
            .safeCombine(isPaused, requiresLinearPlayback)
            .map { createToggleAction(actionDelegate, this, it) }

        // Player state is deduplicated so only real state changes re-evaluate hiding, and the
        // result is moved onto the UI thread queue before subscribers receive it.
        hidden = hideControlsWhileScrubbing
            .safeCombine(
                playerState.distinctUntilChanged(),
                isBufferingIndicatorHidden,
                isFeedbackActionImageHidden,
            )
            .map { shouldHideControls(platform, it) }
            .observeOn(UIThreadDispatchQueue())

        // ANDROID_TV always reports false, ignoring shouldBeAccessible and hidden; other platforms
        // derive the value from both through the isAccessibilityElement extension.
        isAccessibilityElement = when (platform) {
            JasperPlatform.ANDROID_TV -> false.just()

            else -> shouldBeAccessible.isAccessibilityElement(hidden)
        }
    }

    /**
     * Stop wins over Pause when both flags are true, and with the paused flag false the result is
     * Play whatever the linear flag; for example (true, false) gives Pause.
     */
    fun resolveInteraction(
        isCurrentlyPaused: Boolean,
        isLinearPlayback: Boolean
    ): JasperUserInteraction = when {
        isCurrentlyPaused && isLinearPlayback -> JasperUserInteraction.Stop
        isCurrentlyPaused -> JasperUserInteraction.Pause
        else -> JasperUserInteraction.Play
    }
}
