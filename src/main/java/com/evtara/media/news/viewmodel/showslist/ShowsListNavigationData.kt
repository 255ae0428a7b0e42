/*
 * Carries what opening a shows list needs: a configuration source, by default a new ArcxpShows,
 * and an optional title.
 */
package com.evtara.media.news.viewmodel.showslist

import com.evtara.media.news.configuration.ShowListConfigurationDataSource

data class ShowsListNavigationData(
    val dataSource: ShowListConfigurationDataSource = ShowListConfigurationDataSource.ArcxpShows(),
    val title: String? = null,
)
