/*
 * Supplies every PreviewState entry, in declaration order, so a preview renders once for each
 * state the enum defines.
 */
package com.evtara.media.news.android.ui.preview

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.evtara.media.news.usecase.preview.PreviewState

class StatePreviewProvider : PreviewParameterProvider<PreviewState> {
    override val values: Sequence<PreviewState> = PreviewState.entries.asSequence()
}
