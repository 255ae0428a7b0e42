/*
 * Holds a shared composable lambda that draws the swipe navigation tutorial inline, with only
 * horizontal padding and no background.
 */
package com.evtara.media.articles.home

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.evtara.media.articles.viewmodel.main.AcSwipeNavigationTutorialContent

object ComposableSingletonsSwipeNavigationTutorialKt {
    /**
     * Null content emits nothing, so the slot stays empty when no tutorial is available.
     */
    val swipeNavigationTutorialLambda: @Composable (AcSwipeNavigationTutorialContent?) -> Unit =
        { swipeNavigationTutorialContent ->
            swipeNavigationTutorialContent?.let {
                SwipeNavigationTutorialContent(
                    modifier = Modifier
                        .padding(horizontal = 8.dp),
                    content = it,
                )
            }
        }
}
