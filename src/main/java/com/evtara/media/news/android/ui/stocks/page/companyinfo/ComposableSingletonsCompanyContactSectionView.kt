/*
 * Draws a contact entry as rich text, using the theme's hyperlink colour and body1 style.
 */
package com.evtara.media.news.android.ui.stocks.page.companyinfo

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

import com.evtara.media.news.android.theme.NewsTheme
import com.dralanor.pilot.components.PilotRichText
import com.dralanor.pilot.components.ui.material3.PilotRichText

/**
 * Returns Unit, so the only result is the emitted text.
 */
@Composable fun contactContent(boxScope: BoxScope, textValue: PilotRichText): Unit =
    PilotRichText(textValue, color = NewsTheme.colors.textHyperlink, style = NewsTheme.typography.body1)
