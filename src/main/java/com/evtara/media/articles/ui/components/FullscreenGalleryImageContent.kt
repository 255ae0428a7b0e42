/*
 * Draws a fullscreen gallery image from view-model image content, inset by 16dp inside the
 * enclosing Box, and passes the content's description for accessibility.
 */
package com.evtara.media.articles.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.unit.dp

import com.evtara.media.articles.ui.theme.ArticleTheme
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.painterResource
import com.dralanor.trikot.viewmodels.declarative.content.VMDImageContent

@Composable
internal fun BoxScope.FullscreenImageContent(content: VMDImageContent) {
    Image(
        modifier = Modifier.padding(16.dp),
        colorFilter = ColorFilter.tint(ArticleTheme.colors.onDarkBackground),
        painter = painterResource(content.image),
        contentDescription = content.contentDescription
    )
}
