/*
 * Draws a full-size overlay with a background image stretched to fill the box, a theme-colored
 * layer over it, and a logo above a line of text at the center. Each of the three pieces comes
 * from its own view model, so the caller supplies and updates the content, and the composable
 * keeps no state of its own.
 */
package com.evtara.media.articles.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.evtara.media.articles.ui.theme.ArticleTheme
import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDImage
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDText

@Composable
fun ArticleVideoChromecastOverlay(
    backgroundImageModel: VMDImageViewModel,
    logoImageModel: VMDImageViewModel,
    textModel: VMDTextViewModel,
) {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        // Drawn first so that every later child of this Box paints on top of it.
        VMDImage(backgroundImageModel, modifier = Modifier.matchParentSize())
        // Sits over the image at the same size, so its theme color covers the whole image behind
        // the logo and text.
        Box(
            modifier = Modifier
                .matchParentSize()
                .background(ArticleTheme.colors.overlayBackgroundOnImage),
        ) {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The 12 dp bottom padding keeps a fixed gap between the logo and the text below
                // it.
                VMDImage(
                    logoImageModel,
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(bottom = 12.dp),
                )
                // Uses the theme's on-image text color, paired with the overlay color set above.
                VMDText(
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    model = textModel,
                    color = ArticleTheme.colors.onBackgroundOnImage,
                    fontSize = 14.sp,
                    style = ArticleTheme.typography.primary
                )
            }
        }
    }
}
