/*
 * Provides a shared composable lambda that renders an AcResizableImageViewModel through
 * AcSizedImage inside an embedded video's Box.
 */
package com.evtara.media.articles.home

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.evtara.media.articles.ui.components.AcSizedImage
import com.evtara.media.articles.viewmodel.image.AcResizableImageViewModel

object ComposableSingletonsArticleEmbedVideoKt {
    /**
     * fillMaxSize makes the image take all the space the enclosing Box offers.
     */
    val embedVideoLambda: @Composable BoxScope.(AcResizableImageViewModel) -> Unit = { model ->
        AcSizedImage(
            model = model,
            modifier = Modifier.fillMaxSize()
        )
    }
}
