/*
 * Draws the gallery error state from an AcGalleryPageContent.Error. A dark header band shows the
 * placeholder image at the gallery aspect ratio. Below it, a panel with rounded top corners takes
 * the remaining height and centres the error image, message and retry button. Colours, radii,
 * margins and the aspect ratio all come from ArticleTheme, and the button label is the shared
 * lambda in ComposableSingletonsGalleryPageErrorKt.
 */
package com.evtara.media.articles.ui.gallery

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.evtara.media.articles.ui.theme.ArticleTheme
import com.evtara.media.articles.viewmodel.gallery.AcGalleryPageContent
import com.dralanor.pilot.components.PilotButton
import com.dralanor.pilot.components.ui.PilotButton as PilotButtonComposable
import com.dralanor.pilot.components.ui.pilotImageResourcePainter

@Composable
fun GalleryPageError(error: AcGalleryPageContent.Error, modifier: Modifier = Modifier) {
  // The panel below fills whatever height this column has left after the header, so modifier
  // should give the column a bounded height.
  Column(modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
    Box(
        Modifier.fillMaxWidth().background(ArticleTheme.colors.darkBackground),
        Alignment.TopStart,
    ) {
      // Width comes from galleryContentWidthModifier and height from the theme aspect ratio, which
      // is width over height: a ratio of 1.5 at 300 dp wide gives 200 dp tall.
      Image(painter = pilotImageResourcePainter(error.placeholderImage.imageResource),
          contentDescription = error.placeholderImage.contentDescription,
          Modifier.galleryContentWidthModifier().align(Alignment.Center).aspectRatio(
              ArticleTheme.dimensions.galleryAspectRatio))
    }
    // The background is applied before the padding, so it spans the full width while the children
    // keep the horizontal margins.
    Column(Modifier.fillMaxWidth().weight(1f).background(ArticleTheme.colors.primaryBackground,
        RoundedCornerShape(topStart = ArticleTheme.dimensions.contentRoundedCorners,
        topEnd = ArticleTheme.dimensions.contentRoundedCorners)).padding(horizontal =
        ArticleTheme.dimensions.horizontalMargin), Arrangement.spacedBy(24.dp,
        Alignment.CenterVertically), Alignment.CenterHorizontally) {
      // Unlike the header image, this one is drawn at its intrinsic size.
      Image(painter = pilotImageResourcePainter(error.image.imageResource),
          contentDescription = error.image.contentDescription)
      // The 32 dp inset on each side sits inside the panel margin, so long messages wrap narrower
      // than the panel.
      Text(text = error.message, Modifier.fillMaxWidth().padding(horizontal = 32.dp), style =
          TextStyle(color = ArticleTheme.colors.primaryText, fontSize = 18.sp, lineHeight =
          24.sp, fontWeight = FontWeight.Medium, textAlign = TextAlign.Center))
      // sizeIn sets only minimums of 192 by 40 dp, so a longer label can still widen the button.
      RetryButton(error.retryButton,
          Modifier.sizeIn(minWidth = 192.dp, minHeight = 40.dp))
    }
  }
}

@Composable
private fun RetryButton(button: PilotButton<String>, modifier: Modifier = Modifier) {
  // The clip comes before the background, so the fill and anything the button draws after it stay
  // inside the 4 dp rounded corners.
  PilotButtonComposable(button, modifier.clip(RoundedCornerShape(4.dp)).background(ArticleTheme.colors.secondaryBackground,
      RoundedCornerShape(4.dp)),
      ComposableSingletonsGalleryPageErrorKt.retryLabelLambda)
}
