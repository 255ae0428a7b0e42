package com.evtara.media.articles.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.evtara.media.articles.ui.theme.ArticleTheme

/**
 * Composable function to display a block with a quote-like style.
 *
 * This function creates a rounded box with a background color, a bordered content area,
 * and a vertical accent bar along the start edge.
 *
 * ```
 * +-+----------------------+
 * | |                      |
 * | |  Content Slot        |
 * | |                      |
 * +-+----------------------+
 * ```
 *
 * @param modifier Modifier for styling the entire quote block.
 * @param backgroundColor Color for the background of the quote block.
 * @param borderColor Color for the border around the quote block.
 * @param primaryColor Color for the accent bar along the start edge.
 * @param content Composable lambda function for the content displayed within the quote block.
 */
@Composable
fun AcQuoteBlock(
    modifier: Modifier = Modifier,
    backgroundColor: Color = ArticleTheme.colors.highLightEmbedBackground,
    borderColor: Color = ArticleTheme.colors.highLightEmbedBorder,
    primaryColor: Color = ArticleTheme.colors.primary,
    content: @Composable () -> Unit
) {
    // IntrinsicSize.Min makes the box as tall as its content, so the accent bar's fillMaxHeight
    // matches the content. Clipping before the background rounds the background's corners.
    Box(
        modifier = modifier
            .height(IntrinsicSize.Min)
            .clip(RoundedCornerShape(3.dp))
            .background(backgroundColor),
        contentAlignment = Alignment.TopStart
    ) {
        // The start padding is 20dp: 16dp like the other sides, plus 4dp for the accent bar drawn
        // over this edge.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .border(1.dp, borderColor, RoundedCornerShape(3.dp))
                .padding(20.dp, 16.dp, 16.dp, 16.dp),
            contentAlignment = Alignment.TopStart
        ) {
            content()
        }
        // This is declared last so it draws on top of the bordered box's start edge. The parent's
        // clip rounds its corners.
        Box(
            modifier = Modifier
                .width(4.dp)
                .fillMaxHeight()
                .background(primaryColor)
        )
    }
}
