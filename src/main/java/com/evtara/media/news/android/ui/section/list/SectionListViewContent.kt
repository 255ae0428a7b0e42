/*
 * Draws one entry of the section list. The view crossfades on the section's name state, and each
 * frame lays out a row holding the name, or a loading placeholder, followed by a theme-tinted icon
 * once the name has a value.
 */
package com.evtara.media.news.android.ui.section.list

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.unit.dp
import com.evtara.media.news.android.common.NewsStateCrossfade
import com.evtara.media.news.android.theme.NewsTheme
import com.evtara.media.news.android.ui.shared.components.LoadingTextView
import com.evtara.media.news.viewmodel.components.LoadingText
import com.evtara.media.news.viewmodel.section.list.SectionItemContent
import com.dralanor.pilot.components.ui.pilotImageResourcePainter

/**
 * The crossfade is keyed on content.name only, so a change to the icon alone does not start a
 * transition.
 */
@Composable
fun BoxScope.SectionItemView(content: SectionItemContent) {
    with(this) {
        NewsStateCrossfade(
            targetState = content.name,
            labelPrefix = "ArrowAnimation",
            content = { loadingTextRowContent(content, it) })
    }
}

@Composable
fun loadingTextRowContent(content: SectionItemContent, shownText: LoadingText) {
    // `shownText` is the LoadingText the crossfade is currently showing, which may differ from
    // content.name during the transition.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // isLoading comes from the frame's own LoadingText, so an outgoing loading frame keeps its
        // placeholder while it fades out.
        LoadingTextView(
            text = shownText.text,
            isLoading = shownText is LoadingText.Loading,
            loadingWidth = 100.dp,
            style = NewsTheme.typography.headline4,
            color = NewsTheme.colors.textPrimary,
        )

        // The icon follows the target content.name, not shownText, so during a transition the
        // outgoing and incoming frames both draw it or both omit it.
        if (content.name is LoadingText.Value) {
            Image(
                painter = pilotImageResourcePainter(content.icon),
                contentDescription = null,
                modifier = Modifier.padding(start = 8.dp),
                colorFilter = ColorFilter.tint(NewsTheme.colors.imagePrimary),
            )
        }
    }
}
