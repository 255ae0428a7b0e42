/*
 * Draws the fullscreen viewer's close control: a VMDButton bound to the view model's close button,
 * showing a 24 dp close icon on a half-transparent dark background. The class holds the observed
 * view model State rather than a value. It reads close through getViewModel from
 * AcFullscreenImageView.kt at each render, so it always binds the current view model.
 */
package com.evtara.media.articles.ui.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.evtara.media.articles.R
import com.evtara.media.articles.ui.theme.ArticleTheme
import com.evtara.media.articles.viewmodel.image.AcFullscreenImageViewModel
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.alphaOverride
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDButton

internal class CloseButtonContent(private val viewModelState: State<AcFullscreenImageViewModel>) {
    @Composable
    fun renderCloseButton(scope: AnimatedVisibilityScope) {
        val closeButton = getViewModel(viewModelState).close
        // Padding comes before background, so the dark tint covers only the button area inside the
        // 8 dp start and top inset.
        VMDButton(
            modifier =
                Modifier
                    .alphaOverride(1f)
                    .padding(start = 8.dp, top = 8.dp)
                    .background(ArticleTheme.colors.darkBackground.copy(alpha = 0.5f)),
            viewModel = closeButton,
        ) {
            // contentDescription is null, so the icon itself provides no spoken label.
            Icon(
                painter = painterResource(id = R.drawable.mid_articles_ic_close),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
            )
        }
    }
}
