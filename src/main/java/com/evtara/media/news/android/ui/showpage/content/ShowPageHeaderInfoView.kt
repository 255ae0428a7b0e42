/*
 * Renders the header block of a show page from a ShowPageItem.HeaderInfo: on wide screens an image
 * sits beside a text column, otherwise only the text column is drawn. The column stacks an
 * optional watch-latest outlined button above an optional subheadline and about text. All three
 * switch to a loading presentation while headerInfo.isLoading is true. The button takes its click
 * handler from the PilotButton action and its icon and label from a content state it collects. A
 * preview pulls the first HeaderInfo item out of a preview show-page state and renders it with
 * this view.
 */
package com.evtara.media.news.android.ui.showpage.content

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import com.evtara.media.news.android.theme.NewsTheme
import com.evtara.media.news.android.ui.preview.DevicePreviews
import com.evtara.media.news.android.ui.preview.NewsThemePreview
import com.evtara.media.news.android.ui.preview.StatePreviewProvider
import com.evtara.media.news.android.ui.shared.components.LoadingTextView
import com.evtara.media.news.usecase.preview.PreviewState
import com.evtara.media.news.viewmodel.preview.PreviewsFactory
import com.evtara.media.news.viewmodel.showpage.ShowPageContent
import com.evtara.media.news.viewmodel.showpage.ShowPageItem
import com.dralanor.compose.utils.valueWithWidthThresholds
import com.dralanor.pilot.components.PilotButton
import com.dralanor.pilot.components.content.PilotTextImageContent
import com.dralanor.pilot.components.ui.coil3.PilotRemoteImage
import com.dralanor.pilot.components.ui.pilotImageResourcePainter

@DevicePreviews
@Composable
private fun PreviewShowPageHeaderInfoView(
    @PreviewParameter(StatePreviewProvider::class) state: PreviewState,
) = NewsThemePreview { previewsFactory: PreviewsFactory ->
    val showPageState = previewsFactory.showPage(state)
    // The cast requires the preview content to be ShowPageContent.Data, and first throws if no
    // HeaderInfo item is in the list, so each preview state must supply one.
    val content by showPageState.content.collectAsState()
    val data = content as ShowPageContent.Data
    val headerInfo = data.items.first { it is ShowPageItem.HeaderInfo } as ShowPageItem.HeaderInfo

    ShowPageHeaderInfoView(headerInfo)
}

@Composable
internal fun ShowPageHeaderInfoView(
    headerInfo: ShowPageItem.HeaderInfo,
    modifier: Modifier = Modifier,
    padding: PaddingValues = PaddingValues(horizontal = 0.dp, vertical = 0.dp),
) {
    // One flag drives both whether the image is shown and how the text column is padded; the
    // tablet10InchesPortrait threshold maps to true and the 0.dp entry maps to false.
    val isBigTablet = valueWithWidthThresholds(
        NewsTheme.dimensions.tablet10InchesPortrait to true,
        0.dp to false,
    )

    Row(
        modifier = modifier.heightIn(min = 16.dp).padding(padding),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // Show image only in case of tablet
        if (isBigTablet) {
            // The image and the text column both take weight 1f, so they split the row evenly: a
            // 600dp row minus the 16dp spacing gives each 292dp. aspectRatio then derives the
            // image height from that width.
            PilotRemoteImage(
                imageContent = headerInfo.image,
                modifier = Modifier.weight(1f).aspectRatio(NewsTheme.dimensions.defaultThumbnailImageRatio)
                    .clip(RoundedCornerShape(12.dp)),
            )
        }

        Column(
            modifier = if (isBigTablet) {
                // On tablets the extra 12dp of vertical padding pushes the text down from the top
                // edge it shares with the image; on phones the column starts flush.
                Modifier.weight(1f).padding(vertical = 12.dp)
            } else Modifier.weight(1f),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // Watch Latest
            headerInfo.watchLatestButton?.let { watchLatestButton ->
                WatchLatestButton(
                    watchLatestButton,
                    isLoading = headerInfo.isLoading
                )
            }

            // This inner column spaces the two texts 6dp apart, tighter than the 16dp that
            // separates them from the button.
            Column(
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.spacedBy(6.dp),
            ) {
                // Null texts are skipped entirely instead of taking up space. Each shown text gets
                // the same loading flag as the button.
                headerInfo.subheadline?.let { title ->
                    LoadingTextView(
                        text = title,
                        isLoading = headerInfo.isLoading,
                        color = NewsTheme.colors.textPrimary,
                        style = NewsTheme.typography.headline5,
                    )
                }

                headerInfo.about?.let { text ->
                    LoadingTextView(
                        text = text,
                        isLoading = headerInfo.isLoading,
                        color = NewsTheme.colors.textPrimary,
                        style = NewsTheme.typography.body1,
                    )
                }
            }
        }
    }
}

@Composable
private fun WatchLatestButton(
    button: PilotButton<PilotTextImageContent>,
    isLoading: Boolean,
    modifier: Modifier = Modifier,
) {
    val action = button.action
    val shape = RoundedCornerShape(8.dp)
    val border = BorderStroke(1.dp, NewsTheme.colors.borderButton)
    val contentPadding = PaddingValues(horizontal = 16.dp, vertical = 10.dp)

    // IntrinsicSize.Min fixes the button content height to its smallest intrinsic height, so the
    // icon's fillMaxHeight matches the label instead of growing without bound.
    OutlinedButton(
        modifier = modifier.fillMaxWidth().height(IntrinsicSize.Min),
        onClick = action,
        shape = shape,
        border = border,
        contentPadding = contentPadding,
    ) {
        // Content
        if (isLoading) {
            // While loading, the content state is not collected, so neither icon nor label is
            // drawn.
            CircularProgressIndicator(
                modifier = modifier,
                color = NewsTheme.colors.brandColor,
            )
        } else {
            // Collecting the content state recomposes the button whenever a new text or image is
            // emitted.
            val buttonContent by button.content.collectAsState()
            // Props Icon
            buttonContent.image?.let {
                // The icon fills the intrinsic row height minus 5dp at the top and bottom.
                // FillHeight scaling sets its width from that height, and it is tinted with the
                // theme's primary image color.
                Image(
                    painter = pilotImageResourcePainter(it.imageResource),
                    contentDescription = it.contentDescription,
                    modifier = Modifier.fillMaxHeight().padding(vertical = 5.dp),
                    contentScale = ContentScale.FillHeight,
                    colorFilter = ColorFilter.tint(NewsTheme.colors.imagePrimary),
                )
            }
            // Props Text
            Text(
                text = buttonContent.text,
                modifier = Modifier.padding(start = 10.dp),
                color = NewsTheme.colors.textPrimary,
                style = NewsTheme.typography.headline3,
            )
        }
    }
}
