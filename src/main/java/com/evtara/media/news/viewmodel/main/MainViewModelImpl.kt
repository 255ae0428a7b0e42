/*
 * Builds the main screen state from the tab list, the connectivity status and bookmark events, and
 * routes tab bar taps to tab selection or tab bar navigation. The tab bar content shares the
 * selectedTab flow and calls back into tabButtonTapped, so selection state has one owner here. A
 * coroutine started at construction turns each bookmark-added event into a toast held in the toast
 * flow. The close button, the dismiss callback or a timer clears that flow again.
 */
package com.evtara.media.news.viewmodel.main

import com.evtara.media.articles.localization.AcKWordTranslation
import com.evtara.media.news.localization.KWordTranslation
import com.evtara.media.news.usecase.BookmarksChangedUseCase
import com.evtara.media.news.usecase.GetConnectivityUseCase
import com.evtara.media.news.usecase.GetTabListUseCase
import com.evtara.media.news.viewmodel.NewsImageResource
import com.evtara.media.news.viewmodel.NewsTextStyleResource
import com.evtara.media.news.viewmodel.components.ToastContent
import com.evtara.media.news.viewmodel.main.tabbar.TabBarContentImpl
import com.evtara.media.news.viewmodel.main.tabbar.TabBarNavigationManagerImpl
import com.evtara.media.news.viewmodel.navigation.NewsMainTab
import com.evtara.media.news.viewmodel.navigation.NewsNavigationManager
import com.evtara.media.utils.extensions.stateFlowOf
import com.dralanor.pilot.components.PilotButton
import com.dralanor.pilot.components.PilotRichText
import com.dralanor.pilot.components.content.PilotLocalImageContent
import com.dralanor.trikot.kword.I18N
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.koin.core.annotation.Factory
import org.koin.core.annotation.InjectedParam

@Factory
class MainViewModelImpl(
    getConnectivityUseCase: GetConnectivityUseCase,
    getTabListUseCase: GetTabListUseCase,
    i18N: I18N,
    bookmarksChangedUseCase: BookmarksChangedUseCase,
    @InjectedParam override val coroutineScope: CoroutineScope,
    @InjectedParam override val navigationManager: NewsNavigationManager,
) : MainViewModel {
    override val tabBarNavigationManager: TabBarNavigationManagerImpl =
        TabBarNavigationManagerImpl()
    override val tabList: List<NewsMainTab> = getTabListUseCase.tabList()
    /**
     * Starts on the first tab. first() throws NoSuchElementException if the use case returns an
     * empty list.
     */
    override val selectedTab = MutableStateFlow(tabList.first())
    /**
     * Declared after tabList and selectedTab because it reads both during construction. Moving it
     * above them would pass uninitialized values.
     */
    override val tabBarContent: TabBarContentImpl =
        TabBarContentImpl(
            coroutineScope = coroutineScope,
            i18N = i18N,
            isConnected = getConnectivityUseCase.isConnected(),
            tabList = tabList,
            selectedTab = selectedTab,
            tabSelectedAction = ::tabButtonTapped,
        )
    override val toast = MutableStateFlow<ToastContent?>(null)

    init {
        // Runs until coroutineScope is cancelled. The collector suspends inside
        // showBookmarkAddedToast for its delay, so a later bookmark event is handled only after
        // that wait ends.
        coroutineScope.launch {
            bookmarksChangedUseCase.bookmarkAdded.collect {
                showBookmarkAddedToast(i18N)
            }
        }
    }

    /**
     * A tap on the tab already shown goes to tabBarNavigationManager instead of reselecting it. A
     * tap on another tab switches without returning to root.
     */
    private fun tabButtonTapped(tab: NewsMainTab) {
        if (selectedTab.value == tab) {
            tabBarNavigationManager.selectedTabTapped(tab)
        } else {
            selectTab(tab)
        }
    }

    override fun selectTab(
        tab: NewsMainTab,
        goToRoot: Boolean,
    ) {
        selectedTab.value = tab
        // Clears this tab's navigation stack and resets its tab bar state, so the tab opens at its
        // start screen.
        if (goToRoot) {
            navigationManager.popToRoot()
            tabBarNavigationManager.selectedTabReset(tab)
        }
    }

    private fun dismissToast() {
        toast.value = null
    }

    // Shows the toast for five seconds, then hides it
    private suspend fun showBookmarkAddedToast(i18N: I18N) {
        val image = PilotLocalImageContent(
            resource = NewsImageResource.BOOKMARK_FILLED_ICON,
            accessibilityText = i18N.get(AcKWordTranslation.AC_CLOSE),
        )
        val text = PilotRichText.Builder().apply {
            appendText { builder -> appendBookmarkAddedMessage(builder, i18N) }
        }.toRichText()
        val button = PilotButton(
            stateFlowOf(
                PilotLocalImageContent(
                    resource = NewsImageResource.NARROW_CLOSE_ICON,
                    accessibilityText = i18N.get(KWordTranslation.BUTTON_CLOSE),
                )
            ),
            onTap = ::dismissToast,
        )

        // The close button and the dismiss callback both clear this value early. The timer below
        // still sets it to null later, which has no further effect if nothing else has replaced
        // the toast meanwhile.
        toast.value = ToastContent(
            id = "BOOKMARK_ADDED",
            message = text,
            icon = image,
            closeButton = button,
            dismiss = ::onToastDismissed,
        )

        delay(5 * 1000)
        toast.value = null
    }

    private fun onToastDismissed() {
        toast.value = null
    }

    private fun appendBookmarkAddedMessage(
        builder: PilotRichText.TextBuilder,
        i18N: I18N,
    ) {
        // The same location string fills the "location" placeholder and is passed to addStyle, so
        // the styled text matches what was substituted.
        val location = i18N.get(AcKWordTranslation.AC_BOOKMARK_ADDED_LOCATION)
        builder.append(
            i18N.t(
                AcKWordTranslation.AC_BOOKMARK_ADDED_MESSAGE,
                "location" to location,
            )
        )
        builder.addStyle(NewsTextStyleResource.TOAST_UNDO_MESSAGE, location)
    }
}
