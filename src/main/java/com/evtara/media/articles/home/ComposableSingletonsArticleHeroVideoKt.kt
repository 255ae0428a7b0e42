/*
 * Provides a shared composable lambda that shows the image of an AcResizableImageViewModel, with
 * its content description, in a hero video Box.
 */
package com.evtara.media.articles.home

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.evtara.media.articles.viewmodel.image.AcResizableImageViewModel
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDImage

object ComposableSingletonsArticleHeroVideoKt {
    /**
     * matchParentSize sizes the image to the Box after its other children are measured, so the
     * image never enlarges the Box.
     */
    val heroVideoLambda: @Composable BoxScope.(AcResizableImageViewModel) -> Unit = { model ->
        VMDImage(
            image = model.image,
            modifier = Modifier.matchParentSize(),
            contentDescription = model.contentDescription,
        )
    }
}
