/*
 * Builds the player's info overlay as a view model whose labels, image and buttons are each a
 * publisher derived from one stream of metadata DataState values. Most metadata-driven labels map
 * that stream through a companion or file-level helper that falls back to an empty string, and
 * their hidden flag is then derived from that text being blank. Section titles reuse the hidden
 * publishers of the fields they head, so a title disappears together with its content. A factory
 * builds the title, logo, channel name, subtitle and schedule pieces. On ANDROID_TV and WEB_TV the
 * whole panel is also described by one spoken label built from the same metadata.
 */
package ca.zenvazo.jasper.viewmodels.player.info.impl

import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.resource.JasperImageFlowProvider
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.utils.JasperDateFormatter
import ca.zenvazo.jasper.utils.JasperDateFormatterFormat
import ca.zenvazo.jasper.utils.JasperOptional
import ca.zenvazo.jasper.utils.secondsToFormattedTime
import ca.zenvazo.jasper.utils.toAccessibilityTime
import ca.zenvazo.jasper.viewmodels.base.BrandDefaultImageViewModel
import ca.zenvazo.jasper.viewmodels.button
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.player.info.JasperInfoOverlayViewModel
import ca.zenvazo.jasper.viewmodels.presenters.JasperContentMetadataPresenter
import ca.zenvazo.jasper.viewmodels.presenters.impl.ContentMetadataPresenterImpl

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.reverse
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModelAccessibilityHint
import com.dralanor.trikot.viewmodels.factory.PropertyFactory
import com.dralanor.trikot.viewmodels.mutable.MutableImageViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.ImageState
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction

import kotlin.time.DurationUnit
import kotlin.time.toDuration

import org.reactivestreams.Publisher

internal class InfoOverlayViewModelImpl(
    private val i18n: I18N,
    platform: JasperPlatform,
    metadata: Publisher<DataState<JasperContentMetadata, Throwable>>,
    isInvalidSeasonTrimEnabled: Publisher<Boolean>,
    closeAction: () -> Unit,
    brandImageFlowProvider: JasperImageFlowProvider,
    contentMetadataPresenter: JasperContentMetadataPresenter = ContentMetadataPresenterImpl(i18n)
) : MutableViewModel(), JasperInfoOverlayViewModel {
    /**
     * The factory receives the presenter, platform and brand image provider once, and every
     * factory-built field below reuses them.
     */
    private val factory = InfoOverlayViewModelFactoryImpl(contentMetadataPresenter, platform, brandImageFlowProvider)

    // On TV platforms the whole panel is read out as a single accessibility label
    override var accessibilityLabel: Publisher<String> =
        if (listOf(JasperPlatform.ANDROID_TV, JasperPlatform.WEB_TV).contains(platform)) {
            // Every emission is mapped, including loading and error states, which yield an empty
            // label until data arrives.
            metadata.map { contentAccessibilityLabel(this, it) }
        } else {
            Publishers.never()
        }

    override var accessibilityHint: Publisher<ViewModelAccessibilityHint> = just(
        ViewModelAccessibilityHint(
            i18n.get(JasperKWordTranslation.ACCESSIBILITY_TV_INFO_PANEL_HINT)
        )
    )

    override val overlayTitle: LabelViewModel = label {
        text = just(i18n.get(JasperKWordTranslation.INFO_PANEL_TITLE))
    }

    override val contentTitle: LabelViewModel = factory.createContentTitle(metadata, isInvalidSeasonTrimEnabled)

    override val liveChannelLogo: ImageViewModel = factory.createLiveChannelLogo(metadata)

    override val liveChannelName: LabelViewModel = factory.createLiveChannelName(metadata).apply {
        // The logo's hidden flag is inverted, so the name is hidden whenever the logo is visible;
        // with the logo hidden and text "" the pair is (false, "") and the name is still hidden.
        hidden = liveChannelLogo.hidden
            .reverse()
            .safeCombine(text)
            .map { isLiveChannelNameHidden(it) }
    }

    override val contentMainTitle: LabelViewModel = factory.createContentMainTitle(metadata)

    override val contentSeriesSubtitle: LabelViewModel = factory.createContentSeriesSubtitle(metadata, isInvalidSeasonTrimEnabled)

    override val contentDuration: LabelViewModel = label {
        // Individual labels are accessibility elements everywhere except ANDROID_TV.
        accessibilityElement = just(platform != JasperPlatform.ANDROID_TV)
        text = metadata.map { formatDurationText(this@InfoOverlayViewModelImpl, it) }
        accessibilityLabel = metadata.map { formatAccessibilityDuration(this@InfoOverlayViewModelImpl, it) }
        // Hidden follows the formatted text, so a zero duration, which formats to "", hides the
        // label.
        hidden = text.map { isDurationBlank(it) }
    }
    override val firstAirDate: LabelViewModel = label {
        accessibilityElement = just(platform != JasperPlatform.ANDROID_TV)
        text = metadata.map { formatFirstAirDate(it) }
        hidden = text.map { isFirstAirDateBlank(it) }
    }

    override val contentDescription: LabelViewModel = label {
        accessibilityElement = just(platform != JasperPlatform.ANDROID_TV)
        text = metadata.map { contentDescriptionOf(it) }
        hidden = text.map { isContentDescriptionBlank(it) }
    }

    override val qfrCode: LabelViewModel = label {
        accessibilityElement = just(platform != JasperPlatform.ANDROID_TV)
        // The visible text uses MATURITY_FR_PREFIX while the spoken label below uses the
        // accessibility prefix; both go through qfrRating, so an override value appears without
        // either prefix.
        text = metadata.map { frMaturityText(this@InfoOverlayViewModelImpl, it) }
        accessibilityLabel = metadata.map { frAccessibilityMaturityText(this@InfoOverlayViewModelImpl, it) }
        hidden = text.map { isMaturityTextBlank(it) }
    }
    override val agvotCode: LabelViewModel = label {
        accessibilityElement = just(platform != JasperPlatform.ANDROID_TV)
        accessibilityLabel = metadata.map { agvotRatingLabel(this@InfoOverlayViewModelImpl, it) }
        text = metadata.map { agvotRatingText(this@InfoOverlayViewModelImpl, it) }
        hidden = text.map { isAgvotRatingBlank(it) }
    }

    /**
     * Built once and passed to the image view model; a missing state value or missing URL becomes
     * an empty JasperOptional rather than a null.
     */
    private val thumbnailSource = metadata.map { thumbnailUrlOf(it) }

    override val thumbnailImage: MutableImageViewModel = BrandDefaultImageViewModel(thumbnailSource, brandImageFlowProvider).apply {
        // The thumbnail hides only on ImageState.ERROR, so it stays visible while loading and
        // while showing the brand default.
        hidden = imageState.map { isImageError(it) }
    }

    override val closeButton: ButtonViewModel = button {
        accessibilityLabel = just(i18n.get(JasperKWordTranslation.ACCESSIBILITY_CLOSE_INFO_BUTTON))
        imageResource = just(
            StateSelector(
                JasperImageResource.CLOSE_BUTTON,
                JasperImageResource.CLOSE_BUTTON_HIGHLIGHTED
            )
        )
        action = just(ViewModelAction { closeAction() })
    }
    override val releaseDateTitle: LabelViewModel = label {
        accessibilityElement = just(platform != JasperPlatform.ANDROID_TV)
        text = just(i18n.get(JasperKWordTranslation.INFO_OVERLAY_RELEASE_DATE_TITLE))
        // Shares the date's hidden publisher, so the title hides exactly when the formatted first
        // air date is blank.
        hidden = firstAirDate.hidden
    }
    override val descriptionTitle: LabelViewModel = label {
        accessibilityElement = just(platform != JasperPlatform.ANDROID_TV)
        text = just(i18n.get(JasperKWordTranslation.INFO_OVERLAY_DESCRIPTION_TITLE))
        hidden = contentDescription.hidden
    }
    override val schedule: LabelViewModel = factory.createSchedule(metadata)
    override val ratingsTitle: LabelViewModel = label {
        accessibilityElement = just(platform != JasperPlatform.ANDROID_TV)
        text = just(i18n.get(JasperKWordTranslation.INFO_OVERLAY_RATINGS_TITLE))
        // The section title hides only when both ratings are hidden; with agvot hidden and qfr
        // shown the pair is (true, false) and the title stays visible.
        hidden = agvotCode.hidden.safeCombine(qfrCode.hidden).map { isRatingsHidden(it) }
    }

    // On TV platforms the overlay itself has no action; elsewhere it closes the overlay
    override var action: Publisher<ViewModelAction> =
        if (listOf(JasperPlatform.ANDROID_TV, JasperPlatform.WEB_TV).contains(platform)) {
            // PropertyFactory.create gives a settable property holding ViewModelAction.none
            // instead of a fixed just() value.
            PropertyFactory.create(ViewModelAction.none)
        } else {
            just(ViewModelAction { closeAction() })
        }

    /**
     * Joins every part with ", " even when a part is empty, so missing fields leave adjacent
     * separators in the spoken text.
     */
    private fun buildAccessibilityLabel(contentMetadata: JasperContentMetadata): String {
        val translationLanguage = contentMetadata.translationLanguage
        val firstAirDateLabel = contentMetadata.firstAirDate?.let {
            JasperDateFormatter().formatDate(it, JasperDateFormatterFormat.LONG, translationLanguage)
        } ?: ""
        val durationLabel =
            contentMetadata.durationInSeconds.toDouble().toDuration(DurationUnit.SECONDS)
                .toAccessibilityTime(i18n)
                .takeIf { contentMetadata.durationInSeconds > 0.0f } ?: ""

        val agvot = agvotRating(contentMetadata)
        val frMaturityText =
            qfrRating(i18n.get(JasperKWordTranslation.ACCESSIBILITY_MATURITY_FR_PREFIX), contentMetadata)
        val textualDescription = contentMetadata.contentDescription ?: ""

        return "${i18n.get(JasperKWordTranslation.ACCESSIBILITY_TV_INFO_PANEL_LABEL)}, $firstAirDateLabel, $durationLabel, $agvot, $frMaturityText, $textualDescription"
    }

    private fun agvotRating(contentMetadata: JasperContentMetadata): String {
        // A non-blank override rating wins outright; a blank or missing one falls through to the
        // composed code.
        contentMetadata.customMetadataOverride?.maturityRatings?.agvotClassificationRating?.takeIf { it.isNotBlank() }?.let { return it }

        // Code and English warnings are joined by a space and trimmed, so an empty warnings string
        // leaves just the code.
        return "${contentMetadata.agvotCode} ${contentMetadata.maturityWarningsEn}".trim()
    }

    /**
     * The prefix is supplied by the caller so the same lookup serves both the visible text and the
     * spoken label.
     */
    private fun qfrRating(prefix: String, contentMetadata: JasperContentMetadata): String {
        contentMetadata.customMetadataOverride?.maturityRatings?.qfrClassificationRating?.takeIf { it.isNotBlank() }?.let { return it }

        // Trimming here matters: with both parts empty the label becomes "" and the branch below
        // returns "" instead of a lone prefix.
        val label = "${contentMetadata.qfrCode} ${contentMetadata.maturityWarningsFr}".trim()

        return when {
            label.isNotBlank() -> "$prefix $label"
            else -> ""
        }
    }

    companion object {
        /**
         * Companion helpers take the instance explicitly so they can reach its private i18n and
         * rating methods from inside the lambdas passed to map.
         */
        private fun contentAccessibilityLabel(impl: InfoOverlayViewModelImpl, state: DataState<JasperContentMetadata, Throwable>): String = when (state) {
            is DataState.Data -> impl.buildAccessibilityLabel(state.value)
            else -> ""
        }

        /**
         * Produces the same string as agvotRatingText, so the spoken and visible agvot ratings
         * always match.
         */
        private fun agvotRatingLabel(impl: InfoOverlayViewModelImpl, state: DataState<JasperContentMetadata, Throwable>): String = when (state) {
            is DataState.Data -> impl.agvotRating(state.value)
            else -> ""
        }

        private fun agvotRatingText(impl: InfoOverlayViewModelImpl, state: DataState<JasperContentMetadata, Throwable>): String = when (state) {
            is DataState.Data -> impl.agvotRating(state.value)
            else -> ""
        }

        /**
         * Falls back to "" both when no value is available and when the duration is zero or
         * negative; a positive duration goes through secondsToFormattedTime with the instance's
         * i18n.
         */
        private fun formatDurationText(impl: InfoOverlayViewModelImpl, state: DataState<JasperContentMetadata, Throwable>): String = state.value()?.let { metadata ->
            metadata.durationInSeconds.secondsToFormattedTime(impl.i18n)
                .takeIf { metadata.durationInSeconds > 0.0f }
        } ?: ""

        /**
         * Unlike the visible text, the spoken duration is computed without a positive-duration
         * check.
         */
        private fun formatAccessibilityDuration(impl: InfoOverlayViewModelImpl, state: DataState<JasperContentMetadata, Throwable>): String = state.value()?.let {
            it.durationInSeconds.toDouble()
                .toDuration(DurationUnit.SECONDS)
                .toAccessibilityTime(impl.i18n)
        } ?: ""

        /**
         * Uses the preformatted date from the metadata, with "" standing in when no value or no
         * date is present.
         */
        private fun formatFirstAirDate(state: DataState<JasperContentMetadata, Throwable>): String = state.value()?.let {
            it.firstAirDateFormatted
        } ?: ""

        private fun frMaturityText(impl: InfoOverlayViewModelImpl, state: DataState<JasperContentMetadata, Throwable>): String = when (state) {
            is DataState.Data -> impl.qfrRating(impl.i18n.get(JasperKWordTranslation.MATURITY_FR_PREFIX), state.value)
            else -> ""
        }

        private fun frAccessibilityMaturityText(impl: InfoOverlayViewModelImpl, state: DataState<JasperContentMetadata, Throwable>): String = when (state) {
            is DataState.Data -> impl.qfrRating(impl.i18n.get(JasperKWordTranslation.ACCESSIBILITY_MATURITY_FR_PREFIX), state.value)
            else -> ""
        }

        /**
         * The optional wraps a possibly null URL so the downstream image view model can tell when
         * there is nothing to load.
         */
        private fun thumbnailUrlOf(state: DataState<JasperContentMetadata, Throwable>): JasperOptional<String> {
            val thumbnailUrl = state.value()?.thumbnailUrl
            return JasperOptional(thumbnailUrl)
        }
    }
}

/**
 * Reads the description through value(), giving "" when no value or no description is present.
 */
private fun contentDescriptionOf(state: DataState<JasperContentMetadata, Throwable>): String = state.value()?.contentDescription ?: ""

private fun isImageError(state: ImageState): Boolean = state == ImageState.ERROR

private val isAgvotRatingBlank: (String) -> Boolean = { it.isBlank() }

private val isContentDescriptionBlank: (String) -> Boolean = { it.isBlank() }

private val isDurationBlank: (String) -> Boolean = { it.isBlank() }

private val isFirstAirDateBlank: (String) -> Boolean = { it.isBlank() }

/**
 * The first element is the inverted logo hidden flag and the second the channel name text, in the
 * order passed to safeCombine.
 */
private fun isLiveChannelNameHidden(pair: Pair<Boolean, String>): Boolean = pair.first || pair.second.isBlank()

private val isMaturityTextBlank: (String) -> Boolean = { it.isBlank() }

/**
 * Both ratings must be hidden for this to return true.
 */
private val isRatingsHidden: (Pair<Boolean, Boolean>) -> Boolean = { it.first && it.second }
