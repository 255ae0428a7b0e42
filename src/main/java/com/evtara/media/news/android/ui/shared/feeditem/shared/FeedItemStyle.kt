package com.evtara.media.news.android.ui.shared.feeditem.shared

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.evtara.media.news.android.theme.NewsTheme

/**
 * CONTRASTED ignores the theme and gives white for the body, section and time text. NORMAL follows
 * theme colors.
 */
enum class FeedItemStyle {
    CONTRASTED,
    NORMAL;

    @Composable
    fun fontColor(): Color = when (this) {
        CONTRASTED -> Color.White
        NORMAL -> NewsTheme.colors.textPrimary
    }

    @Composable
    fun fontColorTime(): Color = when (this) {
        CONTRASTED -> Color.White
        NORMAL -> NewsTheme.colors.textCaption
    }

    @Composable
    fun fontColorSection(): Color = when (this) {
        CONTRASTED -> Color.White
        NORMAL -> NewsTheme.colors.textTagAndDuration
    }
}
