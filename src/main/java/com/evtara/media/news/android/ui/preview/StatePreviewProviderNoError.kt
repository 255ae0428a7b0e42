/*
 * Supplies only the LOADING and DATA states, in that order, so previews using it skip every other
 * PreviewState entry.
 */
package com.evtara.media.news.android.ui.preview

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.evtara.media.news.usecase.preview.PreviewState

class StatePreviewProviderNoError : PreviewParameterProvider<PreviewState> {
    override val values: Sequence<PreviewState> = sequenceOf(PreviewState.LOADING, PreviewState.DATA)
}
