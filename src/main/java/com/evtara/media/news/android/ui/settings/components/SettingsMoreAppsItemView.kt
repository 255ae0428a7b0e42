/*
 * Lays out the more-apps entries as a horizontally scrolling row. Each app is wrapped in
 * PilotButton and drawn as its image with a rounded shadow.
 */
package com.evtara.media.news.android.ui.settings.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.dp

import com.evtara.media.news.viewmodel.settings.sections.SettingsSectionItemContent
import com.dralanor.pilot.components.ui.PilotButton
import com.dralanor.pilot.components.ui.pilotImageResourcePainter

@Composable
fun SettingsMoreAppsItemView(
    apps: SettingsSectionItemContent.MoreApps,
    modifier: Modifier = Modifier,
    values: PaddingValues = PaddingValues(),
) {
    Row(
        modifier =
            modifier
                .fillMaxWidth()
                .horizontalScroll(rememberScrollState())
                .padding(values),
        horizontalArrangement = Arrangement.spacedBy(30.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        apps.items.forEach { app ->
            PilotButton(
                app,
                Modifier,
            ) {
                Image(
                    painter = pilotImageResourcePainter(it.imageResource),
                    contentDescription = it.contentDescription,
                    modifier =
                        Modifier
                            .shadow(
                                elevation = 4.dp,
                                shape = RoundedCornerShape(8.dp),
                                clip = true,
                            ),
                )
            }
        }
    }
}
