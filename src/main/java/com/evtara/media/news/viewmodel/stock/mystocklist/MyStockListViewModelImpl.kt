/*
 * Drives a screen listing the user's favorite stocks, where the user can reorder them, delete them
 * with an undo toast, open a symbol's page or add one through search. The favorites flow is shared
 * once and feeds both the updated-time label and the list content. The list content is combined
 * with the edit-mode flag, so toggling edit mode rebuilds the list. Each deletion raises an undo
 * toast tagged with a fresh id, and that toast is cleared on undo, after five seconds when
 * VoiceOver is off, or when VoiceOver turns off. Moves and removals also push text onto a one-slot
 * accessibility announcement flow.
 */
package com.evtara.media.news.viewmodel.stock.mystocklist

import com.evtara.media.news.base.usecase.viewdata.FavoritesStockViewData
import com.evtara.media.news.localization.KWordTranslation
import com.evtara.media.news.model.stock.SymbolData
import com.evtara.media.news.usecase.FavoriteStocksUseCase
import com.evtara.media.news.usecase.GetFavoritesStocksUseCase
import com.evtara.media.news.usecase.WidgetTutorialUseCase
import com.evtara.media.news.utils.UUIDGenerator
import com.evtara.media.news.viewmodel.NewsImageResource
import com.evtara.media.news.viewmodel.NewsTextStyleResource
import com.evtara.media.news.viewmodel.appbar.TopAppBarContent
import com.evtara.media.news.viewmodel.appbar.TopAppBarFactory
import com.evtara.media.news.viewmodel.components.LoadingText
import com.evtara.media.news.viewmodel.components.ToastContent
import com.evtara.media.news.viewmodel.navigation.NewsNavigationManager
import com.evtara.media.news.viewmodel.navigation.NewsNavigationRoute
import com.evtara.media.news.viewmodel.stock.factory.MyStockListFactory
import com.evtara.media.news.viewmodel.stock.list.StockListContent
import com.evtara.media.news.viewmodel.stock.page.StockPageNavigationData
import com.evtara.media.news.viewmodel.widget.tutorial.WidgetTutorialContent
import com.evtara.media.news.viewmodel.widget.tutorial.stocklist.StockListWidgetTutorialFactory
import com.evtara.media.utils.extensions.mapToStateFlowEagerly
import com.evtara.media.utils.extensions.shared
import com.evtara.media.utils.extensions.stateFlowOf
import com.dralanor.pilot.components.PilotButton
import com.dralanor.pilot.components.PilotRichText
import com.dralanor.pilot.components.accessibility.PilotAccessibilityInfo
import com.dralanor.pilot.components.content.PilotLocalImageContent
import com.dralanor.pilot.components.content.PilotTextImageContent
import com.dralanor.pilot.viewmodel.viewModelScope
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.stateDataPending
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.kword.I18N
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import org.koin.core.annotation.Factory
import org.koin.core.annotation.InjectedParam
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

@Factory
internal class MyStockListViewModelImpl(
    private val i18N: I18N,
    topAppBarFactory: TopAppBarFactory,
    favoritesStocksUseCase: GetFavoritesStocksUseCase,
    private val favoriteStocksUseCase: FavoriteStocksUseCase,
    private val stockListWidgetTutorialFactory: StockListWidgetTutorialFactory,
    private val widgetTutorialUseCase: WidgetTutorialUseCase,
    @InjectedParam private val navigationManager: NewsNavigationManager,
    @InjectedParam route: NewsNavigationRoute.MyStockList,
) : MyStockListViewModel(route), KoinComponent {

    private val navigationData = route.navigationData
    /**
     * Resolved through Koin on first use, and receives this view model's scope and navigation
     * manager as parameters.
     */
    private val myStockListFactory: MyStockListFactory by inject { MyStockListFactory.parameters(viewModelScope, navigationManager) }
    /**
     * Starts from the route's startInEditing flag and is flipped only by toggleEditMode, which is
     * the app bar's trailing button.
     */
    override val inEditMode = MutableStateFlow(navigationData.startInEditing)
    /**
     * The trailing button's label is a flow derived from inEditMode, so it reads Done while
     * editing and Edit otherwise.
     */
    override val topAppBarContent = topAppBarFactory.modalScreenAppBarContent(
        navigationManager = navigationManager,
        title = i18N.get(KWordTranslation.MY_STOCKS_LIST_TITLE),
        trailingButton = TopAppBarContent.TopAppBarAction.TextButton(::toggleEditMode, inEditMode.mapToStateFlowEagerly(viewModelScope, ::buildEditButtonText))
    )
    /**
     * Shared so that updatedDateTime and contentList subscribe to one upstream instead of each
     * starting their own.
     */
    private val favoriteStocks = favoritesStocksUseCase.getFavoriteStocks().shared(viewModelScope)
    /**
     * Begins as a pending state, so the label shows its loading form before the first favorites
     * emission arrives.
     */
    override val updatedDateTime = favoriteStocks.mapToStateFlowEagerly(viewModelScope, stateDataPending(), ::buildUpdatedDateTime)
    override val columnsTitle = listOf(
        i18N.get(KWordTranslation.COLUMN_TITLE_SYMBOL),
        i18N.get(KWordTranslation.COLUMN_TITLE_PRICE),
        i18N.get(KWordTranslation.COLUMN_TITLE_PERCENTAGE_CHANCE)
    )
    /**
     * Pairs every data state with the current edit flag. The initial pair is pending data plus the
     * edit flag at construction time, so the list first renders in its loading form.
     */
    override val contentList = favoriteStocks.combine(inEditMode) { state, editMode -> state to editMode }
        .mapToStateFlowEagerly(viewModelScope, stateDataPending<FavoritesStockViewData>() to inEditMode.value, ::buildStockListContent)
    /**
     * One extra buffer slot with DROP_OLDEST means tryEmit never fails or suspends. If
     * announcements arrive faster than they are collected, only the newest one survives.
     */
    override val accessibilityAnnouncement: MutableSharedFlow<String> = MutableSharedFlow(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    override val addButton = PilotButton(
        mainImageContent = stateFlowOf(PilotLocalImageContent(NewsImageResource.FLOATING_ADD_ICON, i18N.get(KWordTranslation.MY_STOCKS_ADD_SYMBOL_LABEL))),
        onActionButtonTapped = ::openStocksSearch
    )
    /**
     * Null means no toast is showing. Only one toast is held at a time, so a later deletion
     * replaces an earlier toast.
     */
    override val undoToast = MutableStateFlow<ToastContent?>(null)
    override val isVoiceOverEnabled = MutableStateFlow(false)
    /**
     * Non-null only while the use case reports the tutorial as unviewed; its dismiss action calls
     * the use case's dismissStockListWidgetTutorial.
     */
    override val widgetTutorial = widgetTutorialUseCase.viewedStockListWidgetTutorial.mapToStateFlowEagerly(viewModelScope, ::buildWidgetTutorial)

    init {
        viewModelScope.launch {
            // Without VoiceOver nothing dismisses a pending undo toast anymore, so clear it
            isVoiceOverEnabled.filter { !it }.collect { undoToast.value = null }
        }
    }

    private fun openStocksSearch() {
        navigationManager.push(NewsNavigationRoute.StocksSearch(analyticsContext))
    }

    private fun buildWidgetTutorial(
        viewedStockListWidgetTutorial: Boolean
    ): WidgetTutorialContent? = if (viewedStockListWidgetTutorial) {
        null
    } else {
        stockListWidgetTutorialFactory.build(widgetTutorialUseCase::dismissStockListWidgetTutorial)
    }

    private fun toggleEditMode() {
        inEditMode.value = !inEditMode.value
    }

    /**
     * A pending state yields the LoadingText.create form. Any other state shows the loaded
     * updatedDateTime, or "-" when there is no value, as in an error state.
     */
    private fun buildUpdatedDateTime(
        state: DataState<FavoritesStockViewData, Throwable>,
    ) = if (state.isPending()) {
        LoadingText.create(i18N, "Jul 24, 2023 10:15 AM ET", true)
    } else {
        LoadingText.Value(state.value()?.updatedDateTime ?: "-")
    }

    /**
     * A state without a value gives an empty list, and the pending flag lets the factory show
     * loading. Row callbacks route taps, deletions and moves back into this view model.
     */
    private fun buildStockListContent(
        stateToEditMode: Pair<DataState<FavoritesStockViewData, Throwable>, Boolean>,
    ): StockListContent {
        val (state, editMode) = stateToEditMode
        return myStockListFactory.buildStockListContent(
            state.value()?.stocks ?: emptyList(),
            state.isPending(),
            editMode,
            ::openSymbolPage,
            ::deleteTapped,
            ::moveTapped
        )
    }

    private fun buildEditButtonText(editModeOn: Boolean) = if (editModeOn) {
        i18N.get(KWordTranslation.BUTTON_DONE)
    } else {
        i18N.get(KWordTranslation.BUTTON_EDIT)
    }

    /**
     * Re-inserts the stock at the index it was removed from, falling back to the symbol when the
     * name is null, and then hides the toast.
     */
    private fun undoRemoval(data: SymbolData, index: Int) {
        favoriteStocksUseCase.addFavorite(data.symbol, data.name ?: data.symbol, index)
        undoToast.value = null
    }

    /**
     * Does the same work as undoRemoval but returns true, because the accessibility tap action
     * expects a Boolean result.
     */
    private fun undoRemovalFromAccessibility(data: SymbolData, index: Int): Boolean {
        favoriteStocksUseCase.addFavorite(data.symbol, data.name ?: data.symbol, index)
        undoToast.value = null
        return true
    }

    /**
     * Appends the localized message with the symbol substituted for "value", then applies the
     * toast style to the symbol's text within it.
     */
    private fun buildUndoMessage(data: SymbolData, textBuilder: PilotRichText.TextBuilder) {
        textBuilder.append(i18N.t(KWordTranslation.TOAST_UNDO_MESSAGE, "value" to data.symbol))
        textBuilder.addStyle(NewsTextStyleResource.TOAST_UNDO_MESSAGE, data.symbol)
    }

    private fun openSymbolPage(stock: SymbolData) {
        navigationManager.push(
            NewsNavigationRoute.StockPage(
                StockPageNavigationData(
                    symbol = stock.symbol,
                    name = stock.name,
                ),
                analyticsContext,
            ),
        )
    }

    /**
     * removeFavoriteAtIndex returns the removed entry or null, and a toast is shown only for a
     * non-null result.
     */
    override fun listItemDeleted(index: Int) {
        favoriteStocksUseCase.removeFavoriteAtIndex(index)?.let { showUndoToast(it, index) }
    }

    /**
     * Unlike moveTapped, this emits no accessibility announcement.
     */
    override fun listItemPositionChange(fromIndex: Int, toIndex: Int) {
        favoriteStocksUseCase.updatePosition(fromIndex, toIndex)
    }

    /**
     * The toast appears only when removeFavorite reports success. The index passed in is kept so
     * that undo can restore the stock to the same position.
     */
    fun deleteTapped(stockData: SymbolData, index: Int) {
        if (favoriteStocksUseCase.removeFavorite(stockData.symbol, stockData.name ?: stockData.symbol)) {
            showUndoToast(stockData, index)
        }
    }

    /**
     * The fresh id makes each dismiss callback clear only its own toast. For example, deleting A
     * shows toast id1, then deleting B within five seconds replaces it with id2. When id1's timer
     * fires, it sees id2 and leaves B's toast in place.
     */
    fun showUndoToast(stockData: SymbolData, index: Int) {
        val id = UUIDGenerator.uuid()
        val dismiss = { clearUndoToastIfMatches(id) }
        undoToast.value = ToastContent(
            id = id,
            message = PilotRichText.Builder()
                .apply { appendText { buildUndoMessage(stockData, this) } }
                .toRichText(),
            dismiss = dismiss,
            button = PilotButton(
                mainImageContent = stateFlowOf(
                    PilotTextImageContent(
                        text = i18N.get(KWordTranslation.BUTTON_UNDO),
                        mainImage = PilotLocalImageContent(NewsImageResource.UNDO_ICON)
                    )
                ),
                onActionButtonTapped = { undoRemoval(stockData, index) }
            ),
            pilotAccessibilityInfo = PilotAccessibilityInfo(
                label = i18N.t(KWordTranslation.TOAST_UNDO_MESSAGE, "value" to stockData.symbol) + i18N.get(KWordTranslation.BUTTON_UNDO),
                onTapAction = { undoRemovalFromAccessibility(stockData, index) }
            )
        )
        // Uses tryEmit so this non-suspending method can post to the announcement flow; the
        // buffered flow accepts it without waiting.
        accessibilityAnnouncement.tryEmit(i18N.get(KWordTranslation.ACCESSIBILITY_ACTION_REMOVED))
        // With VoiceOver on, no timer is started, so the toast stays until undo is tapped or the
        // init collector sees VoiceOver turn off.
        if (!isVoiceOverEnabled.value) {
            viewModelScope.launch {
                delay(5.seconds)
                dismiss()
            }
        }
    }

    private fun clearUndoToastIfMatches(id: String) {
        if (undoToast.value?.id == id) {
            undoToast.value = null
        }
    }

    /**
     * The caller supplies the announcement text, and the this. qualifier is needed because the
     * parameter shadows the property of the same name.
     */
    fun moveTapped(from: Int, to: Int, accessibilityAnnouncement: String) {
        favoriteStocksUseCase.updatePosition(from, to)
        this.accessibilityAnnouncement.tryEmit(accessibilityAnnouncement)
    }
}
