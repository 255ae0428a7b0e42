/*
 * Builds the up-next overlay's display state from reactive inputs: countdown text, title and
 * subtitle, play, close and sign-in buttons, thumbnail, progress bar and an accessible card
 * container. Two derived streams, isCountdownActive and rejectHidden, drive many of the children,
 * and most of them also switch on upNextRequiresSignIn. The TV flag, TV accessibility state and
 * platform decide which texts, hints and controls appear. User actions go to acceptUpNextBlock,
 * rejectUpNextBlock or startSignIn. startSignIn combines current content, next content, playback
 * time and the triggering control's text, then passes a JasperUpNextContext to the navigation
 * callback.
 */
package ca.zenvazo.jasper.viewmodels.player.upnext.impl

import ca.zenvazo.jasper.api.player.JasperUpNextContext
import ca.zenvazo.jasper.extension.updateOnlyIf
import ca.zenvazo.jasper.localization.JasperKWordTranslation.Companion.ACCESSIBILITY_ROLE_BUTTON
import ca.zenvazo.jasper.localization.JasperKWordTranslation.Companion.ACCESSIBILITY_TV_FIRE_TV_HINT_PREFIX
import ca.zenvazo.jasper.localization.JasperKWordTranslation.Companion.ACCESSIBILITY_UP_NEXT_DISMISS
import ca.zenvazo.jasper.localization.JasperKWordTranslation.Companion.ACCESSIBILITY_UP_NEXT_EPISODIC_TV
import ca.zenvazo.jasper.localization.JasperKWordTranslation.Companion.ACCESSIBILITY_UP_NEXT_HINT_ANDROID_TV
import ca.zenvazo.jasper.localization.JasperKWordTranslation.Companion.ACCESSIBILITY_UP_NEXT_HINT_TV
import ca.zenvazo.jasper.localization.JasperKWordTranslation.Companion.ACCESSIBILITY_UP_NEXT_PLAY
import ca.zenvazo.jasper.localization.JasperKWordTranslation.Companion.ACCESSIBILITY_UP_NEXT_PROGRESS
import ca.zenvazo.jasper.localization.JasperKWordTranslation.Companion.ACCESSIBILITY_UP_NEXT_SIGN_IN
import ca.zenvazo.jasper.localization.JasperKWordTranslation.Companion.ACCESSIBILITY_UP_NEXT_TV
import ca.zenvazo.jasper.localization.JasperKWordTranslation.Companion.TOOLTIP_REJECT
import ca.zenvazo.jasper.localization.JasperKWordTranslation.Companion.UP_NEXT_CONTINUE_WATCHING
import ca.zenvazo.jasper.localization.JasperKWordTranslation.Companion.UP_NEXT_PLAYING_IN
import ca.zenvazo.jasper.localization.JasperKWordTranslation.Companion.UP_NEXT_PLAYING_IN_SECONDS_UNIT
import ca.zenvazo.jasper.localization.JasperKWordTranslation.Companion.UP_NEXT_SIGN_IN_BUTTON
import ca.zenvazo.jasper.localization.JasperKWordTranslation.Companion.UP_NEXT_SIGN_IN_TO_WATCH
import ca.zenvazo.jasper.localization.JasperKWordTranslation.Companion.UP_NEXT_TVOS_DISMISS
import ca.zenvazo.jasper.localization.JasperKWordTranslation.Companion.UP_NEXT_TVOS_PLAY
import ca.zenvazo.jasper.localization.JasperKWordTranslation.Companion.UP_NEXT_TVOS_SIGN_IN
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.player.models.JasperUpNextMetadata
import ca.zenvazo.jasper.player.userinteraction.JasperUserInteraction
import ca.zenvazo.jasper.resource.JasperImageFlowProvider
import ca.zenvazo.jasper.resource.JasperImageResource.CLOSE_BUTTON
import ca.zenvazo.jasper.resource.JasperImageResource.UP_NEXT_CLOSE_BUTTON
import ca.zenvazo.jasper.resource.JasperImageResource.UP_NEXT_PLAY_BUTTON
import ca.zenvazo.jasper.utils.JasperOptional
import ca.zenvazo.jasper.viewmodels.button
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.JasperViewModelTvAction
import ca.zenvazo.jasper.viewmodels.base.BrandDefaultImageViewModel
import ca.zenvazo.jasper.viewmodels.base.JasperAndroidTvViewModelAccessibilityHint
import ca.zenvazo.jasper.viewmodels.base.JasperTvGenericRemoteAction
import ca.zenvazo.jasper.viewmodels.player.upnext.JasperTVOSUpNextButtonAction
import ca.zenvazo.jasper.viewmodels.player.upnext.JasperUpNextCardContainerViewModel
import ca.zenvazo.jasper.viewmodels.player.upnext.JasperUpNextOverlayViewModel
import ca.zenvazo.jasper.viewmodels.player.upnext.JasperUpNextTvosButton
import ca.zenvazo.jasper.viewmodels.player.upnext.progress.MutableProgressViewModel

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.filterIsData
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.filterNotNull
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.reverse
import com.dralanor.trikot.streams.reactive.startWith
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.viewmodels.ViewModelAccessibilityHint
import com.dralanor.trikot.viewmodels.factory.PropertyFactory
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.ImageState
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction

import kotlin.time.Duration

import org.reactivestreams.Publisher

internal class UpNextOverlayViewModelImpl(
    i18N: I18N,
    private val upNextMetadata: Publisher<out JasperOptional<out JasperUpNextMetadata?>>,
    shouldShowUpNext: Publisher<Boolean>,
    isEndScreenUpNext: Publisher<Boolean>,
    remainingTimeInSeconds: Publisher<Long>,
    upNextRequiresSignIn: Publisher<Boolean>,
    isAccessibilityActive: Publisher<Boolean>,
    private val currentTimestamp: Publisher<Duration>,
    private val contentMetadata: Publisher<DataState<JasperContentMetadata, Throwable>>,
    countdownDurationInSeconds: Long,
    shouldDisplayThumbnail: Boolean,
    private val platform: JasperPlatform,
    brandImageFlowProvider: JasperImageFlowProvider,
    acceptUpNextBlock: () -> Unit,
    rejectUpNextBlock: () -> Unit,
    hasBeenRejected: Publisher<Boolean>,
    private val handleNavigationToSignInForUpNext: (JasperUpNextContext, JasperUserInteraction) -> Unit
) : MutableViewModel(), JasperUpNextOverlayViewModel {

    /**
     * Only ANDROID_TV and WEB_TV count as TV here, so TVOS follows the non-TV branches everywhere
     * isTv is checked.
     */
    private val isTv = platform in listOf(JasperPlatform.ANDROID_TV, JasperPlatform.WEB_TV)
    /**
     * Off TV this is a constant false, so branches that depend on accessibility never pick their
     * accessibility-specific text or hiding.
     */
    private val accessibilityActiveOnTv = if (isTv) {
        isAccessibilityActive.distinctUntilChanged()
    } else {
        false.just()
    }
    /**
     * Active only while the overlay is shown and the timer is in the range [0,
     * countdownDurationInSeconds). With a 10 s countdown, a timer of 10 gives false, 9 through 0
     * give true, and -1 gives false.
     */
    private val isCountdownActive = remainingTimeInSeconds.safeCombine(shouldShowUpNext).map {
        (timer, shouldDisplay) ->
        shouldDisplay && timer >= 0 && timer < countdownDurationInSeconds
    }.distinctUntilChanged()
    /**
     * The reject controls are hidden on the end screen until the countdown starts, and always once
     * the user has rejected. For example, end screen with countdown inactive gives true, end
     * screen with countdown active and not rejected gives false, and rejected gives true in every
     * case.
     */
    private val rejectHidden = isEndScreenUpNext
        .safeCombine(isCountdownActive, hasBeenRejected).map { (isEndScreenUpNext, isCountDownActive, hasBeenRejected) ->
            (isEndScreenUpNext && !isCountDownActive) || hasBeenRejected
        }.distinctUntilChanged()

    /**
     * Stays hidden until shouldShowUpNext emits, then shows exactly when that stream is true.
     */
    override var hidden: Publisher<Boolean> = shouldShowUpNext.reverse().startWith(true)

    override val upNextTitleLabel = label {
        // Unit text fetched once and appended after the translated countdown sentence below.
        val secondsSingular = i18N[UP_NEXT_PLAYING_IN_SECONDS_UNIT]

        // The priority is sign-in text, then "continue watching" when reject is hidden or TV
        // accessibility is on, then the live countdown. switchMap drops the previous inner stream
        // whenever any of the three inputs changes.
        val pageIsHiddenText = rejectHidden
            .safeCombine(upNextRequiresSignIn, accessibilityActiveOnTv)
            .switchMap { (isRejectHidden, requiresSignIn, accessibilityActive) ->
                if (requiresSignIn) {
                    i18N.get(UP_NEXT_SIGN_IN_TO_WATCH).just()
                } else if (isRejectHidden || accessibilityActive) {
                    i18N.get(UP_NEXT_CONTINUE_WATCHING).just()
                } else {
                    // The per-second countdown stream is gated by shouldShowUpNext through
                    // updateOnlyIf before being formatted.
                    remainingTimeInSeconds.updateOnlyIf(shouldShowUpNext)
                        .map { remainingTimeInSeconds ->
                            "${i18N.t(UP_NEXT_PLAYING_IN, "seconds" to "$remainingTimeInSeconds")}$secondsSingular"
                        }
                }
            }
        text = pageIsHiddenText
    }

    override val contentTitleLabel = label {
        isAccessibilityElement = false.just()
        // Metadata whose value is null is dropped, so the label keeps its last title. A null title
        // becomes an empty string.
        text = upNextMetadata.filterNotNull { it.value }.map { it.title ?: "" }
    }

    override val contentSubtitleLabel = label {
        isAccessibilityElement = false.just()
        text = upNextMetadata.filterNotNull { it.value }.map { it.formattedSubtitle(i18N) ?: "" }
        hidden = text.map { it.isEmpty() }
    }

    override val playButton = button {
        isAccessibilityElement = false.just()
        accessibilityLabel = i18N[ACCESSIBILITY_UP_NEXT_PLAY].just()
        imageResource = StateSelector(UP_NEXT_PLAY_BUTTON).just()
        // The play button is hidden while sign-in is required, since the card container and
        // sign-in button handle that case.
        hidden = upNextRequiresSignIn
        action = ViewModelAction { acceptUpNextBlock() }.just()
    }

    override val closeButton = button {
        // The close button is an accessibility element only while the overlay is shown.
        isAccessibilityElement = shouldShowUpNext
        accessibilityLabel = i18N[ACCESSIBILITY_UP_NEXT_DISMISS].just()
        imageResource = StateSelector(UP_NEXT_CLOSE_BUTTON).just()
        action = ViewModelAction { rejectUpNextBlock() }.just()
        // Shares rejectHidden, so it disappears on the end screen before the countdown and after a
        // rejection.
        hidden = rejectHidden
    }

    /**
     * tvOS accept control: its text, accessibility label, hint and action each switch between the
     * sign-in and play variants on upNextRequiresSignIn.
     */
    override val tvosAcceptButton: JasperUpNextTvosButton = object : MutableButtonViewModel(), JasperUpNextTvosButton {
        override var text: Publisher<String> = upNextRequiresSignIn.map { requiresSignIn ->
            if (requiresSignIn) {
                i18N[UP_NEXT_TVOS_SIGN_IN]
            } else {
                i18N[UP_NEXT_TVOS_PLAY]
            }
        }
        // The spoken label announces progress only when sign-in isn't needed and reject is
        // visible. It then combines the title, the subtitle and the remaining seconds, and
        // re-announces on each tick.
        override var accessibilityLabel: Publisher<String> = rejectHidden.safeCombine(upNextRequiresSignIn).switchMap { (rejectHidden, requiresSignIn) ->
            when {
                requiresSignIn -> i18N[UP_NEXT_TVOS_SIGN_IN].just()
                rejectHidden -> i18N[UP_NEXT_TVOS_PLAY].just()
                else -> contentTitleLabel.text.safeCombine(contentSubtitleLabel.text, remainingTimeInSeconds)
                    .map { (upNextTitle, upNextSubtitle, remainingTimeInSeconds) ->
                        "${i18N.t(ACCESSIBILITY_UP_NEXT_PROGRESS, "nextContent" to "$upNextTitle, $upNextSubtitle", "numberOfSeconds" to "$remainingTimeInSeconds")}"
                    }
            }
        }
        override var accessibilityHint: Publisher<ViewModelAccessibilityHint> = upNextRequiresSignIn.map { requiresSignIn ->
            if (requiresSignIn) {
                ViewModelAccessibilityHint(i18N.get(ACCESSIBILITY_UP_NEXT_SIGN_IN))
            } else {
                ViewModelAccessibilityHint(i18N.get(ACCESSIBILITY_UP_NEXT_PLAY))
            }
        }
        // A new action is built each time the sign-in flag changes. The native content proposal is
        // marked for dismissal only on the accept path, not when starting sign-in.
        override val tvosAcceptAction = upNextRequiresSignIn.map { requiresSignIn ->
            JasperTVOSUpNextButtonAction(
                action = ViewModelAction {
                    if (requiresSignIn) {
                        startSignIn()
                    } else {
                        acceptUpNextBlock()
                    }
                },
                shouldDismissNativeContentProposalOnAction = !requiresSignIn
            )
        }
    }

    /**
     * Dismiss control for tvOS, hidden by the same rule as the close button.
     */
    override val tvosRejectButton = button {
        text = i18N[UP_NEXT_TVOS_DISMISS].just()
        accessibilityLabel = i18N[UP_NEXT_TVOS_DISMISS].just()
        hidden = rejectHidden
    }

    override val tvRejectButton = button {
        imageResource = StateSelector(CLOSE_BUTTON).just()
        accessibilityLabel = i18N[UP_NEXT_TVOS_DISMISS].just()
        // On TV this is also hidden whenever accessibility is active, on top of the rejectHidden
        // rule.
        hidden = rejectHidden
            .safeCombine(accessibilityActiveOnTv)
            .map { (rejectHidden, accessibilityEnabled) -> rejectHidden || accessibilityEnabled }
        action = ViewModelAction { rejectUpNextBlock() }.just()
    }

    override val tvRejectButtonTooltip = label {
        text = i18N[TOOLTIP_REJECT].just()
    }

    /**
     * BACK rejects the up-next content and returns true. Every other remote key returns false.
     */
    override val remoteAction = JasperViewModelTvAction<JasperTvGenericRemoteAction>(
        action = {
            when (it) {
                JasperTvGenericRemoteAction.BACK -> {
                    rejectUpNextBlock()
                    true
                }
                else -> false
            }
        }
    )

    /**
     * Wraps the possibly null thumbnail URL so a missing value still emits. distinctUntilChanged
     * filters consecutive equal values, so metadata updates with the same URL don't emit again.
     */
    private val thumbnailUrl = upNextMetadata.map { JasperOptional<String>(it.value?.thumbnailUrl) }
        .distinctUntilChanged()

    override val thumbnailImage = BrandDefaultImageViewModel(
        imageUrl = thumbnailUrl,
        brandImageFlowProvider = brandImageFlowProvider
    ).apply {
        // On TV with sign-in required the thumbnail is always shown, ignoring
        // shouldDisplayThumbnail and load errors. On web, sign-in doesn't hide it. Elsewhere,
        // sign-in, a load error or shouldDisplayThumbnail being false hides it. startWith(true)
        // keeps it hidden until both inputs have emitted.
        hidden = imageState.safeCombine(upNextRequiresSignIn).map { (imageState, upNextRequiresSignIn) ->
            if (upNextRequiresSignIn && isTv) {
                false
            } else if (platform.isWeb(true)) {
                !shouldDisplayThumbnail || imageState == ImageState.ERROR
            } else {
                !shouldDisplayThumbnail || imageState == ImageState.ERROR || upNextRequiresSignIn
            }
        }.startWith(true)
    }

    override val remainingTimeProgress = MutableProgressViewModel().apply {
        isAccessibilityElement = false.just()
        // The bar is pinned at 0 while sign-in is required. Otherwise it tracks the gated
        // countdown.
        progressPercentage = upNextRequiresSignIn.switchMap { upNextRequiresSignIn ->
            if (upNextRequiresSignIn) {
                0f.just()
            } else {
                remainingTimeInSeconds.updateOnlyIf(shouldShowUpNext).map {
                    // Fraction elapsed, floored at 0. With a 10 s countdown, 4 s left gives 1 -
                    // 0.4 = 0.6, and 12 s left gives -0.2, which is clamped to 0.
                    maxOf(1f - it / countdownDurationInSeconds.toFloat(), 0f)
                }
            }
        }
        // Hidden during sign-in and whenever TV accessibility is on, matching the title label's
        // switch to non-countdown text.
        hidden = upNextRequiresSignIn.safeCombine(accessibilityActiveOnTv).map { (upNextRequiresSignIn, accessibilityEnabled) ->
            upNextRequiresSignIn || accessibilityEnabled
        }
    }

    override val cardContainer: JasperUpNextCardContainerViewModel = object : MutableViewModel(), JasperUpNextCardContainerViewModel {
        // The container is focusable for accessibility only while the overlay is shown.
        override var isAccessibilityElement: Publisher<Boolean> = shouldShowUpNext
        // On TV the label describes the next content. Episodic items include season, episode
        // number and episode name, and a null title becomes an empty string.
        override var accessibilityLabel: Publisher<String> = if (isTv) {
            upNextMetadata
                .filterNotNull { it.value }
                .map { metadata ->
                    if (metadata.isEpisodic) {
                        i18N.t(
                            ACCESSIBILITY_UP_NEXT_EPISODIC_TV,
                            "seasonNumber" to "${metadata.seasonNumber}",
                            "episodeNumber" to "${metadata.episodeNumber}",
                            "episodeName" to "${metadata.episodeTitle}",
                            "contentName" to (metadata.title ?: "")
                        )
                    } else {
                        i18N.t(
                            ACCESSIBILITY_UP_NEXT_TV,
                            "contentName" to (metadata.title ?: "")
                        )
                    }
                }
        } else {
            // Off TV the order is sign-in text first, then the play text when reject is hidden or
            // the timer reads exactly 0, then a progress sentence with the title, subtitle and
            // remaining seconds.
            rejectHidden.safeCombine(remainingTimeInSeconds, upNextRequiresSignIn).switchMap { (rejectHidden, remainingTime, requiresSignIn) ->
                if (requiresSignIn) {
                    i18N.t(ACCESSIBILITY_UP_NEXT_SIGN_IN).just()
                } else if (rejectHidden || remainingTime == 0L) {
                    i18N.t(ACCESSIBILITY_UP_NEXT_PLAY).just()
                } else {
                    contentTitleLabel.text.safeCombine(contentSubtitleLabel.text).map { (upNextTitle, upNextSubtitle) ->
                        "${i18N.t(ACCESSIBILITY_UP_NEXT_PROGRESS, "nextContent" to "$upNextTitle, $upNextSubtitle", "numberOfSeconds" to "$remainingTime")}"
                    }
                }
            }
        }
        // Android TV gets a hint publisher that never emits, and its hint comes through
        // androidTvAccessibilityHint instead. WEB_TV gets the TV hint, and every other platform
        // gets the play hint.
        override var accessibilityHint: Publisher<ViewModelAccessibilityHint> = when (platform) {
            JasperPlatform.ANDROID_TV -> {
                PropertyFactory.never()
            }
            JasperPlatform.WEB_TV -> {
                ViewModelAccessibilityHint(i18N.get(ACCESSIBILITY_UP_NEXT_HINT_TV)).just()
            }
            else -> {
                ViewModelAccessibilityHint(i18N.get(ACCESSIBILITY_UP_NEXT_PLAY)).just()
            }
        }
        override val accessibilityRole = i18N[ACCESSIBILITY_ROLE_BUTTON].just()
        // Selecting the card starts sign-in or accepts the next content. The action is rebuilt
        // whenever the sign-in requirement changes.
        override var action: Publisher<ViewModelAction> = upNextRequiresSignIn.map { requiresSignIn ->
            ViewModelAction {
                if (requiresSignIn) {
                    startSignIn()
                } else {
                    acceptUpNextBlock()
                }
            }
        }
        // A constant hint with a separate Fire TV prefix, both taken from translations once at
        // construction.
        override val androidTvAccessibilityHint: Publisher<JasperAndroidTvViewModelAccessibilityHint?> = just(
            JasperAndroidTvViewModelAccessibilityHint(
                accessibilityHint = ViewModelAccessibilityHint(i18N[ACCESSIBILITY_UP_NEXT_HINT_ANDROID_TV]),
                fireTvPrefix = i18N[ACCESSIBILITY_TV_FIRE_TV_HINT_PREFIX]
            )
        )
    }

    override val signInButton = button {
        isAccessibilityElement = false.just()
        accessibilityLabel = i18N[ACCESSIBILITY_UP_NEXT_SIGN_IN].just()
        // Visible only off TV and only when sign-in is required. For example, non-TV with sign-in
        // required gives reverse = false, so isTv || false is false and the button is visible.
        hidden = upNextRequiresSignIn.reverse().map { isTv || it }
        text = i18N[UP_NEXT_SIGN_IN_BUTTON].just()
        action = ViewModelAction { startSignIn() }.just()
    }

    // The sign-in interaction carries the text of the control that triggered it on the current platform.
    private fun startSignIn() {
        // Picks the text of the control the user acted on. On TV that is the title label, which
        // reads the sign-in-to-watch text while sign-in is required. On tvOS it is the accept
        // button's text, and elsewhere the sign-in button's text.
        val upNextAction = when (platform) {
            JasperPlatform.WEB_TV, JasperPlatform.ANDROID_TV -> upNextTitleLabel.text
            JasperPlatform.TVOS -> tvosAcceptButton.text
            else -> signInButton.text
        }
        // The promise completes from the combined stream. Because loading or error content states
        // and null next metadata are filtered out, navigation doesn't start until valid content
        // data and next-content metadata have both arrived.
        Promise.from(
            contentMetadata.filterIsData()
                .safeCombine(upNextMetadata.filterNotNull { it.value }, currentTimestamp, upNextAction)
        ).onSuccess {
            val (currentContentData, upNextMetadata, currentTime, upNextAction) = it
            val context = JasperUpNextContext(
                currentContentId = currentContentData.value.contentId,
                upNextContentId = upNextMetadata.contentId,
                currentTimestampInMs = currentTime.inWholeMilliseconds.toInt()
            )
            // The interaction records the chosen control text alongside the context so the
            // navigation handler receives both.
            handleNavigationToSignInForUpNext(context, JasperUserInteraction.UpNextSignIn(upNextAction))
        }
    }
}
