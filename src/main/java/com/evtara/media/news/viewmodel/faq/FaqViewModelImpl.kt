/*
 * Builds the FAQ screen content once from the current configuration. Each configured section
 * becomes a header plus expandable question buttons. Every item owns its own boolean flow.
 * Pressing an item's button flips that flow, and a state flow mapped in the view model scope
 * rebuilds that item's content with the matching icon. A missing configuration, settings or FAQ
 * list yields no sections.
 */
package com.evtara.media.news.viewmodel.faq

import com.evtara.media.news.configuration.Faq
import com.evtara.media.news.configuration.FaqItem
import com.evtara.media.news.localization.KWordTranslation
import com.evtara.media.news.usecase.ConfigurationUseCase
import com.evtara.media.news.viewmodel.NewsImageResource
import com.evtara.media.news.viewmodel.appbar.TopAppBarContent
import com.evtara.media.news.viewmodel.appbar.TopAppBarFactory
import com.evtara.media.news.viewmodel.navigation.NewsNavigationManager
import com.evtara.media.news.viewmodel.navigation.NewsNavigationRoute
import com.evtara.media.utils.extensions.mapToStateFlowEagerly
import com.dralanor.pilot.components.PilotButton
import com.dralanor.pilot.components.content.PilotLocalImageContent
import com.dralanor.pilot.viewmodel.viewModelScope
import com.dralanor.trikot.kword.I18N
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.core.annotation.Factory
import org.koin.core.annotation.InjectedParam

@Factory
class FaqViewModelImpl(
    i18n: I18N,
    configurationUseCase: ConfigurationUseCase,
    topAppBarFactory: TopAppBarFactory,
    @InjectedParam newsNavigationManager: NewsNavigationManager,
    @InjectedParam route: NewsNavigationRoute.Faq,
) : FaqViewModel(route) {

    override val topAppBarContent: TopAppBarContent = topAppBarFactory.modalScreenAppBarContent(
        newsNavigationManager,
        i18n.get(KWordTranslation.SETTINGS_FAQ),
    )

    override val faqContent: List<FaqContentSection>

    init {
        // Any null along the configuration chain leaves faqContent empty rather than null; because
        // it is a val, it must be assigned exactly once, here.
        configurationUseCase.currentConfiguration?.settings?.faq?.map { createSection(it) }
            .let { faqContent = it ?: emptyList() }
    }

    /*
     * Builds a section from a configured FAQ entry.
     */
    private fun createSection(faq: Faq): FaqContentSection =
        FaqContentSection(
            header = faq.header,
            items = faq.items.map { itemConfig -> createItemButton(itemConfig) },
        )

    private fun createItemButton(item: FaqItem): PilotButton<FaqItemContent> {
        // Each item starts collapsed and keeps its own state, so toggling one item leaves the
        // others unchanged.
        val expandedFlow = MutableStateFlow(false)

        // Eager mapping gives the content a value from the start: false yields the plus icon until
        // a press sets true and the minus icon is shown.
        val content = expandedFlow
            .mapToStateFlowEagerly(viewModelScope) { expanded ->
                createItemContent(item, expanded)
            }

        // Pressing the button toggles only this item's flag.
        return PilotButton(content) { expandedFlow.toggleFlow() }
    }

    private fun createItemContent(item: FaqItem, isExpanded: Boolean) =
        FaqItemContent(
            question = item.question,
            answer = item.answer,
            trailingIcon = when (isExpanded) {
                true -> PilotLocalImageContent(NewsImageResource.MINUS_ICON)
                false -> PilotLocalImageContent(NewsImageResource.PLUS_ICON)
            },
            expanded = isExpanded,
        )

    private fun MutableStateFlow<Boolean>.toggleFlow() {
        value = !value
    }
}
