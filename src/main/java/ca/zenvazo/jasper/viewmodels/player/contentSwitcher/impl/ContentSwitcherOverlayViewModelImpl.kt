/*
 * Builds the player's content-switcher overlay view model from reactive inputs: the playing
 * content id, content and season lists, UI language, and login and upselling flags. Each content
 * becomes a live or VOD list item, and choosing one runs the selection callback and then closes
 * the overlay. The private seasonsCollapsed subject is shared state: opening the season picker
 * sets it false, and picking or dismissing a season sets it back to true. Season-picker navigation
 * goes through a weakly held delegate; when it is unset, only the flag changes.
 */
package ca.zenvazo.jasper.viewmodels.player.contentSwitcher.impl

import ca.zenvazo.jasper.api.model.JasperContent
import ca.zenvazo.jasper.api.model.JasperSeason
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.models.JasperUILanguage
import ca.zenvazo.jasper.player.userinteraction.JasperUserInteraction
import ca.zenvazo.jasper.resource.JasperImageFlowProvider
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.utils.JasperOptional
import ca.zenvazo.jasper.utils.safeCombineDataState
import ca.zenvazo.jasper.viewmodels.button
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.player.contentSwitcher.JasperContentSwitcherListItemViewModel
import ca.zenvazo.jasper.viewmodels.player.contentSwitcher.JasperContentSwitcherOverlayNavigationDelegate
import ca.zenvazo.jasper.viewmodels.player.contentSwitcher.JasperContentSwitcherOverlayViewModel
import ca.zenvazo.jasper.viewmodels.player.contentSwitcher.JasperTvContentSwitcherSelectedItemAlignment
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.mapData
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.foundation.ref.weakAtomicReference
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModelAccessibilityHint
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableListViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import org.reactivestreams.Publisher

class ContentSwitcherOverlayViewModelImpl(
    i18n: I18N,
    upsellingEnabledForLive: Publisher<Boolean>,
    upsellingEnabledForVod: Publisher<Boolean>,
    currentlyPlayingContentId: Publisher<DataState<String, Throwable>>,
    selectedSeason: Publisher<JasperOptional<JasperSeason>>,
    seasonList: Publisher<DataState<List<JasperSeason>, Throwable>>,
    contentList: Publisher<DataState<List<JasperContent>, Throwable>>,
    isAuthenticated: Publisher<Boolean>,
    isFloating: Publisher<Boolean>,
    brandImageFlowProvider: JasperImageFlowProvider,
    onSeasonSelection: (JasperSeason) -> Unit,
    val onContentSelection: (String) -> Unit,
    override val openOverlayAction: () -> Unit,
    override val closeOverlayAction: () -> Unit,
    handleNavigationToSubscription: (String, JasperUserInteraction) -> Unit,
    platform: JasperPlatform,
    translationLanguage: Publisher<JasperUILanguage>,
    override val shouldDisableAnimations: Boolean,
    val isLive: Publisher<Boolean>
) : MutableViewModel(), JasperContentSwitcherOverlayViewModel {

    /**
     * Held through a weak reference, so this view model does not keep the delegate alive. Every
     * call through it uses a null-safe call and is skipped while it is unset.
     */
    override var contentSwitcherOverlayNavigationDelegate by weakAtomicReference<JasperContentSwitcherOverlayNavigationDelegate?>()

    /**
     * Starts as true, meaning collapsed. It drives accessibilityElement of the season label
     * container and the close button, so both are exposed to accessibility only while the season
     * picker is closed.
     */
    private val seasonsCollapsed: BehaviorSubject<Boolean> = Publishers.behaviorSubject(true)

    /**
     * The selection callback runs before the overlay is closed.
     */
    fun onContentSelectionAction(contentId: String) {
        onContentSelection(contentId)
        closeOverlayAction()
    }

    override val currentSeasonLabel: MutableLabelViewModel = label {
        accessibilityElement = just(false)
        text = selectedSeason.map {
            // Empty when there is no selected season or it has no number. For example, season
            // number 3 gives the translated prefix followed by " 3".
            it.value?.number?.let { "${i18n.get(JasperKWordTranslation.CONTENT_SWITCHER_SEASON_PREFIX)} $it" } ?: ""
        }
        // Derived from the text, so the label hides whenever there is no season number to show.
        hidden = text.map { it.isBlank() }
    }

    override val currentSeasonLabelContainer: MutableViewModel = MutableViewModel().apply {
        accessibilityElement = seasonsCollapsed
        accessibilityLabel = currentSeasonLabel.text
        accessibilityHint = just(ViewModelAccessibilityHint(i18n.get(JasperKWordTranslation.ACCESSIBILITY_CHOOSE_SEASON_BUTTON)))
        action = just(
            ViewModelAction {
                // The picker is shown first. Setting the flag to false then removes the label
                // container and the close button from accessibility while the picker is open.
                contentSwitcherOverlayNavigationDelegate?.showSeasons()
                seasonsCollapsed.value = false
            }
        )
    }

    /**
     * Emits a new list of item view models whenever the playing id, the content list or the
     * language emits. Non-data states pass through mapData without building items. An item is
     * marked as playing when its id equals the current content id.
     */
    private val contentItems = safeCombineDataState(currentlyPlayingContentId, contentList).safeCombine(translationLanguage)
        .map { (state, language) ->
            state.mapData { (currentContentId, contents) ->
                contents.map<JasperContent, JasperContentSwitcherListItemViewModel> { content ->
                    if (content.isLive) {
                        // Live items take the language and the live upselling flag. VOD items take
                        // the VOD flag and no language.
                        LiveContentSwitcherListItemViewModelImpl(
                            i18n,
                            content,
                            currentContentId == content.id,
                            platform,
                            language,
                            upsellingEnabledForLive,
                            isAuthenticated,
                            brandImageFlowProvider,
                            ::onContentSelectionAction,
                            handleNavigationToSubscription
                        )
                    } else {
                        VodContentSwitcherListItemViewModelImpl(
                            i18n,
                            content,
                            currentContentId == content.id,
                            upsellingEnabledForVod,
                            isAuthenticated,
                            brandImageFlowProvider,
                            ::onContentSelectionAction,
                            handleNavigationToSubscription,
                            platform
                        )
                    }
                }
            }
        }.distinctUntilChanged()

    override val contentList: MutableListViewModel<JasperContentSwitcherListItemViewModel> = MutableListViewModel<JasperContentSwitcherListItemViewModel>().apply {
        // Pending or error states give an empty list. The result is shared, so the list and the TV
        // hidden check below read one upstream subscription.
        elements = contentItems.map { state ->
            if (state is DataState.Data) state.value else emptyList()
        }.shared()
    }

    /**
     * On TV the overlay hides when the list holds zero or one item; on other platforms it follows
     * isFloating.
     */
    override var hidden: Publisher<Boolean> = if (platform.isTv()) this.contentList.elements.map { it.size <= 1 } else isFloating
    /**
     * Each state is reduced to an optional value, so the result is -1 while either input has no
     * data or the playing id is not in the list. For example, playing "b" in [a, b, c] gives 1.
     * Repeated indexes are suppressed.
     */
    override val currentContentIndex: Publisher<Int> = currentlyPlayingContentId.map { JasperOptional(it.value()) }.safeCombine(contentList.map { JasperOptional(it.value()) })
        .map { (currentPlayingContentId, contents) ->
            contents.value?.indexOfFirst { it.id == currentPlayingContentId.value } ?: -1
        }.distinctUntilChanged()

    override val closeButton: MutableButtonViewModel = button {
        accessibilityElement = seasonsCollapsed
        accessibilityLabel = just(i18n.get(JasperKWordTranslation.ACCESSIBILITY_CLOSE_CONTENT_SWITCHER_BUTTON))
        action = just(ViewModelAction { closeOverlayAction() })
        imageResource = just(StateSelector(JasperImageResource.CLOSE_BUTTON, JasperImageResource.CLOSE_BUTTON_HIGHLIGHTED))
    }

    override val seasonOverlayViewModel: SeasonOverlayViewModelImpl = SeasonOverlayViewModelImpl(
        i18n, selectedSeason, seasonList,
        {
            // After reporting the season, the picker is hidden and the flag returns to true, which
            // restores accessibility for the label and close button.
            onSeasonSelection.invoke(it)
            contentSwitcherOverlayNavigationDelegate?.hideSeasons()
            seasonsCollapsed.value = true
        },
        {
            // Dismissing without a choice hides the picker and restores the flag the same way, but
            // reports no season.
            contentSwitcherOverlayNavigationDelegate?.hideSeasons()
            seasonsCollapsed.value = true
        }
    )

    /**
     * Tapping the overlay itself closes it.
     */
    override var action: Publisher<ViewModelAction> = just(ViewModelAction { closeOverlayAction() })

    override val title: LabelViewModel = label {
        accessibilityElement = just(false)
        // switchMap drops the season subscription whenever the live flag changes. Live content
        // shows the fixed on-air text; otherwise it shows the same season text as
        // currentSeasonLabel.
        text = isLive.switchMap { live ->
            if (live) {
                just(i18n.get(JasperKWordTranslation.LIVE_CONTENT_SWITCHER_ON_AIR_NOW))
            } else {
                selectedSeason.map { season ->
                    season.value?.number?.let { "${i18n.get(JasperKWordTranslation.CONTENT_SWITCHER_SEASON_PREFIX)} $it" } ?: ""
                }
            }
        }
    }

    /**
     * The selected TV list item is centered for live content and left-aligned otherwise.
     */
    override val tvListItemAlignment: Publisher<JasperTvContentSwitcherSelectedItemAlignment> = isLive.map { isLive ->
        if (isLive) {
            JasperTvContentSwitcherSelectedItemAlignment.CENTER
        } else {
            JasperTvContentSwitcherSelectedItemAlignment.LEFT
        }
    }
}
