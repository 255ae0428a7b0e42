/*
 * Wraps preview content in NewsTheme and passes it a PreviewsFactory built from the English
 * translation file, so previews render themed and with translated text.
 */
package com.evtara.media.news.android.ui.preview

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.evtara.media.news.android.theme.NewsTheme
import com.evtara.media.news.viewmodel.preview.PreviewsFactory
import com.dralanor.trikot.kword.android.PreviewI18N

@Composable
fun NewsThemePreview(content: @Composable (PreviewsFactory) -> Unit) {
    // remember keeps one factory across recompositions instead of constructing a new one each
    // time.
    val previewFactory = remember {
        PreviewsFactory(PreviewI18N("/home/runner/work/example-app/example-app/common/src/commonMain/resources/translations/translation.en.json"))
    }

    NewsTheme {
        content(previewFactory)
    }
}
