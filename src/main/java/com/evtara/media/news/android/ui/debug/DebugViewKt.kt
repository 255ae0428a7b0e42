/*
 * Renders the debug panel screen: the theme wraps a lifecycle view bound to the model, which holds
 * a root scaffold showing the model's top app bar content, whose body is the model's debug panel
 * filling the screen.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package com.evtara.media.news.android.ui.debug

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.evtara.media.news.android.theme.NewsTheme
import com.evtara.media.news.android.ui.shared.DefaultRootScaffold
import com.evtara.media.news.viewmodel.debug.NewsDebugPanelViewModel
import com.dralanor.debugpanel.DebugPanelView
import com.dralanor.pilot.components.ui.PilotLifecycleView

@Composable
fun DebugView(
    model: NewsDebugPanelViewModel,
    modifier: Modifier = Modifier
) {
    NewsTheme {
        PilotLifecycleView(model) {
            // The panel fills the space inside the scaffold's inner padding, then adds another
            // 16dp on the left and right.
            DefaultRootScaffold(
                model.topAppBarContent,
                false,
                modifier,
            ) { innerPadding ->
                DebugPanelView(
                    model.debugPanel,
                    Modifier
                        .fillMaxSize()
                        .padding(innerPadding)
                        .padding(horizontal = 16.dp),
                )
            }
        }
    }
}
