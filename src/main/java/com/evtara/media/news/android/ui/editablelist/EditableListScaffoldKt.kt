/*
 * Builds the shared screen frame for editable lists: a root scaffold with the model's top app bar,
 * a round add button wired to the model's add action, and a snackbar host for the model's undo
 * toast. The body also installs the accessibility bridge, passing the view model itself as its
 * accessibility model, then hands the caller's content the scaffold padding extended to clear the
 * add button.
 */
package com.evtara.media.news.android.ui.editablelist

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.TopAppBarState
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.evtara.media.news.android.theme.NewsTheme
import com.evtara.media.news.android.ui.shared.DefaultRootScaffold
import com.evtara.media.news.android.ui.shared.NewsSnackbarHost
import com.evtara.media.news.viewmodel.editablelist.EditableListRowContent
import com.evtara.media.news.viewmodel.editablelist.EditableListViewModel
import com.evtara.media.utils.extensions.plus
import com.dralanor.pilot.components.ui.pilotImageResourcePainter

private val ContentPadding = 16.dp
/**
 * Height reserved for the floating add button; together with ContentPadding it gives the 72dp (16
 * + 56) of extra bottom padding.
 */
private val FabSize = 56.dp

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun <T: EditableListRowContent> EditableListScaffold(
    model: EditableListViewModel<T>,
    modifier: Modifier = Modifier,
    state: TopAppBarState = rememberTopAppBarState(),
    content: @Composable (PaddingValues) -> Unit
) {
    DefaultRootScaffold(
        model.topAppBarContent,
        false,
        modifier,
        state,
        floatingActionButton = {
            FloatingActionButton(
                onClick = model.addButton.action,
                shape = CircleShape,
                containerColor = NewsTheme.colors.backgroundTag,
                contentColor = NewsTheme.colors.textOnTag,
            ) {
                // Collected as state so the icon and its content description recompose whenever
                // the model emits new content.
                val imageContent by model.addButton.content.collectAsState()
                Icon(
                    painter = pilotImageResourcePainter(imageContent.imageResource),
                    contentDescription = imageContent.contentDescription,
                    tint = NewsTheme.colors.textOnTag,
                )
            }
        },
        snackbarHost = {
            NewsSnackbarHost(model.undoToast)
        },
    ) { paddingValues ->
        EditableListAccessibility(accessibility = model)
        // Add padding to make room for FAB
        val newPaddingValues = paddingValues + PaddingValues(
            bottom = ContentPadding + FabSize
        )
        // Content must apply these padding values itself, or the last rows can sit under the add
        // button.
        content(newPaddingValues)
    }
}
