/*
 * Shows a remote image in a Glance widget: a spinner while loading, the fetched bitmap on success,
 * and the image's placeholder when no URL is available or the fetch fails. The URL is built from
 * the requested size. A Coil request runs in an effect keyed on that URL, and its result is
 * written into composition state, which picks the branch that is drawn.
 */
package com.evtara.media.news.android.widget.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.glance.Image
import androidx.glance.ColorFilter
import androidx.glance.GlanceModifier
import androidx.glance.ImageProvider
import androidx.glance.LocalContext
import androidx.glance.appwidget.CircularProgressIndicator
import androidx.glance.appwidget.ProgressIndicatorDefaults
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.ContentScale

import coil3.SingletonImageLoader
import coil3.request.ErrorResult
import coil3.request.ImageRequest
import coil3.request.SuccessResult
import coil3.toBitmap

import com.evtara.media.widget.viewmodel.components.WidgetRemoteImage
import com.newrelic.agent.android.instrumentation.LogInstrumentation

@Composable
internal fun RemoteImage(
    image: WidgetRemoteImage,
    width: Int,
    height: Int,
    modifier: GlanceModifier = GlanceModifier,
    contentScale: ContentScale = ContentScale.Fit,
    filter: ColorFilter? = null,
) {
    // Non-positive sizes draw nothing at all, not even the placeholder.
    if (width <= 0 || height <= 0) return
    // Remembered per image, so the URL is rebuilt only when image changes. A null result leads
    // straight to the placeholder.
    val url = remember(image) { image.imageUrl(width, height) }
    // Keyed on the URL, so a new address starts again from Loading instead of showing the previous
    // bitmap.
    val currentContent = remember(url) { mutableStateOf<RemoteImageStateContent>(RemoteImageStateContent.Loading) }
    val context = LocalContext.current

    // Restarts whenever the URL changes, cancelling any fetch still in flight.
    LaunchedEffect(url) {
        if (url == null) {
            currentContent.value = RemoteImageStateContent.Error
            return@LaunchedEffect
        }

        val imageRequest = ImageRequest.Builder(context)
            .data(url)
            .build()
        // execute suspends until the load finishes. ErrorResult and SuccessResult are the only
        // result types, so the when needs no else branch.
        currentContent.value = when (val result = SingletonImageLoader.get(context).execute(imageRequest)) {
            is ErrorResult -> {
                LogInstrumentation.e("RemoteImage", "Failed to load image from $url", result.throwable)
                RemoteImageStateContent.Error
            }

            is SuccessResult -> {
                // The image is converted to a Bitmap because the ImageProvider used below is built
                // from a bitmap.
                RemoteImageStateContent.Data(result.image.toBitmap())
            }
        }
    }
    val content = currentContent.value
    when (content) {
        is RemoteImageStateContent.Data -> {
            val provider = ImageProvider(content.bitmap)
            Image(
                provider = provider,
                contentDescription = image.contentDescription,
                modifier = modifier,
                contentScale = contentScale,
                colorFilter = filter,
            )
        }

        RemoteImageStateContent.Error -> {
            val provider = NewsImageProvider(image.placeholder)
            Image(
                provider = provider,
                contentDescription = image.contentDescription,
                modifier = modifier,
                contentScale = contentScale,
                colorFilter = filter,
            )
        }

        RemoteImageStateContent.Loading -> {
            // The box takes the image's modifier, so the spinner fills the same area the image
            // will.
            Box(
                modifier = modifier,
                contentAlignment = Alignment.Center,
            ) {
                CircularProgressIndicator(
                    color = ContentAccent,
                )
            }
        }
    }
}

/**
 * The colour of the widgets' loading spinners.
 */
internal val ContentAccent = ProgressIndicatorDefaults.IndicatorColorProvider
