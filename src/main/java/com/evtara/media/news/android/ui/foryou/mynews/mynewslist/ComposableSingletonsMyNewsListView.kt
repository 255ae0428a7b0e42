package com.evtara.media.news.android.ui.foryou.mynews.mynewslist

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.evtara.media.news.android.ui.shared.components.NewsSelectableButton
import com.evtara.media.news.viewmodel.components.content.NewsSelectedTextContent
import com.dralanor.pilot.components.PilotButton

/**
 * Row item content that renders a single selectable button.
 */
internal val newsSelectableButtonLambda: @Composable RowScope.(Int, PilotButton<NewsSelectedTextContent>) -> Unit =
    { _, button ->
        NewsSelectableButton(button)
    }
