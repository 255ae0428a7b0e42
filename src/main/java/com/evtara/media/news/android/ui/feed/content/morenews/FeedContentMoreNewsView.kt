/*
 * Draws a horizontally scrolling row of tappable app tiles. FeedContentMoreNewsView builds a
 * LazyRow with 16 dp gaps and hands the list to addMoreNewsItems, which emits one
 * FeedContentMoreAppView for each entry. Each tile is a fixed-height, rounded, clickable box with
 * an image that fills it and runs the entry's tapAction when pressed.
 */
package com.evtara.media.news.android.ui.feed.content.morenews

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.evtara.media.news.viewmodel.feed.MoreAppContent
import com.dralanor.pilot.components.ui.extensions.clearAndSetAccessibility
import com.dralanor.pilot.components.ui.pilotImageResourcePainter

@Composable
fun FeedContentMoreAppView(
    content: MoreAppContent,
    modifier: Modifier = Modifier
) {
    // The parameter is shadowed, so every later use gets this chained modifier. Clipping comes
    // before clickable, so the press indication is drawn inside the 8 dp rounded corners.
    val modifier = modifier
        .height(134.dp)
        .clip(RoundedCornerShape(8.dp))
        .clickable(onClick = content.tapAction)
        .semantics { this.role = Role.Button }
        .clearAndSetAccessibility(content.accessibilityInfo)

    Box(modifier, contentAlignment = Alignment.TopStart) {
        // No content description is set here, because the surrounding box already carries the
        // tile's accessibility info.
        Image(
            painter = pilotImageResourcePainter(content.appImage),
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Fit,
            contentDescription = null
        )
    }
}

@Composable
fun FeedContentMoreNewsView(
    list: List<MoreAppContent>,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues()
) {
    LazyRow(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        contentPadding = contentPadding,
        content = { addMoreNewsItems(list) }
    )
}

private fun LazyListScope.addMoreNewsItems(list: List<MoreAppContent>) {
    // No keys are given, so entries are tracked by position, and an empty list gives an empty row.
    items(list) {
        FeedContentMoreAppView(
            content = it
        )
    }
}
