/*
 * Supplies a shared composable lambda that draws only the image of a VMDTextImagePairContent
 * inside a Box and never shows its text.
 */
package com.evtara.media.articles.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.unit.dp
import com.evtara.media.articles.ui.theme.ArticleTheme
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.painterResource
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextImagePairContent

object ComposableSingletonsArticleDataViewKt {
    /**
     * The image keeps the content's contentDescription, so it stays readable by accessibility
     * services, gets 10.dp padding on every side and is tinted with primaryImageTintColor.
     */
    val dataViewLambda: @Composable BoxScope.(VMDTextImagePairContent) -> Unit =

        { content ->
            Image(
                painter = content.image.painterResource(),
                contentDescription = content.contentDescription,
                modifier = Modifier.padding(10.dp),
                colorFilter = ColorFilter.tint(ArticleTheme.colors.primaryImageTintColor)
            )
        }

}
