/*
 * Renders article corrections as a vertical stack of bordered cards, with 16dp between cards. Each
 * card observes its own item view model and shows that model's title and description texts. A
 * narrow bar in the primary colour runs down each card's leading edge. The Box is sized to the
 * height of its text content, and the bar stretches to fill that height.
 */
package com.evtara.media.articles.home

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.evtara.media.articles.ui.theme.ArticleTheme
import com.evtara.media.articles.viewmodel.correction.AcCorrectionItemViewModel
import com.evtara.media.utils.extensions.mergeDescendants
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.material3.VMDText

@Composable
fun ArticleCorrectionsView(
    list: List<AcCorrectionItemViewModel>,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // Cards appear in list order. An empty list leaves the Column with no children.
        list.forEach {
            ArticleCorrectionItem(it)
        }
    }
}

@Composable
fun ArticleCorrectionItem(
    itemViewModel: AcCorrectionItemViewModel,
    modifier: Modifier = Modifier,
) {
    // The delegated state is read on every access, so this card recomposes whenever the view model
    // publishes a new state.
    val stateVM by itemViewModel.observeAsState()

    // Min intrinsic height gives the Box the text column's height, so the bar's fillMaxHeight
    // matches the card rather than the available space. Clipping with the same 3dp radius as the
    // border rounds the bar's corners to fit the card outline.
    Box(
        modifier = modifier
            .height(IntrinsicSize.Min)
            .clip(RoundedCornerShape(3.dp)),
        contentAlignment = Alignment.TopStart,
    ) {
        // The border is applied before padding, so it outlines the full card. The start inset
        // totals 20dp (16 + 4), which keeps the text clear of the 4dp accent bar drawn over this
        // column.
        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .border(
                        width = 1.dp,
                        color = ArticleTheme.colors.borderPrimary,
                        shape = RoundedCornerShape(3.dp),
                    ).padding(16.dp)
                    .padding(start = 4.dp)
                    .mergeDescendants(),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            VMDText(
                viewModel = stateVM.title,
                color = ArticleTheme.colors.primary,
                fontSize = 18.sp,
                style = ArticleTheme.typography.primaryBold,
            )
            VMDText(
                viewModel = stateVM.description,
                color = ArticleTheme.colors.primaryText,
                fontSize = 14.sp,
                style = ArticleTheme.typography.primary,
            )
        }
        // Accent bar along the leading edge of the card
        Box(
            modifier =
                Modifier
                    .width(4.dp)
                    .fillMaxHeight()
                    .align(Alignment.TopStart)
                    .background(color = ArticleTheme.colors.primary),
        )
    }
}
