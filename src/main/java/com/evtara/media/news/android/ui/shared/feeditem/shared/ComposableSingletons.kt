package com.evtara.media.news.android.ui.shared.feeditem.shared

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

// Row content that renders nothing.
val emptyRowContent: @Composable RowScope.() -> Unit = {}
