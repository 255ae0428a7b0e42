/*
 * Shows the Cast framework's media route button in Compose by wrapping a platform MediaRouteButton
 * view in AndroidView.
 */
package com.evtara.media.news.android.ui.shared

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.mediarouter.app.MediaRouteButton
import com.google.android.gms.cast.framework.CastButtonFactory

@Composable
fun CastButton(modifier: Modifier = Modifier) {
    AndroidView(
        factory = ::createMediaRouteButton,
        modifier = modifier,
    )
}

private fun createMediaRouteButton(context: Context): MediaRouteButton = MediaRouteButton(context).also {
    // Cast wiring happens in the factory, so recompositions reuse the configured view without
    // repeating the setup.
    CastButtonFactory.setUpMediaRouteButton(context, it)
}
