package com.evtara.media.news.android.ui.shared.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import com.evtara.media.news.android.common.NewsStateCrossfade
import com.evtara.media.news.android.theme.NewsTheme
import com.evtara.media.news.viewmodel.components.LoadingText
import com.valentinilk.shimmer.shimmer
import kotlinx.coroutines.flow.StateFlow

/**
 * Shows a text, or a shimmering block of the same shape while it loads: the placeholder text is
 * laid out transparent over the block, as LoadingRichText does. The screens name some options in
 * more than one way: [width], [loadingWidth], [placeholderWidth], [minWidth] and [height] all give
 * the block's minimum width; [textValue] and [loadingText] stand for [text], [textColor] for
 * [color], [textStyle] and [baseStyle] for [style], [backgroundColor] and [background] for
 * [placeholderColor].
 */
@Suppress("LongParameterList")
@Composable
fun LoadingTextView(
    text: LoadingText? = null,
    modifier: Modifier = Modifier,
    width: Dp = Dp.Unspecified,
    color: Color = Color.Unspecified,
    style: TextStyle = LocalTextStyle.current,
    textAlign: TextAlign? = null,
    overflow: TextOverflow = TextOverflow.Clip,
    minLines: Int = 1,
    maxLines: Int = Int.MAX_VALUE,
    placeholderColor: Color = NewsTheme.colors.shimmerPrimary,
    textValue: LoadingText? = null,
    loadingText: LoadingText? = null,
    loadingWidth: Dp = Dp.Unspecified,
    placeholderWidth: Dp = Dp.Unspecified,
    minWidth: Dp = Dp.Unspecified,
    height: Dp = Dp.Unspecified,
    textColor: Color = Color.Unspecified,
    textStyle: TextStyle? = null,
    baseStyle: TextStyle? = null,
    backgroundColor: Color? = null,
    background: Color? = null,
) {
    val shown = text ?: textValue ?: loadingText ?: return
    val blockWidth = listOf(width, loadingWidth, placeholderWidth, minWidth, height)
        .firstOrNull { it != Dp.Unspecified } ?: Dp.Unspecified
    val blockColor = backgroundColor ?: background ?: placeholderColor
    val textStyleToUse = textStyle ?: baseStyle ?: style
    val colorToUse = if (color != Color.Unspecified) color else textColor

    // Crossfades when the text switches between loading and loaded.
    NewsStateCrossfade(
        targetState = shown,
        modifier = modifier,
        labelPrefix = "LoadingTextViewAnimation",
    ) { state ->
        val isLoading = state is LoadingText.Loading
        Text(
            text = state.text,
            modifier = if (isLoading) {
                Modifier
                    .widthIn(min = blockWidth)
                    .shimmer()
                    .background(blockColor)
            } else {
                Modifier
            }.then(
                state.contentDescription?.let { description ->
                    Modifier.semantics { contentDescription = description }
                } ?: Modifier
            ),
            color = if (isLoading) Color.Transparent else colorToUse,
            textAlign = textAlign,
            overflow = overflow,
            minLines = minLines,
            maxLines = maxLines,
            style = textStyleToUse,
        )
    }
}

/**
 * A plain text with its loading flag. [fontColor] is the colour when [color] is unspecified;
 * [maxLinesLimitedTextValue] caps [maxLines].
 */
@Suppress("LongParameterList")
@Composable
fun LoadingTextView(
    text: String,
    isLoading: Boolean,
    modifier: Modifier = Modifier,
    height: Dp = Dp.Unspecified,
    width: Dp = Dp.Unspecified,
    minWidth: Dp = Dp.Unspecified,
    loadingWidth: Dp = Dp.Unspecified,
    color: Color = Color.Unspecified,
    fontColor: Color = Color.Unspecified,
    style: TextStyle = LocalTextStyle.current,
    textAlign: TextAlign? = null,
    overflow: TextOverflow = TextOverflow.Clip,
    minLines: Int = 1,
    maxLines: Int = Int.MAX_VALUE,
    maxLinesLimitedTextValue: Int = Int.MAX_VALUE,
) {
    LoadingTextView(
        text = if (isLoading) LoadingText.Loading(text) else LoadingText.Value(text),
        modifier = modifier,
        width = listOf(width, minWidth, loadingWidth, height).firstOrNull { it != Dp.Unspecified } ?: Dp.Unspecified,
        color = if (color != Color.Unspecified) color else fontColor,
        style = style,
        textAlign = textAlign,
        overflow = overflow,
        minLines = minLines,
        maxLines = minOf(maxLines, maxLinesLimitedTextValue),
    )
}

/**
 * Follows a flow of texts (passed as [text] or [textValue]); a null value shows nothing.
 */
@Suppress("LongParameterList")
@Composable
fun LoadingTextView(
    text: StateFlow<LoadingText?>? = null,
    modifier: Modifier = Modifier,
    width: Dp = Dp.Unspecified,
    color: Color = Color.Unspecified,
    style: TextStyle = LocalTextStyle.current,
    textAlign: TextAlign? = null,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    textValue: StateFlow<LoadingText?>? = null,
    textStyle: TextStyle? = null,
) {
    val flow = text ?: textValue ?: return
    flow.collectAsState().value?.let { value ->
        LoadingTextView(
            text = value,
            modifier = modifier,
            width = width,
            color = color,
            style = textStyle ?: style,
            textAlign = textAlign,
            overflow = overflow,
            maxLines = maxLines,
        )
    }
}
