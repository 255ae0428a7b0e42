/*
 * Shows one feed image item through a resizable remote image, sizing and aligning it from the
 * item's own constraint and alignment values.
 */
package com.evtara.media.news.android.ui.feed.content.image

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.evtara.media.news.android.extensions.asImage
import com.evtara.media.news.android.extensions.size
import com.evtara.media.news.android.extensions.toAlignment
import com.evtara.media.news.viewmodel.feed.FeedContent
import com.dralanor.pilot.components.ui.coil3.PilotResizableRemoteImage

@Composable
fun FeedImage(image: FeedContent.Image, modifier: Modifier = Modifier) {
    // The size is chained onto the caller's modifier, so the caller's settings apply before it.
    PilotResizableRemoteImage(
        image.image.asImage(),
        modifier = modifier.size(image.constraint),
        alignment = image.alignment.toAlignment()
    )
}
