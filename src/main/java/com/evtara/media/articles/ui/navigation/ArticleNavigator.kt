/*
 * Supplies a Navigation-component navigator whose destinations are composable floating windows.
 * navigate pushes entries onto the navigator state, and popBackStack pops them with a transition.
 * The back stack and the entries still in transition are exposed as StateFlows, so UI code can
 * render them and report finished transitions through onTransitionComplete.
 */
package com.evtara.media.articles.ui.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.FloatingWindow
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import kotlinx.coroutines.flow.StateFlow

@Navigator.Name("article")
public class ArticleNavigator : Navigator<ArticleNavigator.Destination>() {

    @NavDestination.ClassType(Composable::class)
    public class Destination(
        navigator: ArticleNavigator,
        internal val content: @Composable (NavBackStackEntry) -> Unit,
    ) : NavDestination(navigator), FloatingWindow

    override fun createDestination(): Destination {
        // A destination made here renders nothing, since its content lambda is empty.
        return Destination(this) {}
    }

    internal fun dismiss(backStackEntry: NavBackStackEntry) {
        // Passing false pops without keeping the dismissed entry's saved state.
        popBackStack(backStackEntry, false)
    }

    internal val backStack: StateFlow<List<NavBackStackEntry>>
        get() = state.backStack

    internal val transitionInProgress: StateFlow<Set<NavBackStackEntry>>
        get() = state.transitionsInProgress

    override fun navigate(
        entries: List<NavBackStackEntry>,
        navOptions: NavOptions?,
        navigatorExtras: Navigator.Extras?,
    ) {
        // navOptions and extras are ignored, and each entry is pushed in list order.
        entries.forEach { entry ->
            state.push(entry)
        }
    }

    internal fun onTransitionComplete(entry: NavBackStackEntry) {
        state.markTransitionComplete(entry)
    }

    override fun popBackStack(
        popUpTo: NavBackStackEntry,
        savedState: Boolean,
    ) {
        state.popWithTransition(popUpTo, savedState)

        // Complete any transitions queued after the popped entry
        val targetIndex = state.transitionsInProgress.value.indexOf(popUpTo)
        state.transitionsInProgress.value.forEachIndexed { index, entry ->
            if (index > targetIndex) {
                onTransitionComplete(entry)
            }
        }
    }
}

@Composable
public fun rememberArticleNavigator(): ArticleNavigator = remember { ArticleNavigator() }
