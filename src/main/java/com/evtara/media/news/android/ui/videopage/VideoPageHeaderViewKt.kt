/*
 * Draws a video page header: a row whose column holds the title and an optional description, with
 * an optional share button at the far end. The header's loading flag is passed to both texts, and
 * the column's spacing depends on the screen width.
 */
package com.evtara.media.news.android.ui.videopage

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.evtara.media.news.android.theme.NewsTheme
import com.evtara.media.news.android.ui.shared.components.LoadingTextView
import com.evtara.media.news.viewmodel.videopage.VideoPageHeader
import com.dralanor.compose.utils.valueWithWidthThresholds
import com.dralanor.pilot.components.ui.PilotButton

@Composable
fun VideoPageHeaderView(header: VideoPageHeader, modifier: Modifier = Modifier, values: PaddingValues = PaddingValues()) {
    // Background comes before padding in the modifier chain, so the colour also fills the padded
    // area.
    Row(modifier = modifier
        .background(NewsTheme.colors.backgroundDataAndHighlight)
        .padding(values),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.Top){
        // weight(1f) makes the column take all the width the share button leaves. Its spacing is
        // picked by valueWithWidthThresholds from the pairs tablet10InchesPortrait to 8.dp and
        // 0.dp to 4.dp.
        Column(modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(valueWithWidthThresholds((NewsTheme.dimensions.tablet10InchesPortrait to 8.dp), (0.dp to 4.dp))),
            horizontalAlignment = Alignment.Start) {
            titleText(text = header.title, isLoading = header.isLoading)
            descriptionText(text = header.description, isLoading = header.isLoading)
        }
        // The button appears only when sharedButton is non-null. Its icon has a null
        // contentDescription.
        header.sharedButton?.let {
            PilotButton(it) { Image(painter = painterResource(id = com.dralanor.trikot.streams.R.drawable.ic_share), contentDescription = null) }
        }
    }
}

@Composable
fun titleText(text: String, isLoading: Boolean, modifier: Modifier = Modifier) {
    LoadingTextView(text, isLoading, modifier, color = NewsTheme.colors.textPrimary, style = NewsTheme.typography.headline3)
}

@Composable
fun descriptionText(text: String?, isLoading: Boolean, modifier: Modifier = Modifier) {
    // A null description emits nothing, so no spacing gap is added under the title.
    if (text != null) {
        LoadingTextView(text, isLoading, modifier, color = NewsTheme.colors.textPrimary, style = NewsTheme.typography.body2)
    }
}
