/*
 * Builds the live channel switcher list by pairing the related live content with the id of the
 * content currently playing. When unsubscribed channels are not displayed, it drops them first,
 * then maps each remaining channel to a list-item view model. An item's click either switches
 * playback to that channel or opens the subscription flow. The list stream is shared, and hidden
 * is derived from it, so the overlay hides whenever the list is empty. The user's subscription
 * list is fixed at construction, so a subscription gained later is not reflected until a new
 * instance is built.
 */
package ca.zenvazo.jasper.viewmodels.player.livechannelswitcher

import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.JasperPlaybackSessionContext
import ca.zenvazo.jasper.player.JasperPlaybackSessionContextComingFrom
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.viewmodels.label

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.viewmodels.ImageFlow
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction

import org.reactivestreams.Publisher

class JasperLiveChannelSwitcherViewModelImpl(
    i18n: I18N,
    platform: JasperPlatform,
    liveRelatedContentItems: Publisher<DataState<List<JasperContentMetadata>, Throwable>>,
    updateCurrentPlaybackRequestWithContentId: (String, JasperPlaybackSessionContext) -> Unit,
    handleNavigationToSubscription: (String) -> Unit,
    currentContentId: Publisher<String>,
    private val userSubscriptionList: List<String>,
    displayUnsubscribedChannels: Boolean,
    fallbackThumbnail: ImageFlow,
) : MutableViewModel(), JasperLiveChannelSwitcherViewModel {
    override val title: LabelViewModel = label { configureTitle(i18n) }

    /**
     * Each new item from either source rebuilds the whole list. For example, a change of the
     * current content id alone recreates every item so that the selected flag moves. shared() lets
     * hidden and the view subscribe to one combined pipeline instead of running it once each.
     */
    override val elements: Publisher<List<JasperLiveChannelSwitcherListItemViewModel>> = safeCombine(liveRelatedContentItems, currentContentId)
        .map { (contentResult, contentId) ->
            val data = if (displayUnsubscribedChannels) {
                // A DataState with no value, such as one still pending or failed without data,
                // becomes an empty list, which in turn sets hidden to true.
                contentResult.value.orEmpty()
            } else {
                contentResult.value.orEmpty().filter { isSubscribed(it) }
            }
            createItems(
                data,
                i18n,
                fallbackThumbnail,
                platform,
                updateCurrentPlaybackRequestWithContentId,
                handleNavigationToSubscription,
                contentId,
            )
        }
        .shared()

    override var hidden: Publisher<Boolean> = elements.map(::isListEmpty)

    /**
     * Content with no authentication resource codes counts as free and is always subscribed.
     * Otherwise one case-insensitive match is enough. For example, codes ["ABC"] with
     * subscriptions ["abc"] give true.
     */
    private fun isSubscribed(jasperContentMetadata: JasperContentMetadata) =
        if (jasperContentMetadata.authenticationResourceCodes.isEmpty()) {
            true
        } else {
            jasperContentMetadata.authenticationResourceCodes.any { resourceCode ->
                userSubscriptionList.any { it.equals(other = resourceCode, ignoreCase = true) }
            }
        }

    /**
     * isSubscribed is computed once per item when the list is built, and the click handler reuses
     * that captured value rather than checking again.
     */
    private fun createItems(
        items: List<JasperContentMetadata>,
        i18n: I18N,
        fallbackThumbnail: ImageFlow,
        platform: JasperPlatform,
        updateCurrentPlaybackRequestWithContentId: (String, JasperPlaybackSessionContext) -> Unit,
        handleNavigationToSubscription: (String) -> Unit,
        contentId: String,
    ) = items.map { content ->
        val isSubscribed = isSubscribed(content)
        JasperLiveChannelSwitcherListItemViewModelImpl(
            i18n = i18n,
            contentId = content.contentId,
            title = content.mainTitle.orEmpty(),
            imageUrl = content.thumbnailUrl,
            logoUrl = content.logoUrl,
            channelLabel = content.channelName,
            startTime = content.scheduleStartTime,
            endTime = content.scheduleEndTime,
            fallbackThumbnail = fallbackThumbnail,
            onClick = ViewModelAction { handleItemClick(isSubscribed, updateCurrentPlaybackRequestWithContentId, content, handleNavigationToSubscription) },
            selected = content.contentId == contentId,
            isSubscribed = isSubscribed,
            platform = platform,
            translationLanguage = content.translationLanguage
        )
    }

    /**
     * Subscribed channels switch playback in place, tagged as coming from related content. All
     * other channels go to the subscription flow with the channel's content id.
     */
    private fun handleItemClick(
        isSubscribed: Boolean,
        updateCurrentPlaybackRequestWithContentId: (String, JasperPlaybackSessionContext) -> Unit,
        content: JasperContentMetadata,
        handleNavigationToSubscription: (String) -> Unit,
    ) {
        if (isSubscribed) {
            updateCurrentPlaybackRequestWithContentId(
                content.contentId,
                JasperPlaybackSessionContext(
                    comingFrom = JasperPlaybackSessionContextComingFrom.RELATED_CONTENT,
                ),
            )
        } else {
            handleNavigationToSubscription(content.contentId)
        }
    }

    private fun isListEmpty(list: List<JasperLiveChannelSwitcherListItemViewModel>) = list.isEmpty()

    private fun MutableLabelViewModel.configureTitle(i18n: I18N) {
        // The title is excluded as an accessibility element; its text is translated once when the
        // title is configured.
        accessibilityElement = just(false)
        text = just(i18n[JasperKWordTranslation.LIVE_CHANNEL_SWITCHER_ON_AIR_NOW])
    }
}
