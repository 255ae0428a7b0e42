/*
 * Draws a full-width tappable footer row of link text followed by a small tinted chevron icon,
 * both taken from the footer content. Tapping the row calls the content's action directly.
 */
package com.evtara.media.feed.android.ui.internal.pagefeed

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import com.evtara.media.feed.android.ui.theme.FeedTheme
import com.evtara.media.feed.viewmodel.content.FooterLinkContent
import com.dralanor.pilot.components.ui.pilotImageResourcePainter

@Composable
public fun SimpleListFooterView(
    content: FooterLinkContent,
    isPreviewEnable: Boolean,
    modifier: Modifier = Modifier
) {
    // When isPreviewEnable is true the clickable modifier is disabled, so taps never invoke
    // content.action, though the row still carries the Button role.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(enabled = !isPreviewEnable, role = Role.Button, onClick = content.action),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = content.text,
            color = FeedTheme.colors.primaryText,
            style = FeedTheme.typography.alternateBold
        )

        // The chevron is tinted with brandText while the label uses primaryText. Its content
        // description comes from the chevron content, and it sits 6.dp after the text because of
        // spacedBy.
        Image(
            painter = pilotImageResourcePainter(content.chevron.imageResource),
            contentDescription = content.chevron.contentDescription,
            modifier = Modifier.size(14.dp),
            colorFilter = ColorFilter.tint(FeedTheme.colors.brandText)
        )
    }
}
