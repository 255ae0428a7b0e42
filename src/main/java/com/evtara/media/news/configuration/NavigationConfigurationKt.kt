/*
 * Maps between tab configurations and NewsMainTab entries by comparing a configuration's id with
 * an entry's deeplinkValue.
 */
@file:JvmName("NavigationConfigurationKt")

package com.evtara.media.news.configuration

import com.evtara.media.news.viewmodel.navigation.NewsMainTab

/**
 * Returns the first match in list order, or null.
 */
fun NavigationConfiguration.getTabConfiguration(tab: NewsMainTab): NavigationTabConfiguration? {
    tabs.forEach { tabConfig ->
        if (tabConfig.id == tab.deeplinkValue) {
            return tabConfig
        }
    }
    return null
}

/**
 * Null when no NewsMainTab entry has this id.
 */
fun NavigationTabConfiguration.newsMainTab(): NewsMainTab? {
    NewsMainTab.entries.forEach { tab ->
        if (tab.deeplinkValue == this.id) {
            return tab
        }
    }
    return null
}
