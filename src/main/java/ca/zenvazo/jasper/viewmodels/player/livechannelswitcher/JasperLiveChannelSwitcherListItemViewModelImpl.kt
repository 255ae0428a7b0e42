/*
 * Builds one row of the live channel switcher list from values fixed at construction, so most
 * child view models publish constant values wrapped with just(). The channel logo is the
 * exception, since its visibility follows its image loading state, and the channel name label
 * reacts to that state so a name appears only when no logo is shown. The row itself is the single
 * accessibility element while every child opts out, and its spoken label is composed once by
 * accessibilityLabel. Locked channels get a hint, through androidTvAccessibilityHint on Android TV
 * and through accessibilityHint elsewhere. haveTheSameContent lets list diffing decide whether a
 * row with the same id needs rebinding.
 */
package ca.zenvazo.jasper.viewmodels.player.livechannelswitcher

import ca.zenvazo.jasper.api.capi.models.JasperLanguage
import ca.zenvazo.jasper.localization.JasperKWordTranslation.ACCESSIBILITY_BROADCAST
import ca.zenvazo.jasper.localization.JasperKWordTranslation.ACCESSIBILITY_BROADCAST_CHANNEL_NAME
import ca.zenvazo.jasper.localization.JasperKWordTranslation.ACCESSIBILITY_TV_FIRE_TV_HINT_PREFIX
import ca.zenvazo.jasper.localization.JasperKWordTranslation.LIVE_CHANNEL_SWITCHER_LOCKED_CONTENT
import ca.zenvazo.jasper.localization.JasperKWordTranslation.LIVE_CHANNEL_SWITCHER_LOCKED_CONTENT_ACCESSIBILITY_LABEL
import ca.zenvazo.jasper.localization.JasperKWordTranslation.LIVE_CHANNEL_SWITCHER_LOCKED_CONTENT_ACCESSIBILITY_LABEL_HINT
import ca.zenvazo.jasper.localization.JasperKWordTranslation.LIVE_CHANNEL_SWITCHER_NOW_PLAYING
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.viewmodels.image
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.base.AndroidTvViewModelAccessibilityHint
import ca.zenvazo.jasper.viewmodels.presenters.JasperContentMetadataPresenter

import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.reverse
import com.dralanor.trikot.viewmodels.ImageFlow
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.ViewModelAccessibilityHint
import com.dralanor.trikot.viewmodels.mutable.MutableImageViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableListItemViewModel
import com.dralanor.trikot.viewmodels.properties.ImageState
import com.dralanor.trikot.viewmodels.properties.SimpleImageFlow
import com.dralanor.trikot.viewmodels.properties.ViewModelAction

import kotlinx.datetime.Instant

import org.reactivestreams.Publisher

internal class JasperLiveChannelSwitcherListItemViewModelImpl(
    private val i18n: I18N,
    private val contentId: String,
    private val contentTitle: String,
    contentThumbnailUrl: String?,
    channelLogoUrl: String?,
    channelName: String?,
    private val scheduleStartTime: Instant?,
    private val scheduleEndTime: Instant?,
    onSelectionAction: ViewModelAction,
    fallbackThumbnail: ImageFlow,
    private val isCurrentlyPlaying: Boolean,
    userHasAccessToChannel: Boolean,
    platform: JasperPlatform,
    private val translationLanguage: JasperLanguage,
) : MutableListItemViewModel(), JasperLiveChannelSwitcherListItemViewModel {

    /**
     * Rows are matched by content id, and haveTheSameContent then decides whether a matched row's
     * content changed.
     */
    override var comparableId = contentId
    override var isAccessibilityElement = true.just()
    /**
     * Computed once here from the constructor arguments; i18n and translationLanguage are
     * constructor properties, so they are already assigned when this initializer calls
     * accessibilityLabel.
     */
    override var accessibilityLabel = accessibilityLabel(
        contentTitle = contentTitle,
        channelName = channelName,
        scheduleStartTime = scheduleStartTime,
        scheduleEndTime = scheduleEndTime,
        isCurrentlyPlaying = isCurrentlyPlaying,
        userHasAccessToChannel = userHasAccessToChannel,
    ).just()
    override var action = onSelectionAction.just()

    /**
     * Both lambda arguments are ignored; if loading contentThumbnailUrl fails, onError switches
     * the image to fallbackThumbnail.
     */
    override val thumbnailImage: ImageViewModel = MutableImageViewModel { _, _ ->
        SimpleImageFlow(
            url = contentThumbnailUrl,
            onError = fallbackThumbnail.just(),
        ).just<ImageFlow>()
    }
    override val titleLabel: LabelViewModel = MutableLabelViewModel().apply {
        isAccessibilityElement = false.just()
        text = contentTitle.just()
    }

    /**
     * A null or blank logo URL is passed on as a null url, and the logo stays hidden in every
     * image state except SUCCESS, for example while loading or after an error.
     */
    override val channelLogoImage: ImageViewModel = MutableImageViewModel { _, _ ->
        SimpleImageFlow(
            url = channelLogoUrl?.takeIf { it.isNotBlank() }
        ).just<ImageFlow>()
    }.apply {
        hidden = imageState
            .map { state -> state != ImageState.SUCCESS }
    }

    /**
     * Must stay declared after channelLogoImage, because its hidden stream reads
     * channelLogoImage.hidden during initialization.
     */
    override val channelLabel: LabelViewModel = MutableLabelViewModel().apply {
        isAccessibilityElement = false.just()
        text = channelName.orEmpty().just()
        // reverse() turns "logo hidden" into "logo shown", and the label is hidden when a logo is
        // shown or the name is blank; e.g. logo fails (hidden true, reversed false) with name
        // "News 24" gives false || false, so the name is shown, while a null channelName becomes
        // "" and stays hidden.
        hidden = channelLogoImage.hidden.reverse()
            .safeCombine(text)
            .map { (hasChannelLogo, channelName) ->
                hasChannelLogo || channelName.isBlank()
            }
    }

    override val scheduleLabel: LabelViewModel = MutableLabelViewModel().apply {
        isAccessibilityElement = false.just()
        text = JasperContentMetadataPresenter.getScheduleText(
            scheduleStartTime = scheduleStartTime,
            scheduleEndTime = scheduleEndTime,
            language = translationLanguage
        ).just()

        // The schedule line is hidden whenever the presenter returns blank text.
        hidden = text.map {
            it.isBlank()
        }
    }

    override val nowPlayingLabel: LabelViewModel = label {
        isAccessibilityElement = false.just()
        text = i18n.get(LIVE_CHANNEL_SWITCHER_NOW_PLAYING).just()
        // Visible only for the row of the content that is currently playing.
        hidden = (!isCurrentlyPlaying).just()
    }

    override val lockedChannelLabel: LabelViewModel = label {
        isAccessibilityElement = false.just()
        text = i18n.get(LIVE_CHANNEL_SWITCHER_LOCKED_CONTENT).just()
        // The locked label and lock icon are visible only when the user lacks access to the
        // channel.
        hidden = userHasAccessToChannel.just()
    }

    override val lockedChannelIcon: ImageViewModel = image(JasperImageResource.TV_LOCK_ICON).apply {
        isAccessibilityElement = false.just()
        hidden = userHasAccessToChannel.just()
    }

    /**
     * Publishers.never() emits nothing for accessible channels, so no hint is ever delivered;
     * locked channels emit the locked hint together with the Fire TV prefix string.
     */
    override val androidTvAccessibilityHint: Publisher<AndroidTvViewModelAccessibilityHint?> =
        if (userHasAccessToChannel) {
            Publishers.never()
        } else {
            AndroidTvViewModelAccessibilityHint(
                viewModelAccessibilityHint = ViewModelAccessibilityHint(
                    i18n.get(LIVE_CHANNEL_SWITCHER_LOCKED_CONTENT_ACCESSIBILITY_LABEL_HINT)
                ),
                firetvAccessibilityPrefixString = i18n.get(ACCESSIBILITY_TV_FIRE_TV_HINT_PREFIX),
            ).just<AndroidTvViewModelAccessibilityHint?>()
        }

    /**
     * Non-Android TV platforms get the locked hint here; Android TV is excluded because it
     * receives its hint through androidTvAccessibilityHint instead.
     */
    init {
        if (platform != JasperPlatform.ANDROID_TV && !userHasAccessToChannel) {
            accessibilityHint =
                ViewModelAccessibilityHint(
                    i18n.get(LIVE_CHANNEL_SWITCHER_LOCKED_CONTENT)
                ).just()
        }
    }

    /**
     * Parts are joined in the order locked, now playing, title, broadcast word, channel text,
     * time; e.g. a locked, playing "Evening News" with null channelName and null times yields
     * "<locked>, <now playing>, Evening News, <broadcast>" followed by two trailing spaces.
     */
    private fun accessibilityLabel(
        contentTitle: String,
        channelName: String?,
        scheduleStartTime: Instant?,
        scheduleEndTime: Instant?,
        isCurrentlyPlaying: Boolean,
        userHasAccessToChannel: Boolean
    ): String {
        val currentlyPlayingText =
            if (isCurrentlyPlaying) i18n.get(LIVE_CHANNEL_SWITCHER_NOW_PLAYING) + ", " else ""
        val lockedText =
            if (!userHasAccessToChannel) i18n.get(LIVE_CHANNEL_SWITCHER_LOCKED_CONTENT_ACCESSIBILITY_LABEL) + ", " else ""
        // The time text is added only when both start and end times are present; otherwise it is
        // empty.
        val streamTimeText = if (scheduleStartTime != null && scheduleEndTime != null) {
            JasperContentMetadataPresenter.getTimeOfDayAccessibilityString(
                startTime = scheduleStartTime,
                endTime = scheduleEndTime,
                language = translationLanguage,
                i18n = i18n
            )
        } else ""
        // A null channel name yields empty text, while a non-null one, even blank, is inserted
        // into the translated template.
        val channelNameText = channelName?.let {
            i18n.t(ACCESSIBILITY_BROADCAST_CHANNEL_NAME, "channelName" to channelName)
        } ?: ""

        return "$lockedText$currentlyPlayingText$contentTitle, " +
                i18n.get(ACCESSIBILITY_BROADCAST) + " " +
                channelNameText +
                " $streamTimeText"
    }

    /**
     * Only contentId, title, schedule times and isCurrentlyPlaying are compared, so a change in
     * thumbnail, logo, channel name or access alone still counts as the same content; rows of
     * other types fall back to the superclass rule.
     */
    override fun haveTheSameContent(other: ListItemViewModel): Boolean {
        return if (other is JasperLiveChannelSwitcherListItemViewModelImpl) {
            contentId == other.contentId &&
                    contentTitle == other.contentTitle &&
                    scheduleStartTime == other.scheduleStartTime &&
                    scheduleEndTime == other.scheduleEndTime &&
                    isCurrentlyPlaying == other.isCurrentlyPlaying
        } else {
            super.haveTheSameContent(other)
        }
    }
}
