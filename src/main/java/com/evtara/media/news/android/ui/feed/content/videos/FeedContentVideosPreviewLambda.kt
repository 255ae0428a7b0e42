/*
 * Holds the preview content for the videos feed section: sample videos from FeedContentPreview
 * shown with 16dp padding on every side.
 */
package com.evtara.media.news.android.ui.feed.content.videos

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.evtara.media.news.viewmodel.feed.FeedContentPreview
import com.evtara.media.news.viewmodel.preview.PreviewsFactory

internal object FeedContentVideosPreviewLambda {

    /**
     * Its type matches what NewsThemePreview takes in FeedContentVideosViewPreview, so it is
     * passed there by reference.
     */
    val renderPreview: @Composable (factory: PreviewsFactory) -> Unit = {
        FeedContentVideosView(
            content = FeedContentPreview.videos(),
            values = PaddingValues(16.dp),
        )
    }
}
