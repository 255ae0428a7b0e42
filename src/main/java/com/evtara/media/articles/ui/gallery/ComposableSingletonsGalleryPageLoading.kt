/*
 * Keeps the gallery loading view as a stored composable lambda that fills all available space.
 */
package com.evtara.media.articles.ui.gallery

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.evtara.media.articles.preview.AcVMDViewModelFactoryPreview

internal object ComposableSingletonsGalleryPageLoadingKt {
  /**
   * The preview factory argument is ignored, since the loading view needs no input.
   */
  val pageLoadingLambda: @Composable (AcVMDViewModelFactoryPreview) -> Unit = { _ ->
    GalleryPageLoading(modifier = Modifier.fillMaxSize())
  }
}
