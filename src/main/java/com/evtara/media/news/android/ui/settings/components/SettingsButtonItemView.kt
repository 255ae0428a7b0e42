/*
 * Draws a settings button by passing the button content to PilotButton and filling its slot with a
 * row: text on the left and an optional tinted icon on the right. The slot lambda receives a
 * PilotTextImageContent and runs in BoxScope, so ButtonItemContent is a BoxScope extension that
 * can align itself in that box.
 */
package com.evtara.media.news.android.ui.settings.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp

import com.evtara.media.news.android.theme.NewsTheme
import com.evtara.media.news.viewmodel.settings.sections.SettingsSectionItemContent
import com.dralanor.pilot.components.content.PilotTextImageContent
import com.dralanor.pilot.components.ui.PilotButton
import com.dralanor.pilot.components.ui.pilotImageResourcePainter

@Composable
fun SettingsButtonItemView(
    button: SettingsSectionItemContent.Button,
    modifier: Modifier = Modifier,
    values: PaddingValues = PaddingValues(),
) {
    PilotButton(button, modifier) {
        // Only the inner row gets values as padding; the modifier goes to PilotButton itself.
        ButtonItemContent(values, it)
    }
}

@Composable
private fun BoxScope.ButtonItemContent(values: PaddingValues, content: PilotTextImageContent) {
    Row(
        modifier =
            Modifier
                .height(IntrinsicSize.Min)
                .fillMaxWidth()
                .align(Alignment.CenterStart)
                .padding(values),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the text all the width the image leaves, which pushes the image to the
        // end; with a null image the text fills the row.
        SettingTextItemView(content.text, Modifier.weight(1f))
        content.image?.let {
            Image(
                painter = pilotImageResourcePainter(it.imageResource),
                contentDescription = null,
                modifier =
                    Modifier
                        .fillMaxHeight()
                        .padding(vertical = 4.dp),
                contentScale = ContentScale.FillHeight,
                colorFilter = ColorFilter.tint(NewsTheme.colors.textPrimary),
            )
        }
    }
}
