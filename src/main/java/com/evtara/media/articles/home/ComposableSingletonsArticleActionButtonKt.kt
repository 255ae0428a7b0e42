/*
 * Provides a shared composable lambda for an action button's body: a full-width row with an icon
 * followed by a label, both colored from ArticleTheme. The lambda runs with a BoxScope receiver,
 * so a caller hosts it inside a Box and passes the VMDTextImagePairContent to draw.
 */
package com.evtara.media.articles.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.unit.dp
import com.evtara.media.articles.ui.theme.ArticleTheme
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.painterResource
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextImagePairContent

object ComposableSingletonsArticleActionButtonKt {
    /**
     * The icon and text sit 10.dp apart, and CenterHorizontally keeps the pair centered when the
     * full-width row is wider than they are.
     */
    val actionButtonLambda: @Composable BoxScope.(VMDTextImagePairContent) -> Unit = { content ->
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(space = 10.dp, alignment = Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The icon is decorative, so it has no content description, and it is tinted with
            // primaryImageTintColor.
            Image(
                painter = content.image.painterResource(),
                contentDescription = null,
                colorFilter = ColorFilter.tint(ArticleTheme.colors.primaryImageTintColor)
            )
            Text(
                text = content.text,
                color = ArticleTheme.colors.primaryText,
                style = ArticleTheme.typography.alternateBold,
            )
        }
    }
}
