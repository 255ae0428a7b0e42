/*
 * Defines a shared row item lambda that renders one filter PilotButton as a NewsSelectableButton
 * at least 46dp wide.
 */
package com.evtara.media.news.android.ui.search

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.evtara.media.news.android.ui.shared.components.NewsSelectableButton
import com.evtara.media.news.viewmodel.components.content.NewsSelectedTextContent
import com.dralanor.pilot.components.PilotButton

/**
 * The Int argument is discarded, so what is drawn depends only on the PilotButton passed in; the
 * 46dp minimum lets short labels still get a wider button.
 */
internal val filterButtonItem: @Composable RowScope.(Int, PilotButton<NewsSelectedTextContent>) -> Unit = { _, button ->
    NewsSelectableButton(button, Modifier.widthIn(min = 46.dp))
}
