/*
 * Supplies a shared composable lambda for a trust label: text followed by an image in one row,
 * both in the ArticleTheme primary color, hosted in a Box.
 */
package com.evtara.media.articles.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.evtara.media.articles.ui.theme.ArticleTheme
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.painterResource
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextImagePairContent

object ComposableSingletonsArticleTrustProjectLabelKt {
    /**
     * height(IntrinsicSize.Min) fixes the row at the smallest height its children need, and the
     * 4.dp spacing separates text from image.
     */
    val trustProjectLabelLambda: @Composable BoxScope.(VMDTextImagePairContent) -> Unit = { content ->
        Row(
            modifier = Modifier.height(IntrinsicSize.Min),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The explicit 12.sp fontSize overrides the size from primaryBold while keeping that
            // style's other values.
            Text(
                text = content.text,
                color = ArticleTheme.colors.primary,
                fontSize = 12.sp,
                style = ArticleTheme.typography.primaryBold
            )
            // FillHeight scales the image to fill the row height fixed by IntrinsicSize.Min; the
            // image is decorative, so it has no description.
            Image(
                painter = content.image.painterResource(),
                contentDescription = null,
                contentScale = ContentScale.FillHeight,
                colorFilter = ColorFilter.tint(ArticleTheme.colors.primary)
            )
        }
    }
}
