/*
 * Provides two small composables: snackbar content that passes the SnackbarData straight to
 * AcSnackbar, and a Close icon.
 */
package com.evtara.media.articles.ui.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable

import com.evtara.media.articles.localization.AcKWordTranslation
import com.evtara.media.articles.ui.theme.ArticleTheme
import com.dralanor.trikot.kword.KWord

@Composable
internal fun SnackbarContent(data: SnackbarData) {
    AcSnackbar(data)
}

@Composable
internal fun CloseIconContent() {
    // The icon is tinted with the theme's primaryImageTintColor, and its accessibility label is
    // the localized close text looked up through KWord.
    Icon(
        imageVector = Icons.Filled.Close,
        contentDescription = KWord.get(AcKWordTranslation.AC_CLOSE),
        tint = ArticleTheme.colors.primaryImageTintColor,
    )
}
