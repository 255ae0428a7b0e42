/*
 * Renders a leader profile embed inside a quote block: an optional title, then one row per bullet
 * string with a 5 dp dot beside the text. Each row keeps a float state that the bullet's text
 * layout callback fills with the first line's vertical centre in pixels. The dot's top padding is
 * derived from that state, so the dot lands in place only after the text has been laid out and the
 * state write has triggered recomposition.
 */
package com.evtara.media.articles.home

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.evtara.media.articles.ui.components.AcQuoteBlock
import com.evtara.media.articles.ui.theme.ArticleTheme
import com.evtara.media.articles.viewmodel.content.AcBodyContentViewModel

/**
 * Leader profile card — an optional title followed by bullets, each with a small accent dot
 * aligned to the vertical centre of the bullet's first line.
 */
@Composable
fun LeaderProfileEmbedView(
    embed: AcBodyContentViewModel.LeaderProfileEmbed,
    modifier: Modifier = Modifier
) {
    // The caller's modifier goes to the quote block, not to the inner column, which always fills
    // the block's width.
    AcQuoteBlock(modifier) {
        LeaderProfileEmbedContent(embed)
    }
}

@Composable
private fun LeaderProfileEmbedContent(
    embed: AcBodyContentViewModel.LeaderProfileEmbed
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // A null title emits nothing, so the first bullet row becomes the column's first child.
        embed.title?.let { title ->
            Text(
                text = title,
                color = ArticleTheme.colors.primary,
                fontSize = 16.sp,
                lineHeight = 20.sp,
                style = ArticleTheme.typography.alternateBold
            )
        }

        // An empty bullet list leaves only the title, or an empty column.
        for (bullet in embed.bullets) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                val dotColor = ArticleTheme.colors.primary
                // Holds the first line's centre Y in pixels despite its name. It starts at 0, so
                // on the first frame the padding is negative and coerced to 0, which puts the dot
                // at the row's top until layout reports.
                val lineTopPx = remember { mutableFloatStateOf(0f) }
                val density = LocalDensity.current
                // If the first line spans 0 to 20 dp, its centre is 10 dp and the padding is 10 −
                // 2.5 = 7.5 dp, so the dot covers 7.5 to 12.5 dp.
                val dotDiameter = 5.dp
                // Offset the dot so its centre sits on the centre of the text's first line.
                Canvas(
                    modifier = Modifier
                        .padding(
                            top = (with(density) { lineTopPx.floatValue.toDp() } - dotDiameter / 2f)
                                .coerceAtLeast(0.dp)
                        )
                        .size(dotDiameter)
                ) {
                    drawCircle(dotColor)
                }
                Text(
                    text = bullet,
                    color = ArticleTheme.colors.primaryText,
                    fontSize = 16.sp,
                    lineHeight = 20.sp,
                    style = ArticleTheme.typography.alternateBold,
                    onTextLayout = { textLayoutResult ->
                        val firstLineCenterY =
                            (textLayoutResult.getLineTop(0) + textLayoutResult.getLineBottom(0)) / 2f
                        lineTopPx.floatValue = firstLineCenterY
                    }
                )
            }
        }
    }
}
