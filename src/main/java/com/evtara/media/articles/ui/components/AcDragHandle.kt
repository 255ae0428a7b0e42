/*
 * Draws a plain rounded bar, 104 by 4 dp by default, in the theme's app bar icon colour at 70%
 * opacity.
 */
package com.evtara.media.articles.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.evtara.media.articles.ui.theme.ArticleTheme

@Composable
fun AcDragHandle(
    modifier: Modifier = Modifier,
    width: Dp = 104.dp,
    color: Color = ArticleTheme.colors.appBarIcon.copy(alpha = 0.7F),
    height: Dp = 4.dp,
) {
    // RoundedCornerShape(100) is a percentage, so the corners take half the height and the ends
    // are fully round; the size is applied after the caller's modifier.
    Box(
        modifier = modifier
            .width(width)
            .height(height)
            .background(color, RoundedCornerShape(100)),
    )
}
