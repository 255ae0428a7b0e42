/*
 * Builds the end-of-playback overlay: a watch-next strip, back, fullscreen and restart buttons, a
 * restart tooltip, and title and subtitle labels, each exposed as reactive publishers. Related
 * contents and up-next metadata are mapped into strip items, merged with the up-next entry placed
 * first and duplicates dropped, and handed to the strip view model. The restart button reads the
 * strip's hidden stream, so the strip must be built before it. The companion object holds
 * stateless builders and mappers; members that need instance state take the overlay as an explicit
 * argument or as an extension receiver.
 */
package ca.zenvazo.jasper.viewmodels.player.overlay.impl

import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerConfiguration
import ca.zenvazo.jasper.api.config.models.isBackArrowEnabled
import ca.zenvazo.jasper.api.model.JasperContentPlaybackContext
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.JasperPlaybackSessionContext
import ca.zenvazo.jasper.player.JasperPlaybackSessionContextComingFrom
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.player.models.JasperUpNextDisplayType
import ca.zenvazo.jasper.player.models.JasperUpNextMetadata
import ca.zenvazo.jasper.resource.JasperImageFlowProvider
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.utils.JasperOptional
import ca.zenvazo.jasper.viewmodels.button
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.player.buttons.JasperButtonListItemViewModel
import ca.zenvazo.jasper.viewmodels.player.control.JasperControlActionDelegate
import ca.zenvazo.jasper.viewmodels.player.control.component.impl.EndScreenRestartButtonViewModelImpl
import ca.zenvazo.jasper.viewmodels.player.overlay.JasperEndScreenOverlayViewModel
import ca.zenvazo.jasper.viewmodels.player.strip.JasperContentStripItemViewModel
import ca.zenvazo.jasper.viewmodels.player.strip.impl.ContentStripItemViewModelImpl
import ca.zenvazo.jasper.viewmodels.player.strip.impl.ContentStripViewModelImpl
import ca.zenvazo.jasper.viewmodels.presenters.JasperContentMetadataPresenter
import ca.zenvazo.jasper.viewmodels.presenters.impl.ContentMetadataPresenterImpl

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.startWith
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction

import kotlin.time.DurationUnit
import kotlin.time.toDuration

import org.reactivestreams.Publisher

class EndScreenOverlayViewModelImpl(
    i18n: I18N,
    platform: JasperPlatform,
    playerConfiguration: JasperBrandPlayerConfiguration?,
    relatedContents: Publisher<DataState<List<JasperContentPlaybackContext>, Throwable>>,
    upNextMetadata: Publisher<JasperOptional<JasperUpNextMetadata>>,
    onRestartAction: () -> Unit,
    updateCurrentPlaybackRequestWithContentId: (contentId: String, playbackSessionContext: JasperPlaybackSessionContext) -> Unit,
    isEndScreenOverlayHidden: Publisher<Boolean>,
    isUpNextOverlayHidden: Publisher<Boolean>,
    contentMetadata: Publisher<DataState<JasperContentMetadata, Throwable>>,
    isFloating: Publisher<Boolean>,
    isPictureInPictureActive: Publisher<Boolean>,
    isInvalidSeasonTrimEnabled: Boolean,
    navigateBack: () -> Unit,
    upNextDisplayType: Publisher<JasperUpNextDisplayType>,
    controlActionDelegate: JasperControlActionDelegate,
    isFullscreen: Publisher<Boolean>,
    brandImageFlowProvider: JasperImageFlowProvider,
    private val contentMetadataPresenter: JasperContentMetadataPresenter = ContentMetadataPresenterImpl(i18n = i18n),
) : MutableViewModel(), JasperEndScreenOverlayViewModel {

    /**
     * The overlay's visibility is the caller's end-screen hidden stream, unchanged.
     */
    override var hidden: Publisher<Boolean> = isEndScreenOverlayHidden

    /**
     * A null configuration counts as disabled. This flag also gates the up-next item through
     * isUpNextAllowed, so turning it off empties the whole strip.
     */
    private val relatedContentEnabled: Boolean = playerConfiguration?.relatedContentEnabled ?: false

    /**
     * Only ENABLED_WITH_UI maps to true; every other display type maps to false.
     */
    private val upNextDisplayTypeEnabled: Publisher<Boolean> = upNextDisplayType
        .map { it.isEnabledWithUi }

    /**
     * When enabled, the strip starts empty until related contents arrive, and identical
     * consecutive lists are suppressed. When disabled, a single empty list is emitted and the
     * relatedContents source is never subscribed here.
     */
    private val relatedContentsStream: Publisher<List<ContentStripItemViewModelImpl>> = if (relatedContentEnabled) {
        relatedContents.map {
            mapRelatedContents(brandImageFlowProvider, updateCurrentPlaybackRequestWithContentId, it)
        }.startWith(emptyList()).distinctUntilChanged()
    } else {
        emptyList<ContentStripItemViewModelImpl>().just()
    }

    /**
     * The filter lets only true flags through, and only while related content is enabled, so a
     * combined pair can only carry true. If related content is disabled, no flag ever passes, no
     * pair forms, and the stream stays at its starting empty list.
     */
    private val upNextItemsStream: Publisher<List<ContentStripItemViewModelImpl>> = upNextMetadata
        .safeCombine(upNextDisplayTypeEnabled.filter { this.isUpNextAllowed(it) })
        .map { mapUpNextItem(brandImageFlowProvider, updateCurrentPlaybackRequestWithContentId, it) }
        .startWith(emptyList())
        .shared()
        .distinctUntilChanged()

    /**
     * Combines the latest related list (first) with the latest up-next list (second). Example:
     * related [A, B, C] and up-next [B] give [B, A, C], because the up-next B is kept and the
     * related B is dropped.
     */
    private val stripItemsStream: Publisher<List<JasperContentStripItemViewModel>> =
        relatedContentsStream.safeCombine(upNextItemsStream).map(::distinctStripItems).shared()

    /**
     * The strip gets its own hidden inputs; its resulting hidden stream is reused by restartButton
     * below.
     */
    override val watchNextStrip: ContentStripViewModelImpl = ContentStripViewModelImpl(
        items = stripItemsStream,
        isEndScreenOverlayHidden = isEndScreenOverlayHidden,
        isFloating = isFloating,
        isUpNextOverlayHidden = isUpNextOverlayHidden,
        platform = platform,
        isRelatedContentEnabled = relatedContentEnabled,
        i18n = i18n,
    )

    /**
     * The button helper supplies a fresh model that buildBackButton fills in place.
     */
    override val backButton: MutableButtonViewModel = button {
        buildBackButton(
            brandPlayerConfiguration = playerConfiguration,
            isPictureInPictureActiveStream = isPictureInPictureActive,
            navigateBack = navigateBack,
            model = it
        )
    }

    /**
     * The fullscreen button's hidden flag comes from the same isBackArrowEnabled value that
     * decides back button visibility.
     */
    override val fullscreenButton: MutableButtonViewModel = button {
        buildFullscreenButton(
            i18n = i18n,
            isFullScreenActive = isFullscreen,
            playerConfiguration = playerConfiguration,
            controlActionDelegate = controlActionDelegate,
            model = it
        )
    }

    /**
     * Reads watchNextStrip.hidden, so this property must stay declared after watchNextStrip;
     * properties initialize in declaration order, and moving it earlier would read an
     * uninitialized strip.
     */
    override val restartButton: JasperButtonListItemViewModel = EndScreenRestartButtonViewModelImpl(
        i18n = i18n,
        platform = platform,
        isWatchNextStripHidden = watchNextStrip.hidden,
        isUpNextOverlayHidden = isUpNextOverlayHidden,
        onRestartAction = onRestartAction
    )

    /**
     * Emits an empty title whenever the metadata state holds no value.
     */
    override val contentMainTitle: LabelViewModel = label {
        buildContentMainTitle(contentMetadata, it)
    }

    /**
     * Passes this instance so the companion builder can reach the private
     * contentMetadataPresenter.
     */
    override val contentSeriesSubtitle: LabelViewModel = label {
        buildSeriesSubtitle(
            contentMetadata = contentMetadata,
            impl = this@EndScreenOverlayViewModelImpl,
            isInvalidSeasonTrimEnabled = isInvalidSeasonTrimEnabled,
            model = it
        )
    }

    override val restartButtonTooltip: MutableLabelViewModel = label {
        buildRestartTooltip(
            i18n = i18n,
            model = it
        )
    }

    companion object {

        /**
         * The back button always navigates back. It is forced hidden when the configuration
         * disables the back arrow; otherwise it is hidden exactly while picture-in-picture is
         * active.
         */
        private fun buildBackButton(
            brandPlayerConfiguration: JasperBrandPlayerConfiguration?,
            isPictureInPictureActiveStream: Publisher<Boolean>,
            navigateBack: () -> Unit,
            model: MutableButtonViewModel,
        ): MutableButtonViewModel = model.apply {
            // A StateSelector pairs the normal image with the highlighted one.
            imageResource = StateSelector(
                JasperImageResource.BACK_BUTTON,
                JasperImageResource.BACK_BUTTON_HIGHLIGHTED,
            ).just()
            action = ViewModelAction { navigateBack() }.just()
            hidden = when {
                !brandPlayerConfiguration.isBackArrowEnabled -> true.just()
                else -> isPictureInPictureActiveStream
            }
        }

        /**
         * The icon follows the fullscreen stream through fullscreenIcon, and the click is
         * delegated to the control action delegate, which toggles fullscreen.
         */
        private fun buildFullscreenButton(
            i18n: I18N,
            isFullScreenActive: Publisher<Boolean>,
            playerConfiguration: JasperBrandPlayerConfiguration?,
            controlActionDelegate: JasperControlActionDelegate,
            model: MutableButtonViewModel,
        ) = model.apply {
            accessibilityLabel = i18n.get(JasperKWordTranslation.ACCESSIBILITY_TOGGLE_FULLSCREEN_BUTTON).just()
            imageResource = isFullScreenActive.map { it.fullscreenIcon }
            action = ViewModelAction { controlActionDelegate.onToggleFullscreen() }.just()
            // Evaluated once at build time, so the flag is a constant rather than a stream that
            // follows later changes.
            hidden = playerConfiguration.isBackArrowEnabled.just()
        }

        private fun buildContentMainTitle(
            contentMetadata: Publisher<DataState<JasperContentMetadata, Throwable>>,
            model: MutableLabelViewModel,
        ): MutableLabelViewModel = model.apply {
            text = contentMetadata.map {
                it.getMainTitle()
            }
        }

        /**
         * The subtitle is produced by the instance's presenter, with season-trim behaviour
         * controlled by isInvalidSeasonTrimEnabled; a state without a value yields an empty
         * string.
         */
        private fun buildSeriesSubtitle(
            contentMetadata: Publisher<DataState<JasperContentMetadata, Throwable>>,
            impl: EndScreenOverlayViewModelImpl,
            isInvalidSeasonTrimEnabled: Boolean,
            model: MutableLabelViewModel
        ): MutableLabelViewModel = model.apply {
            text = contentMetadata.map { it.subtitleOf(impl, isInvalidSeasonTrimEnabled) }
        }

        private fun buildRestartTooltip(
            i18n: I18N,
            model: MutableLabelViewModel
        ): MutableLabelViewModel = model.apply {
            // The tooltip text is read once from i18n and does not react to later changes.
            text = i18n.get(JasperKWordTranslation.TOOLTIP_RESTART).just()
        }

        private val JasperUpNextDisplayType.isEnabledWithUi: Boolean
            get() = when (this) {
                JasperUpNextDisplayType.ENABLED_WITH_UI -> true
                else -> false
            }
        /**
         * Loading or error states without a value, or a null mainTitle, give an empty string
         * instead of null.
         */
        private fun DataState<JasperContentMetadata, Throwable>.getMainTitle(): String {
            return value()?.mainTitle ?: ""
        }

        /**
         * Declared as an extension so both the metadata state and the overlay instance are
         * available without storing the presenter in the companion.
         */
        private fun DataState<JasperContentMetadata, Throwable>.subtitleOf(
            impl: EndScreenOverlayViewModelImpl,
            isInvalidSeasonTrimEnabled: Boolean,
        ): String {
            return value()?.let {
                impl.contentMetadataPresenter.subtitleWithSeasonAndEpisode(it, isInvalidSeasonTrimEnabled)
            } ?: ""
        }

        /**
         * true means fullscreen is already active, so the exit icons are shown; false shows the
         * enter icons.
         */
        private val Boolean.fullscreenIcon: StateSelector<JasperImageResource>
            get() =
                if (this) {
                    StateSelector(JasperImageResource.EXIT_FULLSCREEN, JasperImageResource.EXIT_FULLSCREEN_HIGHLIGHTED)
                } else {
                    StateSelector(JasperImageResource.ENTER_FULLSCREEN, JasperImageResource.ENTER_FULLSCREEN_HIGHLIGHTED)
                }

        /**
         * An extension on the overlay so the companion can read the private relatedContentEnabled
         * flag.
         */
        private fun EndScreenOverlayViewModelImpl.isUpNextAllowed(isUpNextEnabled: Boolean): Boolean {
            return relatedContentEnabled && isUpNextEnabled
        }

        /**
         * Turns the latest up-next pair into at most one strip item; the Boolean half is not read
         * here, because the upstream filter already admits only true.
         */
        private fun mapUpNextItem(
            brandImageFlowProvider: JasperImageFlowProvider,
            updateCurrentPlaybackRequestWithContentId: (contentId: String, playbackSessionContext: JasperPlaybackSessionContext) -> Unit,
            pair: Pair<JasperOptional<JasperUpNextMetadata>, Boolean>
        ): List<ContentStripItemViewModelImpl> {
            // An empty optional clears the up-next slot by returning an empty list.
            val upNext = pair.first.value ?: return emptyList()

            val item = ContentStripItemViewModelImpl(
                contentId = upNext.contentId,
                contentTitle = upNext.episodeTitle,
                contentThumbnailUrl = upNext.thumbnailUrl,
                contentDuration = upNext.duration,
                brandImageFlowProvider = brandImageFlowProvider,
            ).apply {
                // A click restarts playback with the up-next content id and a session context
                // built by onUpNextClick.
                action = ViewModelAction {
                    updateCurrentPlaybackRequestWithContentId(upNext.contentId, pair.first.onUpNextClick)
                }.just()
            }

            return listOf(item)
        }

        /**
         * Maps each related playback context to one strip item in source order; a state with no
         * value, such as loading or error, becomes an empty list.
         */
        private fun mapRelatedContents(
            brandImageFlowProvider: JasperImageFlowProvider,
            updateCurrentPlaybackRequestWithContentId: (contentId: String, playbackSessionContext: JasperPlaybackSessionContext) -> Unit,
            relatedContents: DataState<List<JasperContentPlaybackContext>, Throwable>
        ): List<ContentStripItemViewModelImpl> {
            // The thumbnail is the first image's URL, if any. The duration converts seconds to a
            // Duration, for example 1800 becomes 30 minutes, and is null when the package or its
            // duration is missing.
            return relatedContents.value().orEmpty().map { context ->
                ContentStripItemViewModelImpl(
                    contentId = context.id,
                    contentTitle = context.name,
                    contentThumbnailUrl = context.images?.firstOrNull()?.url,
                    contentDuration = context.contentPackage?.durationInSeconds?.toDouble()?.toDuration(DurationUnit.SECONDS),
                    brandImageFlowProvider = brandImageFlowProvider,
                ).apply {
                    // A click restarts playback with this related item's id and the context from
                    // onRelatedContentClick.
                    action = ViewModelAction {
                        updateCurrentPlaybackRequestWithContentId(context.id, context.onRelatedContentClick)
                    }.just()
                }
            }
        }

        // Up next item first, then related contents, keeping the first item for each comparable id
        private fun distinctStripItems(it: Pair<List<JasperContentStripItemViewModel>, List<JasperContentStripItemViewModel>>): List<JasperContentStripItemViewModel> {
            // distinctBy keeps the first occurrence, so placing second (up-next) before first
            // (related) lets the up-next item win on a shared comparableId.
            return (it.second + it.first).distinctBy { item -> item.comparableId }
        }

        /**
         * Ignores its receiver and returns a new session context marked as coming from
         * RELATED_CONTENT on each access.
         */
        private val JasperOptional<JasperUpNextMetadata>.onUpNextClick
            get() = JasperPlaybackSessionContext(JasperPlaybackSessionContextComingFrom.RELATED_CONTENT)

        /**
         * Builds the same RELATED_CONTENT session context as onUpNextClick, so both item kinds
         * report the same origin.
         */
        private val JasperContentPlaybackContext.onRelatedContentClick
            get() = JasperPlaybackSessionContext(JasperPlaybackSessionContextComingFrom.RELATED_CONTENT)
    }
}
