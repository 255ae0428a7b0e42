// The navigation library keeps its graph navigator for Compose internal; this controller is built
// the way the library builds its own, so it reads that navigator across the module boundary.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.evtara.media.news.android.ui.navigation

import android.content.Context
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import androidx.navigation.Navigator
import androidx.navigation.compose.ComposeNavGraphNavigator
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.DialogNavigator
import androidx.navigation.plusAssign
import com.dralanor.pilot.navigation.PilotNavigationManager
import com.dralanor.pilot.navigation.PilotNavigationRoute

/**
 * The scope is unused. The controller's own saveState() bundle is what gets stored, and a null
 * result leaves nothing saved.
 */
fun saveNavControllerState(
    scope: SaverScope,
    controller: NavHostController
): Bundle? {
    return controller.saveState()
}

// The saved state is only restored while the navigation manager still holds routes
fun restoreNavController(
    context: Context,
    manager: PilotNavigationManager<out PilotNavigationRoute, out Any>,
    bundle: Bundle
): NavHostController {
    // A fresh controller, built with the same navigators as a first-time one, is what the saved
    // bundle is applied to.
    val controller = createNavController(context)
    if (manager.currentRoutes().isNotEmpty()) {
        controller.restoreState(bundle)
    }
    return controller
}

/**
 * Restore casts the stored value to Bundle. The save side only ever produces the Bundle from
 * saveNavControllerState, so the cast holds.
 */
fun navControllerSaver(
    context: Context,
    navigationManager: PilotNavigationManager<out PilotNavigationRoute, out Any>
) = Saver<NavHostController, Any>(
    save = { controller -> saveNavControllerState(this, controller) },
    restore = { bundle -> restoreNavController(context, navigationManager, bundle as Bundle) }
)

/**
 * Registers the navigators for nested graphs, composable destinations and dialogs. The graph
 * navigator is handed the provider so it can reach the navigators registered alongside it.
 */
fun createNavController(context: Context) = NavHostController(context).apply {
    navigatorProvider.addNavigator(ComposeNavGraphNavigator(navigatorProvider))
    navigatorProvider.addNavigator(ComposeNavigator())
    navigatorProvider.addNavigator(DialogNavigator())
}

/**
 * The navigators act as keys, so a different set of navigators yields a new controller instead of
 * the remembered one. On restore, context and navigationManager are captured by the saver.
 */
@Composable
fun rememberNavController(
    navigationManager: PilotNavigationManager<out PilotNavigationRoute, out Any>,
    vararg navigators: Navigator<out NavDestination>
): NavHostController {
    val context = LocalContext.current
    val rememberNavControllerState = rememberSaveable(
        *navigators,
        saver = navControllerSaver(context, navigationManager)
    ) { createNavController(context) }

    // The extra navigators are added on every composition, including after a restore, because the
    // saved bundle holds no navigator instances.
    navigators.forEach { navigator ->
        rememberNavControllerState.navigatorProvider += navigator
    }

    return rememberNavControllerState
}
