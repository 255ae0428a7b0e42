/*
 * Builds the debug panel screen from a modal app bar and a debug panel view model, which comes
 * from a lazily injected factory bound to this view model's scope, navigation manager and
 * analytics context. At init it also watches the environment exposed by the debug use case. On
 * each change after the first value, it pushes a dialog that offers to cancel or to restart the
 * application.
 */
package com.evtara.media.news.viewmodel.debug

import com.evtara.media.news.debug.generated.usecase.NewsDebugPanelUseCase
import com.evtara.media.news.viewmodel.appbar.TopAppBarContent
import com.evtara.media.news.viewmodel.appbar.TopAppBarFactory
import com.evtara.media.news.viewmodel.dialog.DialogButtonData
import com.evtara.media.news.viewmodel.dialog.DialogButtonStyle
import com.evtara.media.news.viewmodel.dialog.DialogNavigationData
import com.evtara.media.news.viewmodel.navigation.NewsNavigationAction
import com.evtara.media.news.viewmodel.navigation.NewsNavigationManager
import com.evtara.media.news.viewmodel.navigation.NewsNavigationRoute
import com.dralanor.debugpanel.viewmodel.DebugPanelViewModel
import com.dralanor.pilot.viewmodel.viewModelScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch
import org.koin.core.annotation.InjectedParam
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class NewsDebugPanelViewModelImpl(
    debugPanelUseCase: NewsDebugPanelUseCase,
    topAppBarFactory: TopAppBarFactory,
    @InjectedParam newsNavigationManager: NewsNavigationManager,
    @InjectedParam route: NewsNavigationRoute.DebugPanel
) : NewsDebugPanelViewModel(route), KoinComponent {
    /**
     * The factory is resolved through Koin on first access, with this instance's viewModelScope
     * and analyticsContext passed as parameters.
     */
    private val debugViewModelFactoryLazy: Lazy<DebugViewModelFactory> = inject {
        DebugViewModelFactory.parameters(
            viewModelScope,
            newsNavigationManager,
            analyticsContext = analyticsContext
        )
    }
    private val debugViewModelFactory: DebugViewModelFactory by debugViewModelFactoryLazy

    override val topAppBarContent: TopAppBarContent = topAppBarFactory.modalScreenAppBarContent(
        navigationManager = newsNavigationManager,
        title = "Debug Menu"
    )
    /**
     * This initializer reads the lazy factory, so debugViewModelFactoryLazy must be declared above
     * it; declared below, the delegate would still be null here and access would fail.
     */
    override val debugPanel: DebugPanelViewModel =
        debugViewModelFactory.createDebugViewModel(viewModelScope)

    /**
     * Collection runs in viewModelScope and lasts as long as that scope does.
     */
    init {
        // Any environment change after the initial value asks for an application restart
        viewModelScope.launch {
            // drop(1) skips the first emitted value, so only later values can open the dialog.
            // distinctUntilChanged then filters consecutive equal values, but the first value
            // after the drop is never compared with the dropped one.
            debugPanelUseCase.environment
                .drop(1)
                .distinctUntilChanged()
                .collect {
                    // Each qualifying value pushes its own dialog. Cancel only pops the dialog and
                    // reverts nothing, while Restart hands the restart action to the navigation
                    // manager.
                    newsNavigationManager.push(
                        entry = NewsNavigationRoute.Dialog(
                            navigationData = DialogNavigationData(
                                message = "Those changes require an application restart",
                                buttons = listOf(
                                    DialogButtonData(
                                        title = "Cancel",
                                        style = DialogButtonStyle.SECONDARY,
                                        action = {
                                            newsNavigationManager.pop()
                                        }
                                    ),
                                    DialogButtonData(
                                        title = "Restart",
                                        style = DialogButtonStyle.PRIMARY,
                                        action = {
                                            newsNavigationManager.handleAction(NewsNavigationAction.RestartApplication)
                                        }
                                    )
                                )
                            ),
                            parentAnalyticsContext = analyticsContext
                        )
                    )
                }
        }
    }
}
