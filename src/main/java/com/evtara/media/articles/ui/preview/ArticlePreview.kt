/*
 * Wraps preview content in ArticleTheme and a Surface, and hands the content a preview view-model
 * factory. TrikotViewModelDeclarative is initialized with an image resource provider before the
 * factory is built, on each composition of this function.
 */
package com.evtara.media.articles.ui.preview

import androidx.compose.foundation.background
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.evtara.media.articles.bootstrap.AcPlatform
import com.evtara.media.articles.preview.AcVMDViewModelFactoryPreview
import com.evtara.media.articles.resource.AcImageResourceProvider
import com.evtara.media.articles.ui.theme.ArticleTheme
import com.dralanor.trikot.kword.KWord
import com.dralanor.trikot.viewmodels.declarative.configuration.TrikotViewModelDeclarative

@Composable
public fun ArticlePreview(
    darkTheme: Boolean = false,
    backgroundColor: Color = ArticleTheme.colors.primaryBackground,
    content: @Composable (factory: AcVMDViewModelFactoryPreview) -> Unit,
) {
    TrikotViewModelDeclarative.initialize(
        AcImageResourceProvider(),
    )

    val platform = AcPlatform.ANDROID
    // A new factory for the Android platform is built on each composition and is not remembered.
    val factory = AcVMDViewModelFactoryPreview(platform, KWord)

    ArticleTheme(darkTheme = darkTheme) {
        // The background color is applied through a modifier on the Surface, not through the
        // Surface's color parameter.
        Surface(modifier = Modifier.background(backgroundColor)) {
            content(factory)
        }
    }
}
