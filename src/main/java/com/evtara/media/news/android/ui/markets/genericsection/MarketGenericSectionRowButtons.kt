/*
 * Defines a shared Compose row-item renderer that draws each selectable button of a generic market
 * section at full row height with an equal width share.
 */
package com.evtara.media.news.android.ui.markets.genericsection

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.evtara.media.news.android.ui.shared.components.NewsSelectableButton
import com.evtara.media.news.viewmodel.components.content.NewsSelectedTextContent
import com.dralanor.pilot.components.PilotButton

/**
 * The index is ignored, and weight(1f) on every item splits the row width evenly between buttons.
 */
val rowButtonLambda: @Composable RowScope.(index: Int, item: PilotButton<NewsSelectedTextContent>) -> Unit = { _, item ->
    NewsSelectableButton(item, Modifier.fillMaxHeight().weight(1f))
}
