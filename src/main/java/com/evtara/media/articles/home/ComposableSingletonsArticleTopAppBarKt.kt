/*
 * Gathers shared composable lambdas for the article top app bar: a shimmering placeholder, an
 * image tinted to the current content color, and four empty slots. Each is a plain value, so every
 * caller reuses the same instance.
 */
package com.evtara.media.articles.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.unit.dp
import com.evtara.media.articles.ui.theme.ArticleTheme
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.painterResource
import com.dralanor.trikot.viewmodels.declarative.content.VMDImageContent
import com.valentinilk.shimmer.shimmer

object ComposableSingletonsArticleTopAppBarKt {
    /**
     * A fixed 168.dp by 24.dp box filled with primaryShimmer and animated by the shimmer modifier.
     */
    val shimmerPlaceholderLambda: @Composable () -> Unit = {
        Box(
            modifier = Modifier
                .size(width = 168.dp, height = 24.dp)
                .shimmer()
                .background(color = ArticleTheme.colors.primaryShimmer)
        )
    }

    /**
     * The tint follows LocalContentColor.current, so the image matches whatever content color the
     * surrounding app bar provides.
     */
    val topAppBarImageLambda: @Composable BoxScope.(VMDImageContent) -> Unit = { imageContent ->
        Image(
            painter = imageContent.image.painterResource(),
            contentDescription = imageContent.contentDescription,
            colorFilter = ColorFilter.tint(LocalContentColor.current)
        )
    }
    /**
     * These four lambdas draw nothing; they fill composable slots that should stay empty.
     */
    val emptySlotCLambda: @Composable () -> Unit = {}

    val emptySlotDLambda: @Composable () -> Unit = {}

    val emptySlotELambda: @Composable () -> Unit = {}

    val emptySlotBLambda: @Composable () -> Unit = {}
}
