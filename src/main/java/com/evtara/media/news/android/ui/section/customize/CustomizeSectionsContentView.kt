package com.evtara.media.news.android.ui.section.customize

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.height
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dralanor.pilot.components.PilotButton
import com.dralanor.pilot.components.content.PilotLocalImageContent
import com.dralanor.pilot.components.ui.PilotButton
import com.dralanor.pilot.components.ui.pilotImageResourcePainter

/**
 * Draws nothing when content is null. The image is fixed at 14.dp high.
 */
@Composable
internal fun animatedImageContent(scope: AnimatedContentScope, content: PilotLocalImageContent?) {
    content?.let {
        Image(
            painter = pilotImageResourcePainter(it.imageResource),
            contentDescription = it.contentDescription,
            modifier = Modifier.height(14.dp),
        )
    }
}

@Composable
private fun boxImageContent(scope: BoxScope, content: PilotLocalImageContent) {
    with(scope) {
        Image(
            painter = pilotImageResourcePainter(content.imageResource),
            contentDescription = content.contentDescription,
            modifier = Modifier.minimumInteractiveComponentSize(),
        )
    }
}

@Composable
internal fun pilotButtonContent(button: PilotButton<PilotLocalImageContent>?) {
    // A null button renders nothing.
    button?.let {
        // The content lambda runs with BoxScope as its receiver, so `this` is passed to
        // boxImageContent.
        PilotButton(button) { imageContent ->
            boxImageContent(this, imageContent)
        }
    }
}
