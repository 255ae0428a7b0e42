/*
 * Preview composable that renders the uncontained carousel view with sample carousel data from
 * FeedContentPreview, passing 16dp padding values on every side.
 */
package com.evtara.media.news.android.ui.feed.content.carousel

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

import com.evtara.media.news.viewmodel.feed.FeedContentPreview
import com.evtara.media.news.viewmodel.preview.PreviewsFactory

@Composable
internal fun carouselPreview(
    factory: PreviewsFactory
) {
    FeedContentUncontainedCarouselView(
        FeedContentPreview.carousel(),
        values = PaddingValues(16.dp)
    )
}
