/*
 * Hosts the cast mini controller on a translucent black background and reports its measured height
 * through a callback. Inset padding is added only while the given height is positive.
 */
package com.evtara.media.news.android.ui.tabbar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import com.evtara.media.player.android.JasperMiniControllerView

@Composable
fun NewsCastMiniControllerView(
    height: Int,
    onHeightChanged: (Int) -> Unit,
    insets: WindowInsets,
    modifier: Modifier = Modifier
) {
    val padding = modifier
        .background(color = Color.Black.copy(alpha = .6f))
        .run {
            // With height 0 or less the modifier is returned unchanged, so a controller that has
            // not reported a size yet gets no inset padding.
            if (height > 0) {
                windowInsetsPadding(insets)
            } else {
                this
            }
        }

    Box(
        modifier = padding,
        contentAlignment = Alignment.TopStart
    ) {
        val modifier = Modifier
            .fillMaxWidth()
            .onGloballyPositioned {
                // Runs after each layout pass and passes the full-width controller's height in
                // pixels.
                onHeightChanged(it.size.height)
            }

        JasperMiniControllerView(modifier, true)
    }
}
