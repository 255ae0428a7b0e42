package com.evtara.media.feed.android.ui.internal.component

import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

import com.evtara.media.feed.viewmodel.content.ClusterWidget
import com.evtara.media.feed.viewmodel.content.FeedItemStyles
import com.evtara.media.feed.viewmodel.content.FeedItemStylesBreakpoint
import com.evtara.media.feed.viewmodel.content.FeedTextStyle
import com.evtara.media.feed.viewmodel.content.forBreakpoint
import com.evtara.media.utils.ui.getScreenWidthDp

/**
 * Styled text composable that applies FeedTextStyle properties.
 * 
 * This composable wraps the standard Compose Text composable and automatically
 * applies the visual styling from FeedTextStyle, including visibility control,
 * alignment, max lines, font size, and line height.
 *
 * @param text The text to display
 * @param style The FeedTextStyle to apply
 * @param modifier Modifier for the composable
 * @param color Text color
 * @param size Auto-size configuration for text scaling
 * @param fontSize Font size override (if not using style's textSize)
 * @param fontStyle Font style override
 * @param fontWeight Font weight override
 * @param fontFamily Font family override
 * @param letterSpacing Letter spacing override
 * @param decoration Text decoration override
 * @param align Text alignment override (if not using style's alignment)
 * @param lineHeight Line height override (if not using style's lineHeight)
 * @param overflow Text overflow behavior
 * @param softWrap Whether text should wrap
 * @param maxLines Maximum number of lines (overrides style's maxLines)
 * @param minLines Minimum number of lines (overrides style's minLines)
 * @param onTextLayout Callback when text layout is complete
 * @param textStyle Base text style
 */
@Composable
fun FeedText(
    text: String,
    style: FeedTextStyle,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    size: TextAutoSize? = null,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    decoration: TextDecoration? = null,
    align: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    onTextLayout: ((TextLayoutResult) -> Unit)? = null,
    textStyle: TextStyle = LocalTextStyle.current
) {
    // Don't render if not visible
    if (!style.visibleOrDefault) {
        return
    }
    
    // Apply style values with fallbacks
    val effectiveFontSize = if (fontSize != TextUnit.Unspecified) {
        fontSize
    } else {
        style.textSizeOrDefault.sp
    }
    
    val effectiveAlign = align ?: style.alignmentOrDefault.toTextAlign()
    
    val effectiveLineHeight = if (lineHeight != TextUnit.Unspecified) {
        lineHeight
    } else {
        style.lineHeightOrDefault.sp
    }
    
    val effectiveMaxLines = if (maxLines != Int.MAX_VALUE) {
        maxLines
    } else {
        style.maxLinesOrDefault
    }
    
    val effectiveMinLines = if (minLines != 1) {
        minLines
    } else {
        style.minLinesOrDefault
    }
    
    Text(
        text = text,
        modifier = modifier,
        color = color,
        autoSize = size,
        fontSize = effectiveFontSize,
        fontStyle = fontStyle,
        fontWeight = fontWeight,
        fontFamily = fontFamily,
        letterSpacing = letterSpacing,
        textDecoration = decoration,
        textAlign = effectiveAlign,
        lineHeight = effectiveLineHeight,
        overflow = overflow,
        softWrap = softWrap,
        maxLines = effectiveMaxLines,
        minLines = effectiveMinLines,
        onTextLayout = onTextLayout,
        style = textStyle
    )
}

/**
 * Extension function to convert FeedTextStyle.Alignment to Compose TextAlign.
 */
private fun FeedTextStyle.Alignment.toTextAlign(): TextAlign {
    return when (this) {
        FeedTextStyle.Alignment.START -> TextAlign.Start
        FeedTextStyle.Alignment.CENTER -> TextAlign.Center
        FeedTextStyle.Alignment.END -> TextAlign.End
    }
}

/**
 * Remembers the appropriate FeedItemStyles for the current screen width and cluster widget.
 * The forBreakpoint result is keyed to screenWidthDp, breakpoints and clusterWidget so the caller
 * does NOT need an extra remember wrapper — just call this directly.
 */
@Composable
fun rememberFeedStyles(
    breakpoints: List<FeedItemStylesBreakpoint>,
    clusterWidget: ClusterWidget? = null
): FeedItemStyles {
    val screenWidthDp = getScreenWidthDp()
    return remember(screenWidthDp, breakpoints, clusterWidget) {
        breakpoints.forBreakpoint(screenWidthDp, clusterWidget)
    }
}
