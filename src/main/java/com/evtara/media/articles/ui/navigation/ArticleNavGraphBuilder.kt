/*
 * Registers a route on a navigation graph whose content is shown by ArticleNavigator, and attaches
 * the given arguments and deep links to the new destination.
 */
package com.evtara.media.articles.ui.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDeepLink
import androidx.navigation.NavGraphBuilder

@Suppress("unused")
public fun NavGraphBuilder.article(
    route: String,
    arguments: List<NamedNavArgument> = emptyList(),
    deepLinks: List<NavDeepLink> = emptyList(),
    content: @Composable (NavBackStackEntry) -> Unit,
) {
    addDestination(
        ArticleNavigator.Destination(
            provider.getNavigator(ArticleNavigator::class.java),
            content
        )
            .apply {
                this.route = route
                for (argument in arguments) {
                    addArgument(argument.name, argument.argument)
                }
                for (deepLink in deepLinks) {
                    addDeepLink(deepLink)
                }
            }
    )
}
