/*
 * Renders the For You widget by switching on the ForYouWidgetContent state. The two empty variants
 * share one rounded, bordered card holding a centred title, a message and an outlined button. The
 * data variant shows a heading-marked title above a horizontal feed list. NewsStateCrossfade takes
 * the whole content as its target state, so it receives every change of variant or data. The
 * caller's padding values are used per branch: empty cards take them whole as outer padding, while
 * the data view splits them into vertical and horizontal parts.
 */
package com.evtara.media.news.android.ui.foryou.feedwidget

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.evtara.media.news.android.common.NewsStateCrossfade
import com.evtara.media.news.android.theme.NewsTheme
import com.evtara.media.news.android.ui.shared.components.NewsOutlinedTextImageButton
import com.evtara.media.news.android.ui.shared.feeditem.shared.FeedHorizontalListView
import com.evtara.media.news.android.ui.shared.feeditem.shared.FeedItemLayoutType
import com.evtara.media.news.android.ui.shared.feeditem.shared.FeedItemStyle
import com.evtara.media.news.viewmodel.foryou.widget.ForYouWidgetContent
import com.evtara.media.utils.extensions.horizontal
import com.evtara.media.utils.extensions.vertical
import com.dralanor.pilot.components.PilotButton
import com.dralanor.pilot.components.accessibility.PilotAccessibilityInfo
import com.dralanor.pilot.components.ui.PilotButton
import com.dralanor.pilot.components.ui.extensions.clearAndSetAccessibility

/**
 * One shape shared by background, border and clip, so all three follow the same 8 dp corners.
 */
private val cornerShape = RoundedCornerShape(8.dp)

@Composable
fun ForYouWidgetView(
    content: ForYouWidgetContent,
    modifier: Modifier = Modifier,
    values: PaddingValues = PaddingValues()
) {
    // The caller's modifier goes only to the crossfade container; each branch builds its own child
    // modifier. EmptyData and EmptyFavorites pass the same four fields, so they differ only in the
    // text and button their state carries.
    NewsStateCrossfade(
        targetState = content,
        modifier = modifier
    ) { state ->
        when (state) {
            is ForYouWidgetContent.EmptyData -> EmptyStateView(
                title = state.title,
                message = state.message,
                button = state.button,
                accessibilityInfo = state.accessibilityInfo,
                modifier = Modifier
                    .padding(values)
                    .fillMaxWidth()
            )
            is ForYouWidgetContent.EmptyFavorites -> EmptyStateView(
                title = state.title,
                message = state.message,
                button = state.button,
                accessibilityInfo = state.accessibilityInfo,
                modifier = Modifier
                    .padding(values)
                    .fillMaxWidth()
            )
            is ForYouWidgetContent.Data -> DataView(
                data = state,
                modifier = Modifier.fillMaxWidth(),
                values = values
            )
        }
    }
}

@Composable
private fun DataView(
    data: ForYouWidgetContent.Data,
    modifier: Modifier = Modifier,
    values: PaddingValues = PaddingValues()
) {
    // Only the vertical part of the padding goes on the column. The horizontal part is applied to
    // the title and handed to the list as content padding, so the list itself can fill the full
    // width.
    Column(
        modifier = modifier.padding(values.vertical()),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        PilotButton(
            data.title,
            Modifier
                .padding(values.horizontal())
                .semantics {
                    // Marks the title as a heading for accessibility navigation.
                    heading()
                }
        ) {
            rowContentLambda(it)
        }
        // Every item is shown in the smallVertical layout with the NORMAL style, whatever the
        // item.
        FeedHorizontalListView(
            list = data.items,
            type = FeedItemLayoutType.smallVertical,
            style = FeedItemStyle.NORMAL,
            modifier = Modifier.fillMaxWidth(),
            contentPadding = values.horizontal()
        )
    }
}

@Composable
private fun EmptyStateView(
    title: String,
    message: String,
    button: PilotButton<com.dralanor.pilot.components.content.PilotTextImageContent>,
    accessibilityInfo: PilotAccessibilityInfo,
    modifier: Modifier = Modifier
) {
    val colors = NewsTheme.colors
    val typography = NewsTheme.typography

    // Background and border come before the padding, so they cover the whole card including its 24
    // dp vertical inset. Clip follows them with the same shape. The heading semantics are set
    // before clearAndSetAccessibility applies accessibilityInfo to the card.
    Column(
        modifier = modifier
            .background(
                color = colors.backgroundDataAndHighlight,
                shape = cornerShape
            )
            .border(
                width = 1.dp,
                color = colors.borderButtonUnselected,
                shape = cornerShape
            )
            .clip(cornerShape)
            .padding(horizontal = NewsTheme.dimensions.horizontalMargin, vertical = 24.dp)
            .semantics {
                heading()
            }
            .clearAndSetAccessibility(accessibilityInfo),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = title,
            color = colors.textTitle,
            style = typography.headline4,
            textAlign = TextAlign.Center,
            modifier = Modifier.fillMaxWidth()
        )
        // Arrangement.Top adds no spacing, so the gaps between title, message and button come only
        // from these top paddings: 10 dp here and 18 dp for the button.
        Text(
            text = message,
            color = colors.textPrimary,
            style = typography.body1,
            textAlign = TextAlign.Center,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 10.dp)
        )
        // The button is not stretched to full width, so it sits centred through the column's
        // horizontal alignment.
        NewsOutlinedTextImageButton(
            button = button,
            modifier = Modifier.padding(top = 18.dp)
        )
    }
}
