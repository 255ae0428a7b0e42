/*
 * Adapts the shared preview overlay view model for TV. It reuses the parent's labels and buttons
 * and changes their visibility, icons and accessibility hints. It also adds metadata labels, each
 * derived from the contentMetadata stream, and each hides itself when its text is blank. Bullet
 * separators copy the hidden state of the label they belong to. Remote-control events go through
 * remoteAction to the back and play button actions, which are read from their publishers and
 * executed.
 */
package ca.zenvazo.jasper.viewmodels.player.preview.impl

import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerConfiguration
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.JasperPlatformInformation
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.player.models.PreviewContentMetadata
import ca.zenvazo.jasper.player.provider.PreviewPlayerDependencyProvider
import ca.zenvazo.jasper.resource.JasperImageFlowProvider
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.utils.secondsToFormattedTimeNoSeconds
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.JasperViewModelTvAction
import ca.zenvazo.jasper.viewmodels.base.JasperAndroidTvViewModelAccessibilityHint
import ca.zenvazo.jasper.viewmodels.base.JasperTvGenericRemoteAction
import ca.zenvazo.jasper.viewmodels.player.preview.JasperTvPreviewOverlayViewModel

import com.dralanor.trikot.foundation.FoundationConfiguration
import com.dralanor.trikot.foundation.timers.TimerFactory
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModelAccessibilityHint
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.resource.TrikotImageResource

import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

import org.reactivestreams.Publisher

/**
 * Every constructor argument is passed unchanged to PreviewOverlayViewModelImpl. i18n and
 * platformInformation are also used here, to translate hints and to pick how the play button
 * looks.
 */
internal class TvPreviewOverlayViewModelImpl(
    playerConfiguration: JasperBrandPlayerConfiguration? = null,
    i18n: I18N,
    brandImageFlowProvider: JasperImageFlowProvider,
    playButtonAction: Publisher<() -> Unit>,
    navigateBackAction: () -> Unit,
    toggleFullscreenAction: () -> Unit,
    availablePreviewContentMetadata: Publisher<PreviewContentMetadata>? = null,
    dependencyProvider: PreviewPlayerDependencyProvider? = null,
    platformInformation: JasperPlatformInformation,
    isFullscreen: Publisher<Boolean>,
    controlsShouldBeAccessible: Publisher<Boolean>,
    timerFactory: TimerFactory = FoundationConfiguration.timerFactory
) : PreviewOverlayViewModelImpl(playerConfiguration, i18n, brandImageFlowProvider, playButtonAction, navigateBackAction, toggleFullscreenAction, availablePreviewContentMetadata, dependencyProvider, platformInformation, isFullscreen, controlsShouldBeAccessible, timerFactory), JasperTvPreviewOverlayViewModel {
    /**
     * apply changes and returns the object the parent exposes, so both levels share one label.
     * hidden now follows the text, so an empty title emits true and is hidden.
     */
    override val contentMainTitle: MutableLabelViewModel = super.contentMainTitle.apply {
        hidden = text.map(String::isEmpty)
    }

    override val contentSeriesSubtitle: MutableLabelViewModel = super.contentSeriesSubtitle.apply {
        hidden = text.map(String::isEmpty)
    }

    /**
     * The hint is translated once, when the object is built, and wrapped in a single-value
     * publisher. The back button and its Android TV hint share this publisher.
     */
    private val backButtonAccessibilityHint: Publisher<ViewModelAccessibilityHint> = just(
        ViewModelAccessibilityHint(
            hint = i18n.get(JasperKWordTranslation.ACCESSIBILITY_BACK_BUTTON_HINT)
        )
    )

    /**
     * Keeps the parent's back button but swaps in the TV back icon and the translated hint.
     */
    override val backButton: MutableButtonViewModel = super.backButton.apply {
        imageResource = just(StateSelector(JasperImageResource.TV_BACK_ICON))
        accessibilityHint = backButtonAccessibilityHint
    }

    private val playButtonAccessibilityHint: Publisher<ViewModelAccessibilityHint> = just(
        ViewModelAccessibilityHint(
            hint = i18n.get(JasperKWordTranslation.ACCESSIBILITY_START_BUTTON_HINT)
        )
    )

    /**
     * On tvOS the button shows the tooltip's text and gets an empty image selector. On every other
     * platform it gets empty text and the PLAY_BUTTON icon. The when is evaluated once, at
     * construction.
     */
    override val playButton: MutableButtonViewModel = super.playButton.apply {
        accessibilityHint = playButtonAccessibilityHint
        text = when (platformInformation.platform) {
            JasperPlatform.TVOS -> {
                playButtonTooltip.text
            }
            else -> {
                just("")
            }
        }
        imageResource = just(
            when (platformInformation.platform) {
                JasperPlatform.TVOS -> {
                    StateSelector<TrikotImageResource>()
                }
                else -> {
                    StateSelector(JasperImageResource.PLAY_BUTTON)
                }
            }
        )
    }

    /**
     * The Boolean result tells the caller whether the event was consumed. BACK runs the back
     * button, PLAY_PAUSE and PLAY both run the play button, and any other action returns false so
     * it can be handled elsewhere.
     */
    override val remoteAction: JasperViewModelTvAction<JasperTvGenericRemoteAction> =
        JasperViewModelTvAction { action ->
            when (action) {
                is JasperTvGenericRemoteAction.BACK -> handleBackAction()
                is JasperTvGenericRemoteAction.PLAY_PAUSE,
                is JasperTvGenericRemoteAction.PLAY -> handlePlayAction()
                else -> false
            }
        }
    /**
     * Wraps each emitted play hint with fixed extra arguments, an empty string and true, so it
     * changes whenever the base hint changes.
     */
    override val playButtonAndroidTvAccessibilityHint: Publisher<JasperAndroidTvViewModelAccessibilityHint?> =
        playButtonAccessibilityHint.map {
            JasperAndroidTvViewModelAccessibilityHint(it, "", true)
        }

    override val backButtonAndroidTvAccessibilityHint: Publisher<JasperAndroidTvViewModelAccessibilityHint?> =
        backButtonAccessibilityHint.map {
            JasperAndroidTvViewModelAccessibilityHint(it, "", true)
        }

    /**
     * These metadata labels are all hidden from accessibility and hide themselves on blank text.
     * Whitespace-only text counts as blank here, unlike the isEmpty check on the titles.
     */
    override val broadcastYear: MutableLabelViewModel = label {
        accessibilityElement = just(false)
        text = contentMetadata.map(::firstAirYear)
        hidden = text.map { it.isBlank() }
    }

    override val contentDuration: LabelViewModel = label {
        accessibilityElement = just(false)
        text = contentMetadata.map { formattedDuration(i18n, it) }
        hidden = text.map { it.isBlank() }
    }

    override val agvotCode: LabelViewModel = label {
        accessibilityElement = just(false)
        text = contentMetadata.map { findAgvotRating(it) }
        hidden = text.map { it.isBlank() }
    }

    override val qfrCode: LabelViewModel = label {
        accessibilityElement = just(false)
        text = contentMetadata.map { findQfrRating(i18n.get(JasperKWordTranslation.MATURITY_FR_PREFIX), it) }
        hidden = text.map { it.isBlank() }
    }

    override val contentDescription: MutableLabelViewModel = label {
        accessibilityElement = just(false)
        text = contentMetadata.map(::contentDescriptionOrEmpty)
        hidden = text.map { it.isBlank() }
    }

    /**
     * Each separator is hidden exactly when its paired label is hidden. For example, content with
     * zero duration hides both the duration and this bullet.
     */
    override val contentDurationSeparator: MutableLabelViewModel = label {
        accessibilityElement = just(false)
        text = just("•")
        hidden = contentDuration.hidden
    }

    override val agvotCodeSeparator: MutableLabelViewModel = label {
        accessibilityElement = just(false)
        text = just("•")
        hidden = agvotCode.hidden
    }

    override val qfrCodeSeparator: MutableLabelViewModel = label {
        accessibilityElement = just(false)
        text = just("•")
        hidden = qfrCode.hidden
    }

    /**
     * An override AGVOT code wins when it is non-empty. Otherwise the English maturity warnings
     * are used, otherwise "". For example, with no override and warnings "V", the result is "V".
     */
    private fun findAgvotRating(contentMetadata: JasperContentMetadata): String {
        val agvotCode = contentMetadata.customMetadataOverride?.maturityRatings?.agvotClassificationRating
        val ratingWarnings = contentMetadata.maturityWarningsEn
        return when {
            agvotCode != null && agvotCode.isNotEmpty() ->
                agvotCode
            ratingWarnings.isNotEmpty() ->
                ratingWarnings
            else ->
                ""
        }
    }

    /**
     * An override code that is not blank is shown as is. Otherwise the metadata's qfrCode gets the
     * translated prefix and a space, so a code "13+" becomes "<prefix> 13+". When both are
     * missing, the result is "" and the label hides.
     */
    private fun findQfrRating(prefix: String, contentMetadata: JasperContentMetadata): String {
        val code = contentMetadata.customMetadataOverride?.maturityRatings?.qfrClassificationRating
        val qfrCode = contentMetadata.qfrCode
        return when {
            code != null && code.isNotBlank() ->
                code
            qfrCode.isNotEmpty() ->
                "$prefix $qfrCode"
            else -> {
                ""
            }
        }
    }

    /**
     * Takes the button's action publisher as a promise and executes the action when it resolves.
     * It returns true at once, whether or not an action ever arrives.
     */
    private fun handleBackAction(): Boolean {
        Promise.from(backButton.action).onSuccess {
            it.execute()
        }
        return true
    }

    /**
     * The same pattern as the back handler, for the play button. Unlike the back handler it is
     * public, so it can be called from outside the remote-action path.
     */
    fun handlePlayAction(): Boolean {
        Promise.from(playButton.action).onSuccess {
            it.execute()
        }
        return true
    }

    private companion object {
        fun firstAirYear(contentMetadata: JasperContentMetadata): String {
            // The first-air instant is converted in UTC, so the year does not shift with the
            // device time zone. A null date produces "".
            val firstAirDate = contentMetadata.firstAirDate?.toLocalDateTime(TimeZone.UTC)
            return firstAirDate?.year?.toString().orEmpty()
        }

        fun contentDescriptionOrEmpty(metadata: JasperContentMetadata): String = metadata.contentDescription.orEmpty()

        fun formattedDuration(i18n: I18N, metadata: JasperContentMetadata): String {
            // Zero or negative durations give "" before any formatting. A null from the formatter
            // also becomes "", so the label hides.
            val duration = metadata.durationInSeconds.takeIf { it > 0 } ?: return ""

            return duration.secondsToFormattedTimeNoSeconds(i18n).orEmpty()
        }
    }
}
