/*
 * Collects swipeNavigationTutorial as state and crossfades on its value. A non-null value shows
 * the tutorial content, and null fades to nothing.
 */
package com.evtara.media.articles.home

import androidx.compose.animation.Crossfade
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import com.evtara.media.articles.viewmodel.main.AcMainViewModel

@Composable
fun ArticleSwipeTutorialOverlay(
    model: AcMainViewModel,
    modifier: Modifier = Modifier
) {
    val content by model.swipeNavigationTutorial.collectAsState()
    Crossfade(
        targetState = content,
        modifier = modifier
    ) {
        if (it != null) {
            SwipeNavigationTutorialContent(content = it)
        }
    }
}
