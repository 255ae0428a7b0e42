/*
 * Builds the main news tab list from the current configuration. Each tab configuration is
 * converted, and any that `newsMainTab` maps to null is skipped. When the configuration,
 * navigation or tabs are absent, the result is an empty list.
 */
package com.evtara.media.news.usecase.impl

import com.evtara.media.news.configuration.newsMainTab
import com.evtara.media.news.usecase.ConfigurationUseCase
import com.evtara.media.news.usecase.GetTabListUseCase
import com.evtara.media.news.viewmodel.navigation.NewsMainTab
import org.koin.core.annotation.Factory

@Factory
class GetTabListUseCaseImpl(
    private val configurationUseCase: ConfigurationUseCase,
) : GetTabListUseCase {
    override fun tabList(): List<NewsMainTab> {
        val configuration = configurationUseCase.currentConfiguration
        return configuration?.navigation?.tabs?.mapNotNull { tabConfiguration ->
            tabConfiguration.newsMainTab()
        } ?: emptyList()
    }
}
