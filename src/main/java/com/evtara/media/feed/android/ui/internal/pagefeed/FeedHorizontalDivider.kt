/*
 * Draws a 1 dp horizontal divider in the theme's tertiary border colour.
 */
package com.evtara.media.feed.android.ui.internal.pagefeed

import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.evtara.media.feed.android.ui.theme.FeedTheme

@Composable
fun FeedHorizontalDivider(
    modifier: Modifier = Modifier,
    hasBottomDivider: Boolean = true)
{
    // A false flag keeps the 1 dp line but makes it transparent, so the spacing around it does not
    // shift.
    val dividerColor = if(hasBottomDivider) FeedTheme.colors.tertiaryBorder else Color.Transparent
    HorizontalDivider(modifier, 1.dp, dividerColor )
}
