/*
 * Preview helper that renders FaqView with sample data from a PreviewsFactory.
 */
package com.evtara.media.news.android.ui.faq

import androidx.compose.runtime.Composable
import com.evtara.media.news.viewmodel.preview.PreviewsFactory

@Composable
private fun renderFaqPreview(previewsFactory: PreviewsFactory) {
    FaqView(previewsFactory.faq())
}
