/*
 * Renders a list embed as one HTML-capable text block in which each item becomes its own
 * paragraph: its indicator, then its HTML content turned into an annotated string with underlined
 * link styling. Wrapped lines of an item are indented by the widest indicator measured among items
 * at the same indent level, so continuation lines start past the indicators. Clicks on links go to
 * the embed's urlActionBlock.
 */
package com.evtara.media.articles.home

import android.text.Html

import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp

import com.evtara.media.articles.ui.theme.ArticleTheme
import com.evtara.media.articles.viewmodel.content.AcBodyContentViewModel
import com.evtara.media.articles.viewmodel.content.AcListEmbedItemViewModel

import de.charlex.compose.material3.HtmlText
import de.charlex.compose.material3.toAnnotatedString

@Composable
fun ArticleListEmbedView(embed: AcBodyContentViewModel.ListEmbed, modifier: Modifier = Modifier) {
    HtmlText(
        modifier = modifier,
        text = embed.items.buildIndentedAnnotatedString(
            linkSpanStyle = SpanStyle(
                color = ArticleTheme.colors.linkText,
                textDecoration = TextDecoration.Underline,
            ),
        ),
        style = ArticleTheme.typography.primary.copy(
            color = ArticleTheme.colors.primaryText,
            fontSize = 16.sp,
            lineHeight = 20.sp,
        ),
        onUrlClick = embed.urlActionBlock,
    )
}

@Composable
private fun List<AcListEmbedItemViewModel>.buildIndentedAnnotatedString(linkSpanStyle: SpanStyle): AnnotatedString {
    // The list size is passed as the measurer's cache size.
    val textMeasurer = rememberTextMeasurer(size)
    val textStyle = LocalTextStyle.current
    // Widest indicator per indent level, used as the hanging indent of wrapped lines
    val indentWidths = remember(textStyle, textMeasurer, this) {
        buildMap<Int?, Int> {
            this@buildIndentedAnnotatedString.forEach { item ->
                put(
                    item.indent,
                    maxOf(get(item.indent) ?: 0, textMeasurer.measure(item.indicator, style = textStyle).size.width),
                )
            }
        }
    }

    return buildAnnotatedString {
        for (item in this@buildIndentedAnnotatedString) {
            // Each item gets its own ParagraphStyle, so items start on separate lines; the first
            // line has no indent and later lines are indented by the stored pixel width converted
            // to sp, or 0 when none was stored.
            withStyle(
                ParagraphStyle(
                    textIndent = TextIndent(firstLine = 0.sp, restLine = with(LocalDensity.current) { (indentWidths[item.indent] ?: 0).toSp() }),
                ),
            ) {
                append(item.indicator)
                // FROM_HTML_MODE_LEGACY parses the item's HTML into spanned text, and
                // linkSpanStyle is applied to its links.
                append(Html.fromHtml(item.content, Html.FROM_HTML_MODE_LEGACY).toAnnotatedString(linkSpanStyle))
            }
        }
    }
}
