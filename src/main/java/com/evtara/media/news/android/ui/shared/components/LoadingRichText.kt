/*
 * Shows a LoadingRichText state as PilotRichText and cross-fades between states through
 * NewsStateCrossfade. Both states lay out the state's own text, so the placeholder takes the
 * text's shape. While loading, the glyphs are transparent and a shimmering background, widened to
 * at least minWidth, fills that shape. All styling parameters pass through unchanged.
 */
package com.evtara.media.news.android.ui.shared.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.isUnspecified
import androidx.compose.ui.unit.sp
import com.evtara.media.news.android.common.NewsStateCrossfade
import com.evtara.media.news.android.theme.NewsTheme
import com.evtara.media.news.viewmodel.components.LoadingRichText
import com.dralanor.pilot.components.PilotRichText
import com.dralanor.pilot.components.ui.defaultImageInlineTextContent
import com.dralanor.pilot.components.ui.material3.PilotRichText
import com.valentinilk.shimmer.shimmer

/**
 * The default inlineContent sizes each inline image from the resolved font size. For example, an
 * unspecified fontSize with a 16.sp style gives a placeholder 24.sp wide and 16.sp tall, centred
 * vertically on the line.
 */
@Suppress("LongParameterList")
@Composable
public fun LoadingRichText(
    text: LoadingRichText,
    modifier: Modifier = Modifier,
    minWidth: Dp = Dp.Unspecified,
    backgroundColor: Color = NewsTheme.colors.shimmerPrimary,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    onTextLayout: (TextLayoutResult) -> Unit = {},
    textStyle: TextStyle = LocalTextStyle.current,
    inlineContent: (PilotRichText.Content.Image) -> InlineTextContent = { imageContent ->
        // Falls back to the style's font size, then to 14.sp, when no size is specified
        val resolvedFontSize = fontSize.takeUnless { it.isUnspecified }
            ?: textStyle.fontSize.takeUnless { it.isUnspecified }
            ?: 14.sp

        defaultImageInlineTextContent(
            placeholder = Placeholder(
                width = resolvedFontSize * 1.5f,
                height = resolvedFontSize,
                placeholderVerticalAlign = PlaceholderVerticalAlign.Center
            ),
            imageContent = imageContent
        )
    },
) {
    // The lambda uses loadingText, the state that the crossfade passes in, and the caller's
    // modifier stays on the crossfade container.
    NewsStateCrossfade(
        targetState = text,
        modifier = modifier,
        labelPrefix = "LoadingRichTextAnimation"
    ) { loadingText ->
        val richText = loadingText.text
        // Only the Loading subtype turns on placeholder styling; any other subtype renders
        // normally.
        val isLoading = loadingText is LoadingRichText.Loading

        // The same richText and style feed both branches, so the shimmer block has the height and
        // line breaks of the real text.
        PilotRichText(
            richText = richText,
            modifier = if (isLoading) {
                // Shimmer comes before background so the background colour itself shimmers. The
                // default Dp.Unspecified minWidth adds no width constraint.
                Modifier
                    .widthIn(min = minWidth)
                    .shimmer()
                    .background(backgroundColor)
            } else {
                // Loaded text gets no extra modifier of its own.
                Modifier
            },
            color = if (isLoading) Color.Transparent else color,
            fontSize = fontSize,
            fontStyle = fontStyle,
            fontWeight = fontWeight,
            fontFamily = fontFamily,
            letterSpacing = letterSpacing,
            textDecoration = textDecoration,
            textAlign = textAlign,
            lineHeight = lineHeight,
            overflow = overflow,
            softWrap = softWrap,
            maxLines = maxLines,
            minLines = minLines,
            onTextLayout = onTextLayout,
            style = textStyle,
            inlineContent = inlineContent
        )
    }
}
