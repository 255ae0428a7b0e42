/*
 * Wraps thumbnail content in a full-width box whose height follows the layout type's image ratio,
 * clipped to the given shape.
 */
package com.evtara.media.news.android.ui.shared.feeditem.shared

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape

@Composable
fun FeedItemThumbnailContainerView(
    type: FeedItemLayoutType,
    shape: Shape,
    modifier: Modifier = Modifier,
    content: @Composable BoxScope.() -> Unit
) {
    Box(
        modifier
            .fillMaxWidth()
            .aspectRatio(type.imageRatio)
            .clip(shape),
        contentAlignment = Alignment.TopStart
    ) {
        // Children are cut to the clip shape and, by default, sit at the top start.
        content()
    }
}
