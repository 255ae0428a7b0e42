/*
 * Builds the my-news list screen state from configuration, translations and the my-news use case.
 * The section types drive everything: SECTION always, plus LOCAL when configuration enables local
 * news. Each type yields one tab, fed by the use case's list for that type. When there is more
 * than one type, each also gets a button whose selected flag follows the shared index flow.
 * Buttons and the exposed callback both write that index. Retries launch refreshes in
 * viewModelScope, and trying to remove the last local favorite posts a toast into the shared toast
 * flow.
 */
package com.evtara.media.news.viewmodel.foryou.mynewslist

import com.evtara.media.news.localization.KWordTranslation
import com.evtara.media.news.model.SectionType
import com.evtara.media.news.usecase.ConfigurationUseCase
import com.evtara.media.news.usecase.MyNewsListUseCase
import com.evtara.media.news.viewmodel.appbar.TopAppBarContent
import com.evtara.media.news.viewmodel.appbar.TopAppBarFactory
import com.evtara.media.news.viewmodel.components.ToastContent
import com.evtara.media.news.viewmodel.components.content.NewsSelectedTextContent
import com.evtara.media.news.viewmodel.local.FavoriteNotRemovedToast
import com.evtara.media.news.viewmodel.navigation.NewsNavigationManager
import com.evtara.media.news.viewmodel.navigation.NewsNavigationRoute
import com.evtara.media.news.viewmodel.section.customize.CustomizeSectionsContentFactory
import com.evtara.media.utils.extensions.mapToStateFlowEagerly
import com.dralanor.pilot.components.PilotButton
import com.dralanor.pilot.viewmodel.viewModelScope
import com.dralanor.trikot.kword.I18N
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import org.koin.core.annotation.Factory
import org.koin.core.annotation.InjectedParam
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

@Factory
class MyNewsListViewModelImpl(
    topAppBarFactory: TopAppBarFactory,
    private val configurationUseCase: ConfigurationUseCase,
    private val i18n: I18N,
    private val myNewsListUseCase: MyNewsListUseCase,
    @InjectedParam val navigationManager: NewsNavigationManager,
    @InjectedParam route: NewsNavigationRoute.MyNewsList,
) : MyNewsListViewModel(route), KoinComponent {
    override val topAppBarContent: TopAppBarContent = topAppBarFactory.modalScreenAppBarContent(
        navigationManager = navigationManager,
        title = i18n.get(KWordTranslation.MY_NEWS_LIST_TITLE),
    )

    /**
     * Resolved lazily through Koin on first access, with viewModelScope as its parameter; the
     * first access happens while building the tabs below.
     */
    private val sectionsContentFactory by inject<CustomizeSectionsContentFactory> {
        CustomizeSectionsContentFactory.parameters(viewModelScope)
    }
    /**
     * Starts as null and is handed to FavoriteNotRemovedToast, which is the only writer shown
     * here.
     */
    override val toast = MutableStateFlow<ToastContent?>(null)
    /**
     * Falls back to false when any link in the chain is null, which leaves only the SECTION tab.
     */
    private val showLocalNews = configurationUseCase.currentConfiguration?.forYou?.showLocalNews ?: false
    /**
     * SECTION is always index 0. For example, showLocalNews true gives [SECTION, LOCAL], and false
     * gives [SECTION].
     */
    private val sectionTypes = listOfNotNull(SectionType.SECTION, SectionType.LOCAL.takeIf { showLocalNews })
    /**
     * Kotlin initializes properties top to bottom, so this index and the toast must be declared
     * before the buttons and tabs that read them.
     */
    private val selectedTabIndex = MutableStateFlow(0)

    // Tab buttons are only shown when there is more than one section type
    private val buttons = if (sectionTypes.size > 1) {
        // Each button maps the shared index to its own flag. With index 1 selected, the LOCAL
        // button is selected and the SECTION button is not.
        sectionTypes.mapIndexed { index, sectionType ->
            PilotButton(
                stateFlow = selectedTabIndex.mapToStateFlowEagerly(viewModelScope) { selectedTabIndex ->
                    NewsSelectedTextContent(
                        text = getTabTitle(sectionType),
                        isSelected = index == selectedTabIndex
                    )
                },
                onClick = {
                    updateSelectedTabIndex(index)
                },
            )
        }
    } else {
        null
    }
    /**
     * Tabs follow the same order as the buttons, so a button's index also addresses its tab. Only
     * the LOCAL tab blocks removal of its last favorite.
     */
    private val tabs = sectionTypes.map { sectionType ->
        MyNewsListItem(
            content = sectionsContentFactory.sectionsContent(
                myNewsListUseCase.myNewsList(flowOf(sectionType)),
                false,
                onRetry = {
                    refreshSection(sectionType)
                },
                preventRemovalOfLastFavorite = sectionType == SectionType.LOCAL,
                onRemovalOfLastFavorite = {
                    FavoriteNotRemovedToast(i18n, viewModelScope, toast).show()
                },
            )
        )
    }

    /**
     * Declared after the buttons and tabs because it reads them; the callback is the same setter
     * the buttons use.
     */
    override val myNewsList = MyNewsListContent(
        selectedTabIndex = selectedTabIndex,
        buttons = buttons,
        tabs = tabs,
        onSelectedTabIndexChanged = ::updateSelectedTabIndex,
    )

    private fun getTabTitle(sectionType: SectionType): String {
        return when (sectionType) {
            SectionType.SECTION -> i18n.get(KWordTranslation.MY_NEWS_TAB_SECTIONS)
            SectionType.LOCAL -> i18n.get(KWordTranslation.MY_NEWS_TAB_LOCALS)
            // sectionTypes never holds SHOW, so the tab titles built above do not reach this
            // branch.
            SectionType.SHOW -> error("Shows not supported")
        }
    }

    /**
     * Launches without waiting, so the retry callback returns at once; the refresh runs within
     * viewModelScope.
     */
    private fun refreshSection(sectionType: SectionType) {
        viewModelScope.launch {
            myNewsListUseCase.refresh(sectionType)
        }
    }

    /**
     * Stores the index as given, and every button flow recomputes its selected flag from it.
     */
    private fun updateSelectedTabIndex(index: Int) {
        selectedTabIndex.value = index
    }
}
