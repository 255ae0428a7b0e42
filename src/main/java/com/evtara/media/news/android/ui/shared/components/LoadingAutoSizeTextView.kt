package com.evtara.media.news.android.ui.shared.components

import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import com.dralanor.compose.utils.AutoResizeText
import com.dralanor.compose.utils.FontSizeRange
import com.evtara.media.news.viewmodel.components.LoadingText

/**
 * A loading text whose font size shrinks within [range] until the loaded text fits. While it
 * loads, LoadingTextView's shimmering block of [loadingWidth] stands in its place.
 */
@Composable
fun LoadingAutoSizeTextView(
    text: LoadingText,
    loadingWidth: Dp,
    range: FontSizeRange,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    style: TextStyle = LocalTextStyle.current,
) {
    if (text is LoadingText.Loading) {
        LoadingTextView(text = text, modifier = modifier, width = loadingWidth, overflow = overflow, maxLines = maxLines, style = style)
    } else {
        AutoResizeText(
            text = text.text,
            range = range,
            modifier = modifier.semantics { text.contentDescription?.let { contentDescription = it } },
            color = color,
            overflow = overflow,
            maxLines = maxLines,
            style = style,
        )
    }
}
