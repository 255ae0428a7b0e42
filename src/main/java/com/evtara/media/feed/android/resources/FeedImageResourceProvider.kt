/*
 * Provides Compose painters for the feed's own image enum through the Pilot image-resource
 * interface. Each enum constant is mapped once to a drawable resource id, and painterForResource
 * turns the id into a Painter inside composition. Any resource that is not a FeedImageResource
 * gets null.
 */
package com.evtara.media.feed.android.resources

import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import com.evtara.media.feed.android.R
import com.evtara.media.feed.resource.FeedImageResource
import com.google.accompanist.drawablepainter.rememberDrawablePainter
import com.dralanor.pilot.components.PilotImageResource
import com.dralanor.pilot.components.ui.PilotImageResourceProvider

class FeedImageResourceProvider : PilotImageResourceProvider {
    /**
     * The map is built once per provider from every enum value. The when is used as an expression,
     * so it must be exhaustive, and a new constant will not compile until it is given a drawable.
     */
    private val resourceDrawableIds = FeedImageResource.values().associateWith { imageResource ->
        when (imageResource) {
            FeedImageResource.ARTICLE_IMAGE_PLACEHOLDER -> R.drawable.feed_article_image_placeholder
            FeedImageResource.ARTICLE_IMAGE_PLACEHOLDER_SMALL -> R.drawable.feed_article_image_placeholder_small
            FeedImageResource.PLAY_ICON -> R.drawable.feed_article_icon_play
            FeedImageResource.LOCK_ICON -> R.drawable.feed_article_icon_lock
            FeedImageResource.AUDIO_ICON -> R.drawable.feed_article_icon_audio
            FeedImageResource.LIVE_ICON -> R.drawable.feed_article_icon_live
            FeedImageResource.FEED_ERROR_ICON -> R.drawable.feed_error_icon
            FeedImageResource.RIGHT_CHEVRON -> R.drawable.feed_right_chevron
            FeedImageResource.BOOKMARK_ICON -> R.drawable.feed_ic_bookmark
            FeedImageResource.BOOKMARK_FILLED_ICON -> R.drawable.feed_ic_bookmark_filled
        }
    }

    @Composable
    override fun painterForResource(resource: PilotImageResource): Painter? =
        if (resource is FeedImageResource) {
            resourceDrawableIds[resource]?.let {
                // First loads the drawable through AppCompatResources with the current context and
                // wraps it in a remembered drawable painter. Only if that lookup returns null does
                // it fall back to Compose's painterResource with the same id.
                AppCompatResources.getDrawable(LocalContext.current, it)?.let { drawable -> rememberDrawablePainter(drawable) }
                    ?: painterResource(it)
            }
        } else {
            // Non-feed resources return null here.
            null
        }
}
