package com.evtara.media.news.analytics

import com.evtara.media.news.viewmodel.navigation.NewsMainTab
import com.evtara.media.news.viewmodel.navigation.NewsNavigationRoute
import com.evtara.media.utils.analytics.BmAnalyticsContext

/**
 * Analytics context providers to include analytics specific data about the menu item.
 */
sealed interface AnalyticsContext : BmAnalyticsContext {

    /**
     * Analytics context provider that looks at the tab info to provide analytics data.
     */
    data class TabContext(val tab: NewsMainTab, val overriddenSectionName: String? = null) :
        AnalyticsContext {
        /**
         * Declared in the body, so equals, hashCode and copy ignore it. copy() starts the new
         * instance with null.
         */
        override var parentContext: BmAnalyticsContext? = null
    }

    /**
     * Analytics context provider that looks at the route info to provide analytics data.
     */
    data class RouteContext(val route: NewsNavigationRoute) : AnalyticsContext {
        /**
         * This reads the route's parent once, at construction. Later changes on the route are not
         * reflected, and equality ignores it.
         */
        override val parentContext: BmAnalyticsContext? = route.parentAnalyticsContext
    }

    /**
     * Analytics context provider that provides common UM page information.
     */
    data class UMCommonPageContext(
        val pageSection: String,
        val pageTitleParts: List<String>,
        val referringPage: String?,
    ) : AnalyticsContext {
        /**
         * Like TabContext, this is mutable, starts null and is outside data-class equality.
         */
        override var parentContext: BmAnalyticsContext? = null
    }
}
