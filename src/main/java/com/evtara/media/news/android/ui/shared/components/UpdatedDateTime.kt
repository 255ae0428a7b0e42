/*
 * Shows an "updated" timestamp by collecting a LoadingText state and handing each value to
 * LoadingTextView with the theme's dedicated height and text style.
 */
package com.evtara.media.news.android.ui.shared.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import com.evtara.media.news.android.theme.NewsTheme
import com.evtara.media.news.viewmodel.components.LoadingText
import kotlinx.coroutines.flow.StateFlow

@Composable
fun UpdatedDateTime(
    updatedDateTime: StateFlow<LoadingText>, modifier: Modifier = Modifier
) {
    // Every emission from the flow recomposes the view with the latest LoadingText value.
    val text by updatedDateTime.collectAsState()
    LoadingTextView(
        text = text,
        modifier = modifier,
        height = NewsTheme.dimensions.updatedTime,
        baseStyle = NewsTheme.typography.updatedTime
    )
}
