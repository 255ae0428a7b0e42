/*
 * Keeps the retry button's label as one composable lambda stored in an object, so the error page
 * passes the same instance on each call and it is never rebuilt.
 */
package com.evtara.media.articles.ui.gallery

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.evtara.media.articles.ui.theme.ArticleTheme

/**
 * The label's colour is read from ArticleTheme each time the lambda runs, not when the object is
 * created.
 */
internal object ComposableSingletonsGalleryPageErrorKt {
  // Label content of the retry button
  val retryLabelLambda: @Composable BoxScope.(String) -> Unit = { text ->
    Text(text, modifier = Modifier.align(Alignment.Center).padding(ButtonDefaults.ContentPadding), style = TextStyle(color = ArticleTheme.colors.primaryText, fontSize = 12.sp, fontWeight = FontWeight.Medium))
  }
}
