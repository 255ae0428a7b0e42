/*
 * Holds a shared composable lambda that draws the swipe navigation tutorial as an overlay on a
 * rounded, tinted background.
 */
package com.evtara.media.articles.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.evtara.media.articles.ui.theme.ArticleTheme
import com.evtara.media.articles.viewmodel.main.AcSwipeNavigationTutorialContent

object ComposableSingletonsArticleSwipeTutorialOverlayKt {
    /**
     * Null tutorial content renders nothing, so callers can pass the value straight through when
     * no tutorial should show.
     */
    val swipeTutorialOverlayLambda: @Composable (AcSwipeNavigationTutorialContent?) -> Unit =
        { swipeTutorialContent ->
            swipeTutorialContent?.let {
                // Background comes before padding, so the 8.dp by 6.dp padding falls inside the
                // rounded 4.dp backgroundOverlay shape.
                SwipeNavigationTutorialContent(
                    modifier = Modifier
                        .background(
                            color = ArticleTheme.colors.backgroundOverlay,
                            shape = RoundedCornerShape(4.dp)
                        )
                        .padding(horizontal = 8.dp, vertical = 6.dp),
                    content = it
                )
            }
        }
}
