/*
 * Builds the label and image view models for a player's info overlay from a stream of
 * content-metadata data states. Each create method maps the metadata publisher into text or a logo
 * URL. Some first pair it through safeCombine with a season-trim flag or the image's load state.
 * Hidden is always derived from that same stream, so blank output hides the element. Pending or
 * error states and absent values collapse to an empty string. Formatting is delegated to
 * JasperContentMetadataPresenter, and platform only affects accessibility.
 */
package ca.zenvazo.jasper.viewmodels.player.info.impl

import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.resource.JasperImageFlowProvider
import ca.zenvazo.jasper.utils.JasperOptional
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.base.BrandDefaultImageViewModel
import ca.zenvazo.jasper.viewmodels.player.info.JasperInfoOverlayViewModelFactory
import ca.zenvazo.jasper.viewmodels.presenters.JasperContentMetadataPresenter

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.properties.ImageState

import org.reactivestreams.Publisher

internal class InfoOverlayViewModelFactoryImpl(
    private val contentMetadataPresenter: JasperContentMetadataPresenter,
    private val platform: JasperPlatform,
    private val brandImageFlowProvider: JasperImageFlowProvider,
) : JasperInfoOverlayViewModelFactory {
    override fun createContentMainTitle(
        metadata: Publisher<DataState<JasperContentMetadata, Throwable>>,
    ): LabelViewModel = label {
        // Labels are accessibility elements on every platform except ANDROID_TV.
        accessibilityElement = just(platform != JasperPlatform.ANDROID_TV)
        text = metadata.map(::mainTitleText)
        // Hidden reads the text stream, so text must be assigned first; a Pending or Error state
        // yields "" and therefore hides the label.
        hidden = text.map { it.isMainTitleBlank() }
    }

    private fun mainTitleText(dataState: DataState<JasperContentMetadata, Throwable>) =
        dataState.value?.mainTitle.orEmpty()

    /**
     * isBlank also treats whitespace-only titles such as "  " as blank, so they hide the label
     * too.
     */
    private fun String.isMainTitleBlank() = isBlank()

    override fun createContentSeriesSubtitle(
        metadata: Publisher<DataState<JasperContentMetadata, Throwable>>,
        isInvalidSeasonTrimEnabled: Publisher<Boolean>,
    ): LabelViewModel = label {
        accessibilityElement = just(platform != JasperPlatform.ANDROID_TV)
        // The combined stream emits pairs of metadata state and trim flag, which subtitleText
        // destructures.
        text = metadata.safeCombine(isInvalidSeasonTrimEnabled).map(::subtitleText)
        hidden = text.map { it.isSubtitleBlank() }
    }

    private fun subtitleText(pair: Pair<DataState<JasperContentMetadata, Throwable>, Boolean>): String {
        val (dataState, isInvalidSeasonTrimEnabled) = pair
        // Only a state carrying a value is formatted; a null value falls through to orEmpty and
        // produces "".
        return dataState.value?.let { metadata ->
            contentMetadataPresenter.subtitleWithSeasonAndEpisode(
                metadata,
                isInvalidSeasonTrimEnabled,
            )
        }.orEmpty()
    }

    private fun String.isSubtitleBlank() = isBlank()

    override fun createContentTitle(
        metadata: Publisher<DataState<JasperContentMetadata, Throwable>>,
        isInvalidSeasonTrimEnabled: Publisher<Boolean>,
    ): LabelViewModel = label {
        accessibilityElement = just(platform != JasperPlatform.ANDROID_TV)
        text = metadata.safeCombine(isInvalidSeasonTrimEnabled).map(::titleText)
        hidden = text.map { it.isTitleBlank() }
    }

    private fun titleText(pair: Pair<DataState<JasperContentMetadata, Throwable>, Boolean>): String {
        val (dataState, isInvalidSeasonTrimEnabled) = pair
        // Same shape as subtitleText, but the presenter's contentTitle builds the text instead of
        // the season and episode subtitle.
        return dataState.value?.let { metadata ->
            contentMetadataPresenter.contentTitle(
                metadata,
                isInvalidSeasonTrimEnabled,
            )
        }.orEmpty()
    }

    private fun String.isTitleBlank() = isBlank()

    override fun createLiveChannelLogo(metadata: Publisher<DataState<JasperContentMetadata, Throwable>>): ImageViewModel =
        BrandDefaultImageViewModel(
            metadata.map(::liveChannelLogoUrl),
            brandImageFlowProvider,
        ).also {
            // Hidden reacts to both the metadata and the view model's own imageState, so the logo
            // also hides after a failed image load.
            it.hidden = metadata.safeCombine(it.imageState)
                .map(::shouldHideLogo)
        }

    /**
     * A URL is produced only for live content with a non-blank logoUrl; a live item whose logoUrl
     * is " " gives an empty optional.
     */
    private fun liveChannelLogoUrl(metadata: DataState<JasperContentMetadata, Throwable>): JasperOptional<String> =
        JasperOptional(
            metadata.value
                ?.takeIf { it.isLive }
                ?.logoUrl
                ?.takeIf { it.isNotBlank() },
        )

    // The logo is hidden when it failed to load or when the content is not live
    private fun shouldHideLogo(pair: Pair<DataState<JasperContentMetadata, Throwable>, ImageState>): Boolean {
        val (dataState, imageState) = pair
        // A missing value counts as not live, so a Pending state hides the logo. A live item whose
        // image is in ERROR also gives true, while a live item with any other image state gives
        // false.
        return imageState == ImageState.ERROR || (dataState.value?.isLive ?: false).not()
    }

    override fun createLiveChannelName(
        metadata: Publisher<DataState<JasperContentMetadata, Throwable>>,
    ): MutableLabelViewModel = label {
        accessibilityElement = just(platform != JasperPlatform.ANDROID_TV)
        text = metadata.map(::channelNameText)
        hidden = text.map { it.isChannelNameBlank() }
    }

    private fun channelNameText(metadata: DataState<JasperContentMetadata, Throwable>): String =
        metadata.value?.takeIf { it.isLive }?.channelName.orEmpty()

    private fun String.isChannelNameBlank() = isBlank()

    override fun createSchedule(metadata: Publisher<DataState<JasperContentMetadata, Throwable>>): LabelViewModel = label {
        // Unlike the other labels, the schedule is never an accessibility element, on any
        // platform.
        accessibilityElement = just(false)
        text = metadata.map(::liveScheduleText)
        hidden = text.map { it.isScheduleBlank() }
    }

    /**
     * Only a Data state for live content produces schedule text from its start time, end time and
     * translation language; Pending, Error and non-live content all give "", which hides the
     * label.
     */
    private fun liveScheduleText(metadata: DataState<JasperContentMetadata, Throwable>) = when (metadata) {
        is DataState.Pending -> ""
        is DataState.Data -> {
            if (metadata.value.isLive) {
                JasperContentMetadataPresenter.getScheduleText(
                    metadata.value.scheduleStartTime,
                    metadata.value.scheduleEndTime,
                    metadata.value.translationLanguage,
                )
            } else {
                ""
            }
        }
        is DataState.Error -> ""
    }

    private fun String.isScheduleBlank() = isBlank()
}
