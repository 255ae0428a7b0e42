/*
 * Builds the TV player's header view model from a stream of content metadata and a season-trim
 * flag. Most visible pieces (title, channel logo and name, main title, series subtitle, schedule)
 * come from one InfoOverlayViewModelFactoryImpl, which is fed the same metadata stream. The
 * accessibility label is rebuilt from the latest metadata and flag, while the hints, role and
 * tooltip are fixed translated strings. Property initializers run in declaration order, so
 * liveChannelLogo must stay above liveChannelName, whose visibility reads the logo's.
 */
package ca.zenvazo.jasper.viewmodels.player.info.impl

import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.resource.JasperImageFlowProvider
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.base.JasperAndroidTvViewModelAccessibilityHint
import ca.zenvazo.jasper.viewmodels.player.info.JasperTvHeaderViewModel
import ca.zenvazo.jasper.viewmodels.presenters.JasperContentMetadataPresenter
import ca.zenvazo.jasper.viewmodels.presenters.impl.ContentMetadataPresenterImpl
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.filterValue
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.reverse
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModelAccessibilityHint
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import org.reactivestreams.Publisher

internal class TvHeaderViewModelImpl(
    metadata: Publisher<DataState<JasperContentMetadata, Throwable>>,
    isInvalidSeasonTrimEnabled: Publisher<Boolean>,
    onClickAction: () -> Unit,
    private val i18n: I18N,
    private val contentMetadataPresenter: JasperContentMetadataPresenter = ContentMetadataPresenterImpl(i18n),
    platform: JasperPlatform,
    brandImageFlowProvider: JasperImageFlowProvider
) : MutableViewModel(), JasperTvHeaderViewModel {

    /**
     * Shared by every header property below, so they all use the same presenter, platform and
     * brand image provider.
     */
    private val infoOverlayViewModelFactory = InfoOverlayViewModelFactoryImpl(contentMetadataPresenter, platform, brandImageFlowProvider)

    /**
     * Each new metadata value or flag value pairs with the latest of the other and yields a fresh
     * label through buildAccessibilityLabel.
     */
    override var accessibilityLabel: Publisher<String> = metadata
        .filterValue()
        .safeCombine(isInvalidSeasonTrimEnabled)
        .map(::buildAccessibilityLabel)

    override var accessibilityHint: Publisher<ViewModelAccessibilityHint> = just(
        ViewModelAccessibilityHint(i18n.get(JasperKWordTranslation.ACCESSIBILITY_TV_HEADER_HINT))
    )
    override val androidTvAccessibilityHint = just(
        JasperAndroidTvViewModelAccessibilityHint(
            ViewModelAccessibilityHint(i18n.get(JasperKWordTranslation.ACCESSIBILITY_TV_HEADER_ANDROID_TV_HINT)),
            i18n.get(JasperKWordTranslation.ACCESSIBILITY_TV_FIRE_TV_HINT_PREFIX)
        )
    )
    override val contentTitle = infoOverlayViewModelFactory.createContentTitle(metadata, isInvalidSeasonTrimEnabled)
    override val liveChannelLogo = infoOverlayViewModelFactory.createLiveChannelLogo(metadata)
    override val liveChannelName = infoOverlayViewModelFactory.createLiveChannelName(metadata).apply {
        // The name shows only as a fallback to the logo: a visible logo (hidden false, reversed to
        // true) hides it, and so does blank text. Logo hidden with text "News 24" gives false ||
        // false, so the name shows.
        hidden = liveChannelLogo.hidden.reverse()
            .safeCombine(text)
            .map { (hideLogo, text) -> hideLogo || text.isBlank() }
    }
    override val contentMainTitle = infoOverlayViewModelFactory.createContentMainTitle(metadata)
    override val contentSeriesSubtitle = infoOverlayViewModelFactory.createContentSeriesSubtitle(metadata, isInvalidSeasonTrimEnabled)
    override val schedule = infoOverlayViewModelFactory.createSchedule(metadata)
    /**
     * Wraps the constructor callback so each click runs onClickAction.
     */
    override var action: Publisher<ViewModelAction> = just(ViewModelAction { onClickAction() })
    override val accessibilityRole = just(i18n.get(JasperKWordTranslation.ACCESSIBILITY_ROLE_BUTTON))
    override val tooltip: LabelViewModel = label {
        text = just(i18n.get(JasperKWordTranslation.TOOLTIP_INFO))
    }

    /**
     * Joins main title, season/episode subtitle, channel phrase and time-of-day phrase; the
     * channel and time phrases appear only for live content.
     */
    private fun buildAccessibilityLabel(contentMetadataAndIsSeasonEnabled: Pair<JasperContentMetadata, Boolean>): String {
        val contentMetadata = contentMetadataAndIsSeasonEnabled.first
        val isInvalidSeasonTrimEnabled = contentMetadataAndIsSeasonEnabled.second
        val timeOfDayString = with(contentMetadata) {
            // Both times are needed and the content must be live; otherwise the time phrase is
            // empty.
            if (scheduleStartTime != null && scheduleEndTime != null && isLive) {
                JasperContentMetadataPresenter.getTimeOfDayAccessibilityString(
                    scheduleStartTime!!,
                    scheduleEndTime!!,
                    translationLanguage,
                    i18n
                )
            } else {
                ""
            }
        }
        val channelNameAccessibility = with(contentMetadata) {
            // Empty for a null or blank channel name, or when the content is not live.
            if (channelName.isNullOrBlank() || !isLive) {
                ""
            } else {
                "${i18n.get(JasperKWordTranslation.ACCESSIBILITY_BROADCAST)} ${i18n.t(
                    JasperKWordTranslation.ACCESSIBILITY_BROADCAST_CHANNEL_NAME,
                    "channelName" to channelName.orEmpty()
                )}"
            }
        }
        val subtitle = contentMetadataPresenter.subtitleWithSeasonAndEpisodeForAccessibility(contentMetadata, isInvalidSeasonTrimEnabled)
        val accessibilityLabel = "${contentMetadata.mainTitle}, $subtitle $channelNameAccessibility $timeOfDayString"
        // Empty trailing pieces leave trailing spaces: title "News" with nothing else gives "News,
        // ", trimmed to "News,". Empty pieces in the middle still leave double spaces.
        return accessibilityLabel.trim()
    }
}
