/*
 * Builds the view model for one live broadcast row in the content switcher. It adds a channel
 * logo, a channel name, a schedule line and a spoken label on top of the shared row behaviour from
 * ContentSwitcherListItemViewModelImpl. Every value is computed once from the given content and
 * published as a single value. The exceptions are the visibility flags: the logo's visibility
 * follows its image load state, and the channel label's visibility follows the logo's and the name
 * text. haveTheSameContent widens the parent's comparison with schedule and channel fields, so
 * list diffing treats a changed time slot or logo as a different row.
 */
package ca.zenvazo.jasper.viewmodels.player.contentSwitcher.impl

import ca.zenvazo.jasper.api.model.JasperContent
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.models.JasperUILanguage
import ca.zenvazo.jasper.player.userinteraction.JasperUserInteraction
import ca.zenvazo.jasper.resource.JasperImageFlowProvider
import ca.zenvazo.jasper.viewmodels.player.contentSwitcher.JasperLiveContentSwitcherListItemViewModel
import ca.zenvazo.jasper.viewmodels.presenters.JasperContentMetadataPresenter
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.reverse
import com.dralanor.trikot.viewmodels.ImageHeight
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.ImageWidth
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.ViewModelAccessibilityHint
import com.dralanor.trikot.viewmodels.mutable.MutableImageViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.properties.ImageState
import com.dralanor.trikot.viewmodels.properties.SimpleImageFlow
import kotlin.time.Instant
import org.reactivestreams.Publisher

class LiveContentSwitcherListItemViewModelImpl(
    private val translator: I18N,
    private val content: JasperContent,
    isCurrentlyPlaying: Boolean,
    platform: JasperPlatform,
    private val translationLanguage: JasperUILanguage,
    upsellingEnabled: Publisher<Boolean>,
    isAuthenticated: Publisher<Boolean>,
    brandImageFlowProvider: JasperImageFlowProvider,
    onContentSelection: (contentId: String) -> Unit,
    handleNavigationToSubscription: (source: String, userInteraction: JasperUserInteraction) -> Unit
) : ContentSwitcherListItemViewModelImpl(
    translator,
    content,
    isCurrentlyPlaying,
    upsellingEnabled,
    isAuthenticated,
    brandImageFlowProvider,
    onContentSelection,
    handleNavigationToSubscription,
    platform
), JasperLiveContentSwitcherListItemViewModel {
    /**
     * Must stay declared above accessibilityLabel, because property initializers run in order; if
     * it were declared below, the label would read the default false and always announce the
     * content as locked.
     */
    private val hasChannelAccess = !content.isLocked

    /**
     * Built once at construction and wrapped in just(), so it never changes for the life of this
     * row.
     */
    override var accessibilityLabel: Publisher<String> = buildAccessibilityLabel(
        content.name,
        content.channelName,
        content.scheduleStartTime,
        content.scheduleEndTime,
        isCurrentlyPlaying,
        hasChannelAccess
    ).just()

    override var isAccessibilityElement: Publisher<Boolean> = true.just()

    /**
     * The requested width and height are handed on but ignored, so every size gets the same logo
     * URL.
     */
    override val channelLogoImage: ImageViewModel = MutableImageViewModel { imageWidth, imageHeight ->
        createChannelLogoImageFlow(imageWidth, imageHeight)
    }.also {
        // The logo is hidden in every state except SUCCESS, so it stays hidden while loading,
        // after a failed load, and when no URL is given.
        it.hidden = it.imageState.map { state -> state != ImageState.SUCCESS }
    }

    // The channel name is only shown when the channel logo is not
    override val channelLabel: LabelViewModel = MutableLabelViewModel().also {
        // Kept out of the accessibility tree because the channel name is already spoken inside
        // accessibilityLabel.
        it.isAccessibilityElement = false.just()

        // A null channel name becomes an empty string, which the blank check below turns into a
        // hidden label.
        it.text = (content.channelName ?: "").just()
        // reverse() turns "logo hidden" into "logo visible". For example, if the logo fails to
        // load (hidden true becomes visible false) and the name is "News", the result is false ||
        // false, so the label is shown in place of the logo.
        it.hidden = channelLogoImage.hidden.reverse()
            .safeCombine(it.text)
            .map { (channelImageVisibility, channelTitle) ->
                channelImageVisibility || channelTitle.isBlank()
            }
    }

    override val scheduleLabel: LabelViewModel = MutableLabelViewModel().also {
        it.isAccessibilityElement = false.just()

        // The schedule text is hidden whenever the presenter returns blank text for this start and
        // end time.
        val scheduleText =
            JasperContentMetadataPresenter.getScheduleText(
                content.scheduleStartTime,
                content.scheduleEndTime,
                translationLanguage
            )

        it.text = scheduleText.just()
        it.hidden = it.text.map { text -> text.isBlank() }
    }

    init {
        // The locked hint is set only for locked content on platforms other than ANDROID_TV;
        // otherwise the hint inherited from the parent is left untouched.
        if (platform != JasperPlatform.ANDROID_TV && content.isLocked) {
            accessibilityHint = ViewModelAccessibilityHint(
                text = translator.get(JasperKWordTranslation.LIVE_CONTENT_SWITCHER_LOCKED_CONTENT)
            ).just()
        }
    }

    /**
     * Blank or null logo URLs are reduced to null, so a whitespace-only URL is never requested.
     */
    @Suppress("UNUSED_PARAMETER")
    private fun createChannelLogoImageFlow(
        imageWidth: ImageWidth,
        imageHeight: ImageHeight
    ): Publisher<SimpleImageFlow> =
        SimpleImageFlow(url = content.channelLogoUrl.takeUnless { it.isNullOrBlank() }).just()

    /**
     * Any row that is not a live row compares as different before the parent check runs; after it,
     * schedule times, channel name and logo URL must also match.
     */
    override fun haveTheSameContent(other: ListItemViewModel): Boolean {
        if (other !is LiveContentSwitcherListItemViewModelImpl) {
            return false
        }

        return super<ContentSwitcherListItemViewModelImpl>.haveTheSameContent(other) &&
            content.scheduleStartTime == other.content.scheduleStartTime &&
            content.scheduleEndTime == other.content.scheduleEndTime &&
            content.channelName == other.content.channelName &&
            content.channelLogoUrl == other.content.channelLogoUrl
    }

    /**
     * Joins the parts in the order locked prompt, now playing, title, broadcast word, channel
     * phrase, time phrase. For example, a locked, playing "News" row gives "<locked>, <now
     * playing>, News, <broadcast> <channel> <time>". Missing parts become empty strings and leave
     * extra spaces.
     */
    private fun buildAccessibilityLabel(
        contentTitle: String,
        channelName: String?,
        scheduleStartTime: Instant?,
        scheduleEndTime: Instant?,
        isCurrentlyPlaying: Boolean,
        userHasAccessToChannel: Boolean
    ): String {
        val nowPlayingText = if (isCurrentlyPlaying) {
            "${translator.get(JasperKWordTranslation.LIVE_CONTENT_SWITCHER_NOW_PLAYING)}, "
        } else {
            ""
        }
        val lockedPrompt = if (!userHasAccessToChannel) {
            "${translator.get(JasperKWordTranslation.LIVE_CONTENT_SWITCHER_LOCKED_CONTENT_ACCESSIBILITY_LABEL)}, "
        } else {
            ""
        }
        // A time-of-day phrase is produced only when both start and end are known; if either is
        // null it is an empty string.
        val timeOfDayPhrase = scheduleStartTime?.let {
            scheduleEndTime?.let { endTime ->
                JasperContentMetadataPresenter.getTimeOfDayAccessibilityString(
                    scheduleStartTime,
                    endTime,
                    translationLanguage,
                    translator
                )
            }
        } ?: ""

        val channelDescription = channelName?.let {
            translator.t(JasperKWordTranslation.ACCESSIBILITY_BROADCAST_CHANNEL_NAME, "channelName" to channelName)
        } ?: ""

        return "$lockedPrompt$nowPlayingText$contentTitle, ${translator.get(
            JasperKWordTranslation.ACCESSIBILITY_BROADCAST
        )} $channelDescription $timeOfDayPhrase"
    }
}
