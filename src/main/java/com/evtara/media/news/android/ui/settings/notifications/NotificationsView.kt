/*
 * Draws the notifications settings screen from a NotificationsViewModel. NotificationsView
 * composes its content inside a PilotLifecycleView given the model. That content is a
 * DefaultRootScaffold with the model's top app bar and a divider. The scaffold hands its inner
 * padding to the body. The body collects the model's sections state and lists the sections in a
 * LazyColumn, with one SettingsSectionView per section.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package com.evtara.media.news.android.ui.settings.notifications

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.evtara.media.news.android.ui.preview.DevicePreviews
import com.evtara.media.news.android.ui.preview.NewsThemePreview
import com.evtara.media.news.android.ui.settings.SettingsSectionView
import com.evtara.media.news.android.ui.shared.DefaultRootScaffold
import com.evtara.media.news.android.ui.shared.newsMaxWidth
import com.evtara.media.news.viewmodel.settings.notifications.NotificationsViewModel
import com.evtara.media.news.viewmodel.settings.sections.SettingsSectionContent
import com.evtara.media.utils.extensions.vertical
import com.dralanor.pilot.components.ui.PilotLifecycleView

@Composable
fun ListOfSettingsSectionContentView(list: List<SettingsSectionContent>, values: PaddingValues) {
    // The column fills the screen, puts 18dp between sections and centres each one horizontally.
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = values.vertical(),
        verticalArrangement = Arrangement.spacedBy(18.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The column's receiver scope is passed on explicitly, because the helper takes
        // LazyListScope as a parameter rather than as its receiver.
        populateSettingsSections(list = list, this)
    }
}

@Composable
fun NotificationsView(model: NotificationsViewModel, modifier: Modifier = Modifier) {
    PilotLifecycleView(model) {
        notificationsScaffoldContent(model, modifier)
    }
}

private fun populateSettingsSections(
    list: List<SettingsSectionContent>,
    scope: LazyListScope
) {
    // Adds one lazy item per section, reading it by index from the list passed in, so an empty
    // list leaves the column empty.
    scope.items(list.size) { index ->
        val content = list[index]
        SettingsSectionView(
            content,
            false,
            Modifier.newsMaxWidth(),
            PaddingValues(horizontal = 40.dp)
        )
    }
}

@Composable
private fun notificationsScaffoldContent(model: NotificationsViewModel, modifier: Modifier) {
    DefaultRootScaffold(
        appBarContent = model.topAppBarContent,
        showDivider = true,
        modifier = modifier
    ) { values ->
        notificationsBody(model, values)
    }
}

@Composable
private fun notificationsBody(
    model: NotificationsViewModel,
    values: PaddingValues
) {
    // Delegated collection recomposes this body each time the model emits a new sections list.
    val sections by model.sections.collectAsState()
    ListOfSettingsSectionContentView(sections, values)
}

@DevicePreviews
@Composable
fun NotificationsViewPreview() {
    NewsThemePreview {
        // The preview scope's notifications() supplies the model, so the preview renders the same
        // scaffold and section list as the screen.
        NotificationsView(it.notifications())
    }
}
