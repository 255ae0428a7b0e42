/*
 * Route listener that refuses every route while the InterstitialState flag is set, and hides the
 * software keyboard before each back pop.
 */
package com.evtara.media.news.android.ui.navigation

import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.navigation.NavController
import com.evtara.media.news.android.ui.shared.components.InterstitialState
import com.evtara.media.news.viewmodel.navigation.NewsNavigationRoute
import com.dralanor.pilot.navigation.compose.PilotNavControllerNavigationListener

internal class NewsNavControllerNavigationListener(
    navController: NavController,
    private val keyboardController: SoftwareKeyboardController?,
    private val interstitialState: InterstitialState,
) : PilotNavControllerNavigationListener<NewsNavigationRoute>(navController) {
    override fun canNavigate(route: NewsNavigationRoute): Boolean = !interstitialState.isVisible()

    override fun pop() {
        // The keyboard is hidden before the pop, so it does not stay open over the destination.
        // When no controller is available, the call is skipped.
        keyboardController?.hide()
        super.pop()
    }
}
