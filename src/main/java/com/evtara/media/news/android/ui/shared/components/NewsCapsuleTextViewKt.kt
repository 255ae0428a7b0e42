/*
 * Draws a one-line, pill-shaped text label by passing styled arguments to LoadingTextView, with a
 * device preview that shows it inside the preview theme. The background, text colour and text
 * style default to NewsTheme values, and a caller can override any of them.
 */
package com.evtara.media.news.android.ui.shared.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.evtara.media.news.android.theme.NewsTheme
import com.evtara.media.news.android.ui.preview.DevicePreviews
import com.evtara.media.news.android.ui.preview.NewsThemePreview

@DevicePreviews
@Composable
fun CapsuleTextViewPreview() {
    // The preview wraps the capsule in NewsThemePreview because the default parameters read
    // NewsTheme.colors and NewsTheme.typography.
    NewsThemePreview {
        NewsCapsuleTextView(text = "Top of the world.")
    }
}

@Composable
fun NewsCapsuleTextView(
    text: String,
    modifier: Modifier = Modifier,
    isLoading: Boolean = false,
    height: Dp = 60.dp,
    backgroundColor: Color = NewsTheme.colors.backgroundTag,
    textColor: Color = NewsTheme.colors.textTagAndDuration,
    textStyle: TextStyle = NewsTheme.typography.tag,
) {
    // The caller's modifier comes first, then the clip, then the background, so the fill takes the
    // 25dp rounded shape. Padding comes last, so the text sits 10dp in from the sides and 4dp in
    // from the top and bottom inside the coloured pill. Text that is too long is cut to one line
    // with an ellipsis.
    LoadingTextView(
        text = text,
        isLoading = isLoading,
        modifier =
            modifier
                .clip(RoundedCornerShape(25.dp))
                .background(backgroundColor)
                .padding(horizontal = 10.dp, vertical = 4.dp),
        height = height,
        color = textColor,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = textStyle,
    )
}
