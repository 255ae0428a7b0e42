/*
 * Feeds Compose previews both Boolean values, true then false, so each annotated preview renders
 * twice.
 */
package com.evtara.media.news.android.ui.preview

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

class BooleanPreviewProvider : PreviewParameterProvider<Boolean> {
    override val values: Sequence<Boolean> = sequenceOf(true, false)
}
