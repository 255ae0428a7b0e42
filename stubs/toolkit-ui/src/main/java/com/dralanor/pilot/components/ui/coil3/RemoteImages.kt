// Stand-in for the toolkit's network image views: written from its callers in this project.
package com.dralanor.pilot.components.ui.coil3

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Constraints
import coil3.compose.AsyncImage
import com.dralanor.pilot.components.PilotRemoteImage
import com.dralanor.pilot.components.PilotResizableRemoteImage
import com.dralanor.pilot.components.ui.pilotImageResourcePainter

/** Loads the image's URL (the image is also named remoteImage), showing its placeholder meanwhile and on failure. */
@Composable
fun PilotRemoteImage(
    imageContent: PilotRemoteImage? = null,
    modifier: Modifier = Modifier,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Fit,
    remoteImage: PilotRemoteImage? = null,
) {
    val imageContent = imageContent ?: remoteImage ?: return
    val placeholder = imageContent.placeholder?.let { pilotImageResourcePainter(it) }
    AsyncImage(
        model = imageContent.url,
        contentDescription = imageContent.contentDescription,
        modifier = modifier,
        placeholder = placeholder,
        error = placeholder,
        alignment = alignment,
        contentScale = contentScale,
    )
}

/** Asks the image for the URL that fits the space it is given, then loads it. */
@Composable
fun PilotResizableRemoteImage(
    image: PilotResizableRemoteImage? = null,
    modifier: Modifier = Modifier,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.Fit,
    remoteImage: PilotResizableRemoteImage? = null,
) {
    val image = image ?: remoteImage ?: return
    BoxWithConstraints(modifier) {
        val width = constraints.maxWidth.takeIf { it != Constraints.Infinity }
        val height = constraints.maxHeight.takeIf { it != Constraints.Infinity }
        val placeholder = image.placeholder?.let { pilotImageResourcePainter(it) }
        AsyncImage(
            model = image.imageUrl(width, height),
            contentDescription = image.contentDescription,
            placeholder = placeholder,
            error = placeholder,
            alignment = alignment,
            contentScale = contentScale,
        )
    }
}
