package com.evtara.media.news.android.ui.editablelist

import androidx.compose.runtime.Composable
import sh.calvin.reorderable.ReorderableCollectionItemScope

// Reorderable item content that draws nothing
internal val emptyReorderableItemContent: @Composable ReorderableCollectionItemScope.(Boolean) -> Unit = {}
