/*
 * Shows a compact rounded tag: a small red dot followed by the given text, in one row on the
 * timestamp background colour. The colours and text style come from NewsTheme, except the dot,
 * which always uses red50. The caller's modifier is applied before the shape and padding, so it
 * affects the outer bounds of the tag.
 */
package com.evtara.media.news.android.ui.shared.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.evtara.media.news.android.theme.NewsTheme
import com.evtara.media.news.android.theme.red50

@Composable
fun NewsLiveCapsule(
    text: String,
    modifier: Modifier = Modifier,
) {
    // The clip is applied before the background, so the fill gets 4dp rounded corners. The 5dp and
    // 4dp padding inside it holds both the dot and the text. Vertical centring keeps the 6dp dot
    // level with the middle of the text line.
    Row(
        modifier =
            modifier
                .clip(RoundedCornerShape(4.dp))
                .background(NewsTheme.colors.backgroundTimestamp)
                .padding(horizontal = 5.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The 6dp box is clipped to a circle before it is filled, so it draws as a round dot and
        // not a square.
        Box(
            modifier =
                Modifier
                    .size(6.dp)
                    .clip(CircleShape)
                    .background(Color.red50),
        )
        // A 2dp start padding is the only gap between the dot and the text.
        Text(
            modifier = Modifier.padding(start = 2.dp),
            text = text,
            color = NewsTheme.colors.textTagAndDuration,
            style = NewsTheme.typography.caption2,
        )
    }
}
