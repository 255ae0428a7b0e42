/*
 * Draws a sponsor row with a caption label followed by a logo image. Each part is passed to
 * HiddenAsGone together with its own view model, so each is handled separately. The logo is the
 * only part that takes taps.
 */
package com.evtara.media.articles.home

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.evtara.media.articles.ui.theme.ArticleTheme
import com.evtara.media.articles.ui.vmd.HiddenAsGone
import com.evtara.media.articles.viewmodel.sponsor.AcSponsorViewModel
import com.dralanor.compose.utils.extensions.clickable
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDImage
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDText

@Composable
fun ArticleSponsorView(
    model: AcSponsorViewModel,
    modifier: Modifier = Modifier
) {
    // The Row gets the theme's horizontal margin on both sides and 16dp on top. Vertical centering
    // lines the 14sp label up with the 27dp-tall logo.
    Row(
        modifier = Modifier.padding(
            start = ArticleTheme.dimensions.horizontalMargin,
            top = 16.dp,
            end = ArticleTheme.dimensions.horizontalMargin
        ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        HiddenAsGone(model.label) {
            VMDText(
                viewModel = model.label,
                color = ArticleTheme.colors.captionText,
                fontSize = 14.sp,
                style = ArticleTheme.typography.primary
            )
        }
        HiddenAsGone(model.logo) {
            // The logo's 10dp start padding sits inside its clickable area, so that gap also
            // triggers model.actionBlock.
            VMDImage(
                model.logo,
                Modifier
                    .padding(start = 10.dp)
                    .height(27.dp)
                    .clickable(model.actionBlock),
            )
        }
    }
}
