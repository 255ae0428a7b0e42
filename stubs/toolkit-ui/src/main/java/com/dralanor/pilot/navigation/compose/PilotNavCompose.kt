// Stand-in for the toolkit's pilot navigation on a Compose NavController: written from its callers in this project.
package com.dralanor.pilot.navigation.compose

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.navArgument
import com.dralanor.pilot.navigation.PilotNavigationEntry
import com.dralanor.pilot.navigation.PilotNavigationListener
import com.dralanor.pilot.navigation.PilotNavigationManager
import com.dralanor.pilot.navigation.PilotNavigationRoute

const val PILOT_ROUTE_ID = "pilotRouteId"

/** The destination pattern of a route name: "NAME/{pilotRouteId}". */
fun pilotNavRoute(name: String): String = "$name/{$PILOT_ROUTE_ID}"

/** The argument each pilot destination carries: the id of its back stack entry. */
val pilotNavArguments: List<NamedNavArgument> = listOf(navArgument(PILOT_ROUTE_ID) { type = NavType.StringType })

/** The route that a destination of the host shows, or null when the manager no longer holds it. */
fun <Route : PilotNavigationRoute> PilotNavigationManager<Route, *>.findRoute(navBackStackEntry: NavBackStackEntry): Route? {
    val id = navBackStackEntry.arguments?.getString(PILOT_ROUTE_ID) ?: return null
    return currentEntries().firstOrNull { it.id == id }?.route
}

/**
 * Shows the manager's routes in a NavController: a push navigates to the route's destination
 * with its entry id, a pop pops the controller. When the controller drops destinations by itself
 * (a dialog dismissed from outside), the manager drops their routes too.
 */
open class PilotNavControllerNavigationListener<Route : PilotNavigationRoute>(
    private val navController: NavController,
) : PilotNavigationListener<Route> {
    private var destinationListener: NavController.OnDestinationChangedListener? = null

    private fun shownIds(): Set<String> =
        navController.currentBackStack.value.mapNotNull { it.arguments?.getString(PILOT_ROUTE_ID) }.toSet()

    override fun push(entry: PilotNavigationEntry<Route>) {
        navController.navigate("${entry.route.navigationName}/${entry.id}")
    }

    override fun pop() {
        navController.popBackStack()
    }

    override fun attach(entries: List<PilotNavigationEntry<Route>>, onEntriesRemoved: (Set<String>) -> Unit) {
        val shown = shownIds()
        entries.filter { it.id !in shown }.forEach { push(it) }
        var known = shownIds()
        val listener = NavController.OnDestinationChangedListener { _, _, _ ->
            val now = shownIds()
            val removed = known - now
            known = now
            if (removed.isNotEmpty()) onEntriesRemoved(removed)
        }
        destinationListener = listener
        navController.addOnDestinationChangedListener(listener)
    }

    override fun detach() {
        destinationListener?.let { navController.removeOnDestinationChangedListener(it) }
        destinationListener = null
    }
}

/** While a route is shown above [rootRoute], the back key pops the manager. */
@Composable
fun PilotBackHandler(
    navHostController: NavHostController,
    navigationManager: PilotNavigationManager<*, *>,
    rootRoute: String,
) {
    val currentEntry by navHostController.currentBackStackEntryAsState()
    val aboveRoot = currentEntry?.destination?.route.let { it != null && it != rootRoute }
    BackHandler(enabled = aboveRoot && navigationManager.currentRoutes().isNotEmpty()) {
        navigationManager.pop(locally = true)
    }
}
