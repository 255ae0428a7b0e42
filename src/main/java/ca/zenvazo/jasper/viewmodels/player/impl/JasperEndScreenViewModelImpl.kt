/*
 * Builds the end screen shown after playback as reactive view-model properties: a strip of content
 * items, a watch-again button with a tooltip, title and subtitle labels, and a back button. Strip
 * items come from two sources. Related contents are re-subscribed on each playback request, and
 * up-next metadata is gated by configuration and display type; the two lists are merged and
 * deduplicated into one stream. Selecting any strip item calls
 * updateCurrentPlaybackRequestWithContentId with a RELATED_CONTENT session context. Visibility of
 * the buttons is derived from the overlay, floating and picture-in-picture publishers passed in.
 */
package ca.zenvazo.jasper.viewmodels.player.impl

import ca.zenvazo.jasper.JasperColors
import ca.zenvazo.jasper.api.capi.models.JasperCapiContentItem
import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerConfiguration
import ca.zenvazo.jasper.api.config.models.isBackArrowEnabled
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.JasperPlaybackSessionContext
import ca.zenvazo.jasper.player.JasperPlaybackSessionContextComingFrom
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.player.models.JasperPlaybackRequest
import ca.zenvazo.jasper.player.models.JasperUpNextDisplayType
import ca.zenvazo.jasper.player.models.JasperUpNextMetadata
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.utils.JasperOptional
import ca.zenvazo.jasper.viewmodels.button
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.player.JasperEndScreenViewModel
import ca.zenvazo.jasper.viewmodels.player.WatchAgainButtonViewModel
import ca.zenvazo.jasper.viewmodels.player.strip.JasperContentStripItemViewModel
import ca.zenvazo.jasper.viewmodels.player.strip.impl.JasperContentStripItemViewModelImpl
import ca.zenvazo.jasper.viewmodels.player.strip.impl.JasperContentStripViewModelImpl
import ca.zenvazo.jasper.viewmodels.presenters.JasperContentMetadataPresenter
import ca.zenvazo.jasper.viewmodels.presenters.impl.JasperContentMetadataPresenterImpl

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.*
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.*
import com.dralanor.trikot.streams.reactive.processors.*
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction

import kotlin.time.DurationUnit
import kotlin.time.toDuration

import org.reactivestreams.Publisher

/**
 * Properties are initialized in declaration order, so streams used by later properties, such as
 * stripItems and watchNextStrip, must stay declared above their users.
 */
class JasperEndScreenViewModelImpl(
    i18n: I18N,
    platform: JasperPlatform,
    playerConfiguration: JasperBrandPlayerConfiguration?,
    playbackRequest: Publisher<DataState<JasperPlaybackRequest, Throwable>>,
    relatedContents: Publisher<DataState<List<JasperCapiContentItem>, Throwable>>,
    upNextMetadata: Publisher<JasperOptional<JasperUpNextMetadata>>,
    watchAgainAction: () -> Unit,
    updateCurrentPlaybackRequestWithContentId: (String, JasperPlaybackSessionContext) -> Unit,
    isEndScreenOverlayHidden: Publisher<Boolean>,
    isUpNextOverlayHidden: Publisher<Boolean>,
    contentMetadata: Publisher<DataState<JasperContentMetadata, Throwable>>,
    isFloating: Publisher<Boolean>,
    isPictureInPictureActive: Publisher<Boolean>,
    isInvalidSeasonTrimEnabled: Boolean,
    navigateBack: () -> Unit,
    upNextDisplayType: Publisher<JasperUpNextDisplayType>,
    private val contentMetadataPresenter: JasperContentMetadataPresenter = JasperContentMetadataPresenterImpl(i18n),
) : MutableViewModel(),
    JasperEndScreenViewModel {
    /**
     * A missing configuration counts as disabled, and when disabled neither related nor up-next
     * items ever reach the strip.
     */
    private val relatedContentEnabled = playerConfiguration?.relatedContentEnabled ?: false

    /**
     * Only ENABLED_WITH_UI yields true; every other display type maps to false.
     */
    private val upNextWithUi = upNextDisplayType.map { it == JasperUpNextDisplayType.ENABLED_WITH_UI }

    /**
     * switchMap drops the previous related-content subscription when a new playback request
     * arrives, so items built for earlier content stop flowing; startWith gives the combine below
     * an initial empty list before any request exists.
     */
    private val watchNextItems = playbackRequest
        .filterValue()
        .switchMap { playbackRequest ->
            relatedContentFor(relatedContents, updateCurrentPlaybackRequestWithContentId, playbackRequest)
        }.startWith(emptyList())
        .distinctUntilChanged()

    /**
     * The filter lets through only true values and only while related content is enabled, so in
     * any other case the combine gets no second value and the stream stays at the startWith empty
     * list.
     */
    private val upNextItems = upNextMetadata
        .safeCombine(upNextWithUi.filter { relatedContentEnabled && it })
        .map { buildUpNextItems(it, updateCurrentPlaybackRequestWithContentId) }
        .startWith(emptyList())
        .shared()
        .distinctUntilChanged()

    // Up next item comes first; items with an already seen comparableId are dropped
    private val stripItems = watchNextItems
        .safeCombine(upNextItems)
        .map { (relatedItems, upNextItems) ->
            (upNextItems + relatedItems).distinctBy { it.comparableId }
        }.shared()

    /**
     * The strip receives the merged list along with the visibility flags it uses for its own
     * hidden state.
     */
    override val watchNextStrip = JasperContentStripViewModelImpl(
        items = stripItems,
        isEndScreenOverlayHidden = isEndScreenOverlayHidden,
        isFloating = isFloating,
        isUpNextOverlayHidden = isUpNextOverlayHidden,
        platform = platform,
        isRelatedContentEnabled = relatedContentEnabled,
        i18n = i18n,
    )

    /**
     * Reads watchNextStrip.hidden on the web branch, so it depends on the strip being constructed
     * first.
     */
    override val watchAgainButton = WatchAgainButtonViewModel().apply {
        this.accessibilityLabel =
            just(i18n.get(JasperKWordTranslation.ACCESSIBILITY_END_SCREEN_WATCH_AGAIN_BUTTON))
        this.imageResource = just(
            StateSelector(
                default = JasperImageResource.WATCH_AGAIN_BUTTON,
                highlighted = JasperImageResource.WATCH_AGAIN_BUTTON_HIGHLIGHTED,
            )
        )
        this.tintColor = just(
            StateSelector(
                default = JasperColors.white,
                highlighted = JasperColors.whiteHighlighted,
            )
        )
        this.action = just(ViewModelAction { watchAgainAction() })
        this.hidden = when {
            // On web the button shows only when both the strip and the up-next overlay are hidden:
            // (true, true) gives !true || !true = false, so it is visible, while (false, true)
            // gives true, so it is hidden.
            platform.isWeb(false) -> watchNextStrip.hidden.safeCombine(isUpNextOverlayHidden).map {
                !it.first || !it.second
            }

            else -> just(false)
        }
    }

    override val watchAgainButtonTooltip = label {
        text = just(i18n.get(JasperKWordTranslation.TOOLTIP_WATCH_AGAIN))
    }

    /**
     * End-screen visibility follows the overlay flag unchanged.
     */
    override var hidden = isEndScreenOverlayHidden

    override val contentMainTitle: LabelViewModel = label {
        // A state without a value, or a value without a main title, yields an empty string rather
        // than null.
        text = contentMetadata.map { contentMetadata ->
            contentMetadata.value()?.mainTitle ?: ""
        }
    }

    override val contentSeriesSubtitle: LabelViewModel = label {
        // The presenter formats season and episode; the trim flag is passed through unchanged, and
        // a state without a value gives an empty string.
        text = contentMetadata.map { contentMetadata ->
            contentMetadata.value()?.let { metadata ->
                contentMetadataPresenter.subtitleWithSeasonAndEpisode(
                    metadata = metadata,
                    isInvalidSeasonTrimEnabled = isInvalidSeasonTrimEnabled,
                )
            } ?: ""
        }
    }

    override val backButton = button {
        this.imageResource = just(
            StateSelector(
                default = JasperImageResource.BACK_BUTTON,
                highlighted = JasperImageResource.BACK_BUTTON_HIGHLIGHTED,
            )
        )
        this.action = just(ViewModelAction { navigateBack() })
        this.hidden = when {
            // A disabled back arrow keeps the button hidden permanently; otherwise it hides while
            // picture-in-picture is active and shows again when it ends.
            !playerConfiguration.isBackArrowEnabled -> just(true)
            else -> isPictureInPictureActive
        }
    }

    /**
     * When related content is disabled this emits a single empty list and never subscribes to
     * relatedContents.
     */
    private fun relatedContentFor(
        relatedContents: Publisher<DataState<List<JasperCapiContentItem>, Throwable>>,
        updateCurrentPlaybackRequestWithContentId: (String, JasperPlaybackSessionContext) -> Unit,
        playbackRequest: JasperPlaybackRequest,
    ): Publisher<List<JasperContentStripItemViewModel>> = when {
        !relatedContentEnabled -> just(emptyList())
        else -> relatedContents.map { it.toRelatedStripItems(updateCurrentPlaybackRequestWithContentId) }
    }

    /**
     * A data state without a value maps to an empty list. The thumbnail is the first image's URL
     * and the duration is the first content package's seconds, so 90 becomes 1m 30s, and either
     * field is null when its list is absent or empty.
     */
    private fun DataState<List<JasperCapiContentItem>, Throwable>.toRelatedStripItems(
        updateCurrentPlaybackRequestWithContentId: (String, JasperPlaybackSessionContext) -> Unit,
    ): List<JasperContentStripItemViewModel> = (this.value() ?: emptyList()).map { relatedItem ->
        JasperContentStripItemViewModelImpl(
            contentId = relatedItem.id,
            contentTitle = relatedItem.name,
            contentThumbnailUrl = relatedItem.images?.firstOrNull()?.url,
            contentDuration = relatedItem.contentPackages
                ?.firstOrNull()
                ?.durationInSeconds
                ?.toDouble()
                ?.toDuration(DurationUnit.SECONDS),
        ).apply {
            this.action = just(
                ViewModelAction {
                    // Selecting a related item asks for playback of that item's id, tagged as
                    // coming from related content.
                    updateCurrentPlaybackRequestWithContentId(
                        relatedItem.id,
                        JasperPlaybackSessionContext(comingFrom = JasperPlaybackSessionContextComingFrom.RELATED_CONTENT),
                    )
                },
            )
        }
    }

    /**
     * Only the optional's content matters here; the Boolean from the combine serves only to gate
     * emission upstream.
     */
    private fun buildUpNextItems(
        upNextMetadata: Pair<JasperOptional<JasperUpNextMetadata>, Boolean>,
        updateCurrentPlaybackRequestWithContentId: (String, JasperPlaybackSessionContext) -> Unit,
    ): List<JasperContentStripItemViewModel> = when (upNextMetadata.first.value) {
        is JasperUpNextMetadata -> upNextMetadata.stripItem(updateCurrentPlaybackRequestWithContentId)
        else -> emptyList()
    }

    /**
     * Produces at most one item, so the up-next entry adds a single leading element to the merged
     * strip.
     */
    private fun Pair<JasperOptional<JasperUpNextMetadata>, Boolean>.stripItem(
        updateCurrentPlaybackRequestWithContentId: (String, JasperPlaybackSessionContext) -> Unit,
    ): List<JasperContentStripItemViewModel> {
        val (scheduledUpNext) = this
        // An empty optional yields an empty list, which lets the strip fall back to related items
        // alone.
        val metadata = scheduledUpNext.value ?: return emptyList()
        val item =
            JasperContentStripItemViewModelImpl(
                contentId = metadata.contentId,
                contentTitle = metadata.episodeTitle,
                contentThumbnailUrl = metadata.thumbnailUrl,
                contentDuration = metadata.duration,
            )
        item.action =
            just(
                ViewModelAction {
                    // The content id is read from the optional when the action runs, not when the
                    // item is built, and the up-next selection uses the same RELATED_CONTENT
                    // origin as related items.
                    updateCurrentPlaybackRequestWithContentId(
                        scheduledUpNext.value!!.contentId,
                        JasperPlaybackSessionContext(
                            comingFrom = JasperPlaybackSessionContextComingFrom.RELATED_CONTENT,
                        ),
                    )
                },
            )
        return listOf(item)
    }
}
