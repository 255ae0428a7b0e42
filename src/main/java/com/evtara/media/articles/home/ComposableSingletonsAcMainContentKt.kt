/*
 * Keeps one reusable composable lambda that draws the JasperMiniControllerView across the full
 * width, padded to clear the system navigation bar.
 */
package com.evtara.media.articles.home

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.evtara.media.player.android.JasperMiniControllerView

object ComposableSingletonsAcMainContentKt {
    /**
     * Width is set first, then navigationBarsPadding insets the controller above the navigation
     * bar.
     */
    val mainContentLambda: @Composable () -> Unit = {
        JasperMiniControllerView(
            Modifier
                .fillMaxWidth()
                .navigationBarsPadding(),
            true
        )
    }
}
