/*
 * Preview content for the widget tutorial, built from a PreviewsFactory. It renders either the
 * whole tutorial view or just its steps, stacked in a full-width column.
 */
package com.evtara.media.news.android.ui.widget

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.evtara.media.news.viewmodel.preview.PreviewsFactory

@Composable
fun widgetTutorialPreviewContent(factory: PreviewsFactory) {
    WidgetTutorialView(factory.widgetTutorial())
}

@Composable
fun stepListPreviewContent(factory: PreviewsFactory) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(20.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // The tutorial state is collected as Compose state. If the value or its step list is null,
        // the column is empty. Otherwise each step fills the width, with 20dp between steps.
        factory.widgetTutorial().collectAsState().value?.steps?.forEach { content ->
            WidgetTutorialStep(content, modifier = Modifier.fillMaxWidth())
        }
    }
}
