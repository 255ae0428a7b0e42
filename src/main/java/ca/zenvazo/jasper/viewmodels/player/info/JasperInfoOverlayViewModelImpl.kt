/*
 * Builds the info overlay view model for a player from one publisher of content metadata state,
 * turning it into labels, a thumbnail image and a close button. Each metadata-driven label maps
 * that stream separately, and a pending or error state gives an empty string. Most labels built
 * here hide themselves when their text is blank. Section titles reuse the hidden streams of the
 * labels they introduce, and Kotlin runs property initializers in declaration order, so those
 * labels must stay declared above their titles. Rating text comes from two private helpers that
 * prefer override values, and on TV platforms one spoken panel label is built from the same
 * helpers.
 */
package ca.zenvazo.jasper.viewmodels.player.info

import ca.zenvazo.jasper.resource.JasperImageFlowProvider
import ca.zenvazo.jasper.localization.JasperKWordTranslation.ACCESSIBILITY_CLOSE_INFO_BUTTON
import ca.zenvazo.jasper.localization.JasperKWordTranslation.ACCESSIBILITY_MATURITY_FR_PREFIX
import ca.zenvazo.jasper.localization.JasperKWordTranslation.ACCESSIBILITY_TV_INFO_PANEL_HINT
import ca.zenvazo.jasper.localization.JasperKWordTranslation.ACCESSIBILITY_TV_INFO_PANEL_LABEL
import ca.zenvazo.jasper.localization.JasperKWordTranslation.INFO_OVERLAY_DESCRIPTION_TITLE
import ca.zenvazo.jasper.localization.JasperKWordTranslation.INFO_OVERLAY_RATINGS_TITLE
import ca.zenvazo.jasper.localization.JasperKWordTranslation.INFO_OVERLAY_RELEASE_DATE_TITLE
import ca.zenvazo.jasper.localization.JasperKWordTranslation.INFO_PANEL_TITLE
import ca.zenvazo.jasper.localization.JasperKWordTranslation.MATURITY_FR_PREFIX
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.utils.JasperDateFormatter
import ca.zenvazo.jasper.utils.JasperDateFormatterFormat
import ca.zenvazo.jasper.utils.secondsToFormattedTime
import ca.zenvazo.jasper.utils.toAccessibilityTime
import ca.zenvazo.jasper.viewmodels.button
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.player.info.factory.JasperInfoOverlayViewModelFactoryImpl
import ca.zenvazo.jasper.viewmodels.presenters.JasperContentMetadataPresenter
import ca.zenvazo.jasper.viewmodels.presenters.impl.JasperContentMetadataPresenterImpl

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.reverse
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModelAccessibilityHint
import com.dralanor.trikot.viewmodels.factory.PropertyFactory
import com.dralanor.trikot.viewmodels.mutable.MutableImageViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.SimpleImageFlow
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction

import kotlin.time.Duration.Companion.seconds

import org.reactivestreams.Publisher

class JasperInfoOverlayViewModelImpl(
    private val i18n: I18N,
    platform: JasperPlatform,
    metadata: Publisher<DataState<JasperContentMetadata, Throwable>>,
    isInvalidSeasonTrimEnabled: Publisher<Boolean>,
    closeAction: () -> Unit,
    brandImageFlowProvider: JasperImageFlowProvider,
    contentMetadataPresenter: JasperContentMetadataPresenter = JasperContentMetadataPresenterImpl(i18n)
) :
    MutableViewModel(),
    JasperInfoOverlayViewModel {

    /**
     * The factory builds the title, logo, channel name, subtitle and schedule views from the same
     * metadata stream, and it is also given the platform.
     */
    private val factory = JasperInfoOverlayViewModelFactoryImpl(contentMetadataPresenter, platform)

    /**
     * Only Android TV and web TV get a panel-wide spoken label derived from metadata; on other
     * platforms a publisher that never emits is used instead.
     */
    override var accessibilityLabel: Publisher<String> =
        if (listOf(JasperPlatform.ANDROID_TV, JasperPlatform.WEB_TV).contains(platform)) {
            metadata.map { contentMetadata -> buildAccessibilityLabel(contentMetadata) }
        } else {
            Publishers.never()
        }
    override var accessibilityHint: Publisher<ViewModelAccessibilityHint> = just(
        ViewModelAccessibilityHint(i18n.get(ACCESSIBILITY_TV_INFO_PANEL_HINT))
    )

    override val overlayTitle: LabelViewModel = label {
        text = just(i18n.get(INFO_PANEL_TITLE))
    }

    override val contentTitle: LabelViewModel = factory.createContentTitle(metadata, isInvalidSeasonTrimEnabled)

    override val liveChannelLogo: ImageViewModel =
        factory.createLiveChannelLogo(metadata)

    /**
     * The hidden stream is replaced after the factory builds the label: reverse turns the logo's
     * hidden flag into a visible flag, and the name is hidden when the logo shows or the name is
     * blank. For example, logo hidden (true → false) with text "" still gives hidden true.
     */
    override val liveChannelName: LabelViewModel = factory.createLiveChannelName(
        metadata = metadata
    ).apply {
        // The channel name is only shown when the channel logo is hidden
        hidden = liveChannelLogo.hidden.reverse()
            .safeCombine(text)
            .map { (logoVisible, rawText) ->
                logoVisible || rawText.isBlank()
            }
    }

    override val contentMainTitle: LabelViewModel = factory.createContentMainTitle(metadata)

    override val contentSeriesSubtitle: LabelViewModel =
        factory.createContentSeriesSubtitle(metadata, isInvalidSeasonTrimEnabled)

    override val contentDuration: LabelViewModel = label {
        // On Android TV this label is not an accessibility element on its own; the same flag is
        // repeated on every detail label and title below.
        isAccessibilityElement = just(platform != JasperPlatform.ANDROID_TV)

        text = metadata.map { contentMetadata ->
            contentMetadata.value?.let {
                val seconds = it.durationInSeconds
                // A duration of zero or less gives null, which falls back to "" and so hides the
                // label; for example, 0 seconds shows nothing.
                seconds.secondsToFormattedTime(i18n).takeIf { seconds > 0 }
            } ?: ""
        }

        // The spoken form converts whole seconds to a Duration before formatting, and it has no
        // check for a value above zero, unlike the text above.
        accessibilityLabel = metadata.map { contentMetadata ->
            contentMetadata.value
                ?.durationInSeconds
                ?.toDouble()
                ?.seconds
                ?.toAccessibilityTime(i18n)
                ?: ""
        }

        hidden = text.map { it.isBlank() }
    }

    override val firstAirDate: LabelViewModel = label {
        isAccessibilityElement = just(platform != JasperPlatform.ANDROID_TV)

        // The visible date uses the preformatted field, while the panel-wide spoken label formats
        // the raw firstAirDate itself.
        text = metadata.map { contentMetadata ->
            contentMetadata.value?.firstAirDateFormatted ?: ""
        }

        hidden = text.map { it.isBlank() }
    }

    override val contentDescription: LabelViewModel = label {
        isAccessibilityElement = just(platform != JasperPlatform.ANDROID_TV)

        text = metadata.map { contentMetadata ->
            contentMetadata.value?.contentDescription.orEmpty()
        }

        hidden = text.map { it.isBlank() }
    }

    override val qfrCode: LabelViewModel = label {
        isAccessibilityElement = just(platform != JasperPlatform.ANDROID_TV)

        // The visible text uses the display French prefix, while the accessibility label below
        // uses the spoken prefix; both are empty for non-Data states.
        text = metadata.map { contentMetadata ->
            when (contentMetadata) {
                is DataState.Data -> qfrRating(i18n.get(MATURITY_FR_PREFIX), contentMetadata.value)
                else -> null
            } ?: ""
        }

        accessibilityLabel = metadata.map { contentMetadata ->
            when (contentMetadata) {
                is DataState.Data -> {
                    qfrRating(
                        i18n.get(ACCESSIBILITY_MATURITY_FR_PREFIX),
                        contentMetadata.value
                    )
                }

                else -> null
            } ?: ""
        }

        hidden = text.map { it.isBlank() }
    }

    override val agvotCode: LabelViewModel = label {
        isAccessibilityElement = just(platform != JasperPlatform.ANDROID_TV)

        // The text and the accessibility label are built from the same agvotRating string.
        accessibilityLabel = metadata.map { contentMetadata ->
            when (contentMetadata) {
                is DataState.Data -> agvotRating(contentMetadata.value)
                else -> null
            } ?: ""
        }

        text = metadata.map { contentMetadata ->
            when (contentMetadata) {
                is DataState.Data -> agvotRating(contentMetadata.value)
                else -> null
            } ?: ""
        }

        hidden = text.map { it.isBlank() }
    }

    /**
     * Resolved once at construction: the provider flow's own resource, then its placeholder
     * resource, then the brand constant.
     */
    private val placeholderImageResource =
        brandImageFlowProvider.contentPlaceholderImageFlow().let {
            it.imageResource ?: it.placeholderImageResource ?: JasperImageResource.BRAND_CONTENT_IMAGE_PLACEHOLDER
        }

    /**
     * The lambda's two arguments are ignored. switchMap swaps the image flow whenever the state
     * changes: pending and error show the brand placeholder flow, and data supplies the thumbnail
     * URL with the brand placeholder resource and flow as fallbacks.
     */
    override val thumbnailImage: MutableImageViewModel = MutableImageViewModel { _, _ ->
        metadata.switchMap { contentMetadata ->
            when (contentMetadata) {
                is DataState.Pending -> just(brandImageFlowProvider.contentPlaceholderImageFlow())
                is DataState.Data -> just(
                    SimpleImageFlow(
                        url = contentMetadata.value.thumbnailUrl,
                        placeholderImageResource = placeholderImageResource,
                        placeholderImageFlow = just(brandImageFlowProvider.contentPlaceholderImageFlow())
                    )
                )

                is DataState.Error -> just(brandImageFlowProvider.contentPlaceholderImageFlow())
            }
        }
    }

    override val closeButton: ButtonViewModel = button {
        accessibilityLabel = just(i18n.get(ACCESSIBILITY_CLOSE_INFO_BUTTON))

        // StateSelector pairs the normal icon with the highlighted one.
        imageResource = just(
            StateSelector(
                JasperImageResource.CLOSE_BUTTON,
                JasperImageResource.CLOSE_BUTTON_HIGHLIGHTED
            )
        )

        // Calls closeAction each time the button is triggered.
        action = just(ViewModelAction { closeAction() })
    }

    override val releaseDateTitle: LabelViewModel = label {
        isAccessibilityElement = just(platform != JasperPlatform.ANDROID_TV)
        text = just(i18n.get(INFO_OVERLAY_RELEASE_DATE_TITLE))
        // Mirrors firstAirDate.hidden, so this title appears exactly when a date is shown.
        hidden = firstAirDate.hidden
    }

    override val descriptionTitle: LabelViewModel = label {
        isAccessibilityElement = just(platform != JasperPlatform.ANDROID_TV)
        text = just(i18n.get(INFO_OVERLAY_DESCRIPTION_TITLE))
        hidden = contentDescription.hidden
    }

    override val schedule: LabelViewModel = factory.createSchedule(metadata)

    override val ratingsTitle: LabelViewModel = label {
        isAccessibilityElement = just(platform != JasperPlatform.ANDROID_TV)
        text = just(i18n.get(INFO_OVERLAY_RATINGS_TITLE))
        // The title hides only when both ratings are hidden. For example, agvot "" (hidden true)
        // and qfr "13+" (hidden false) give false, so the title shows.
        hidden = agvotCode.hidden.safeCombine(qfrCode.hidden)
            .map { (isEnglishHidden, isFrenchHidden) ->
                isEnglishHidden && isFrenchHidden
            }
    }

    /**
     * On Android TV and web TV, the overlay as a whole starts with a no-op action; on other
     * platforms, activating the overlay itself calls closeAction.
     */
    override var action: Publisher<ViewModelAction> = if (listOf(
            JasperPlatform.ANDROID_TV,
            JasperPlatform.WEB_TV
        ).contains(platform)
    ) {
        PropertyFactory.create(ViewModelAction.none)
    } else {
        just(ViewModelAction { closeAction() })
    }

    /**
     * Pending and error give an empty string, so nothing is spoken until data arrives.
     */
    private fun buildAccessibilityLabel(contentMetadata: DataState<JasperContentMetadata, Throwable>): String {
        return when (contentMetadata) {
            is DataState.Data -> buildAccessibilityDescription(contentMetadata.value)
            is DataState.Pending -> ""
            is DataState.Error -> ""
        }
    }

    /**
     * Joins date, duration, English rating, French rating and description after the translated
     * panel label. Blank parts are kept, so they still add separators. For example, only the
     * description "Plot" gives "<label>, , , , , Plot".
     */
    private fun buildAccessibilityDescription(contentMetadata: JasperContentMetadata): String =
        listOf(
            contentMetadata.firstAirDate?.let {
                // A new formatter is created on each call, and it uses the long format in the
                // content's translation language.
                JasperDateFormatter().formatDate(
                    it,
                    JasperDateFormatterFormat.LONG,
                    contentMetadata.translationLanguage
                )
            } ?: "",
            contentMetadata.durationInSeconds
                .takeIf { it > 0 }
                ?.toDouble()
                ?.seconds
                ?.toAccessibilityTime(i18n)
                ?: "",
            agvotRating(contentMetadata),
            qfrRating(
                i18n.get(
                    ACCESSIBILITY_MATURITY_FR_PREFIX
                ),
                contentMetadata
            ),
            contentMetadata.contentDescription.orEmpty(),
        ).joinToString(
            prefix = "${i18n.get(ACCESSIBILITY_TV_INFO_PANEL_LABEL)}, ",
            separator = ", "
        )

    /**
     * A non-blank override classification is returned as is, with no prefix. Otherwise the code
     * and the French warnings are joined with a space and trimmed, and the prefix is added only if
     * something remains. For example, "G" with no warnings gives "<prefix> G", while both blank
     * give "".
     */
    private fun qfrRating(prefix: String, contentMetadata: JasperContentMetadata): String =
        contentMetadata.customMetadataOverride?.maturityRatings?.qfrClassificationRating?.takeIf { it.isNotBlank() }
            ?: "${contentMetadata.qfrCode} ${contentMetadata.maturityWarningsFr}".trim()
                .takeIf { it.isNotBlank() }?.let { "$prefix $it" }
            ?: ""

    /**
     * Like qfrRating, a non-blank override wins, but here no prefix is added. Otherwise the code
     * and the English warnings are joined and trimmed, so "14+" and "V" give "14+ V", and two
     * blanks give "".
     */
    private fun agvotRating(contentMetadata: JasperContentMetadata): String =
        contentMetadata.customMetadataOverride?.maturityRatings?.agvotClassificationRating?.takeIf { it.isNotBlank() }
            ?: "${contentMetadata.agvotCode} ${contentMetadata.maturityWarningsEn}".trim()
}
