package com.evtara.media.feed.android.ui.internal.component

import androidx.compose.foundation.BorderStroke
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.evtara.media.feed.android.ui.theme.FeedTheme
import com.dralanor.pilot.components.PilotButton
import androidx.compose.material3.OutlinedButton as MaterialOutlinedButton

/**
 * A feed action (retry...) drawn as an outlined button with its title.
 */
@Composable
internal fun OutlinedButton(
    content: PilotButton<String>,
    modifier: Modifier = Modifier,
) {
    val title by content.content.collectAsState()
    val enabled by content.isEnabled.collectAsState()
    MaterialOutlinedButton(
        onClick = content.action,
        enabled = enabled,
        modifier = modifier,
        border = BorderStroke(1.dp, FeedTheme.colors.primaryBorder),
    ) {
        Text(text = title, color = FeedTheme.colors.primaryText, style = FeedTheme.typography.alternateBold)
    }
}
