/*
 * Wraps one tab's content in a NewsNavHost that is driven by the tab view model's own navigation
 * manager, so each tab navigates through its own manager and controller.
 */
package com.evtara.media.news.android.ui.navigation

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import com.evtara.media.articles.ui.navigation.ArticleNavigator
import com.evtara.media.news.viewmodel.common.BaseMainTabViewModel
import com.dralanor.pilot.components.ui.PilotLifecycleView

/**
 * Hosts one tab's navigation inside PilotLifecycleView bound to the tab's view model. Tab
 * containers always pass showBottomNav = true. Padding defaults to none.
 */
@Composable
fun NewsTabContainer(
    controller: NavHostController,
    navigator: ArticleNavigator,
    model: BaseMainTabViewModel,
    modifier: Modifier = Modifier,
    contentPaddingValues: PaddingValues = PaddingValues(),
    content: @Composable (() -> Unit),
) {
    // The host is composed inside the lifecycle view. It takes its navigation manager from the
    // same model that the lifecycle view is bound to, so routes and actions from this tab's view
    // model reach this tab's controller.
    PilotLifecycleView(viewModel = model) {
        NewsNavHost(
            navHostController = controller,
            newsNavigationManager = model.navigationManager,
            articleNavigator = navigator,
            showBottomNav = true,
            modifier = modifier,
            contentPadding = contentPaddingValues,
            content = content,
        )
    }
}
