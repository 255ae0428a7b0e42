package com.evtara.media.articles.ui.balloon

import androidx.compose.runtime.Composable
import com.skydoves.balloon.compose.BalloonWindow

/**
 * The article's tooltip: [icon] is drawn in place and given the balloon's window (to open it), and
 * the balloon built by [builder] shows [balloonContent].
 */
@Composable
fun Balloon(
    builder: com.skydoves.balloon.Balloon.Builder,
    balloonContent: @Composable () -> Unit,
    icon: @Composable (BalloonWindow) -> Unit,
) {
    com.skydoves.balloon.compose.Balloon(builder = builder, balloonContent = balloonContent, content = icon)
}
