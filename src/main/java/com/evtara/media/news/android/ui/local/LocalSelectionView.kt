/*
 * Shows the local sections screen for a LocalSelectionViewModel, composed inside
 * PilotLifecycleView with that model. The scaffold takes its app bar content and snackbar toast
 * from the model. Its body hands the model's sections flow to CustomizeSectionsContentView and
 * forwards drag moves back through listItemPositionChange. Padding merges the scaffold's insets
 * with the caller's values, and the collected edit-mode flow decides whether the list shows in
 * editing form.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package com.evtara.media.news.android.ui.local

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.max
import com.evtara.media.news.android.theme.NewsTheme
import com.evtara.media.news.android.ui.editablelist.EditableListAccessibility
import com.evtara.media.news.android.ui.section.customize.CustomizeSectionsContentView
import com.evtara.media.news.android.ui.shared.DefaultRootScaffold
import com.evtara.media.news.android.ui.shared.NewsSnackbarHost
import com.evtara.media.news.viewmodel.local.selection.LocalSelectionViewModel
import com.dralanor.compose.utils.valueWithWidthThresholds
import com.dralanor.pilot.components.ui.PilotLifecycleView

@Composable
fun LocalSelectionView(
    model: LocalSelectionViewModel,
    modifier: Modifier = Modifier,
    values: PaddingValues = PaddingValues(0.dp)
) {
    PilotLifecycleView(model) {
        LocalSelectionScaffold(model, modifier, values)
    }
}

@Composable
private fun LocalSelectionScaffold(
    model: LocalSelectionViewModel,
    modifier: Modifier,
    values: PaddingValues
) = DefaultRootScaffold(
    appBarContent = model.topAppBarContent,
    showDivider = true,
    modifier = modifier,
    snackbarHost = {
        LocalSelectionSnackbar(model)
    }
) { scaffoldPadding ->
    LocalSelectionSections(model, values, scaffoldPadding)
}

@Composable
private fun LocalSelectionSnackbar(model: LocalSelectionViewModel) {
    NewsSnackbarHost(model.toast)
}

@Composable
private fun LocalSelectionSections(
    model: LocalSelectionViewModel,
    values: PaddingValues,
    scaffoldPadding: PaddingValues
) {
    EditableListAccessibility(model)

    // Narrower horizontal padding from the tablet width threshold upward
    val horizontalPadding = valueWithWidthThresholds(
        NewsTheme.dimensions.tablet10InchesPortrait to 16.dp,
        0.dp to 40.dp
    )
    // Top and bottom use the larger of the scaffold inset and the caller's inset instead of their
    // sum, plus 16dp; for example a 56dp scaffold top and a 24dp caller top give 16 + 56 = 72dp,
    // not 96dp.
    val newPadding = PaddingValues(
        start = horizontalPadding,
        top = 16.dp + max(scaffoldPadding.calculateTopPadding(), values.calculateTopPadding()),
        end = horizontalPadding,
        bottom = 16.dp + max(
            scaffoldPadding.calculateBottomPadding(),
            values.calculateBottomPadding()
        )
    )

    // Collected as state so the list recomposes whenever the model toggles edit mode.
    val inEditMode by model.inEditMode.collectAsState()

    // The move callback is remembered with model as key, so the same lambda instance is kept
    // across recompositions until the model changes.
    CustomizeSectionsContentView(
        flow = model.sections,
        modifier = Modifier.fillMaxSize(),
        onMove = remember(model) {
            { from: Int, to: Int -> model.listItemPositionChange(from, to) }
        },
        contentPadding = newPadding,
        isEditing = inEditMode
    )
}
