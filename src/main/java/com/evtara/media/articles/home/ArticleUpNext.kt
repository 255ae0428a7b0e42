/*
 * Draws the up-next strip: a bold label above a horizontally scrolling row of cards, each pairing
 * a cropped 16:9 thumbnail with an ellipsized title. ArticleUpNext observes the list view model
 * and passes its current value to ArticleList, where VMDLazyRow lays out one card per item.
 * Tapping a card runs that item's actionBlock.
 */
package com.evtara.media.articles.home

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.evtara.media.articles.ui.components.AcSizedImage
import com.evtara.media.articles.ui.theme.ArticleTheme
import com.evtara.media.articles.viewmodel.image.AcResizableImageViewModel
import com.evtara.media.articles.viewmodel.upNext.AcUpNextItemViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDLazyRow
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDText

@Composable
fun ArticleUpNext(
    labelViewModel: VMDTextViewModel,
    articleListViewModel: VMDListViewModel<AcUpNextItemViewModel>,
    modifier: Modifier = Modifier,
) {
    // Observing as state makes the column recompose when the list view model changes, so the row
    // always gets the latest value.
    val articleListViewModelState = articleListViewModel.observeAsState()

    Column(
        modifier = modifier.padding(vertical = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The label is inset only at the start, matching the row's content padding, and sits 4dp
        // above the cards.
        VMDText(
            modifier = Modifier.padding(
                start = ArticleTheme.dimensions.horizontalMargin,
                top = 0.dp,
                end = 0.dp,
                bottom = 4.dp,
            ),
            viewModel = labelViewModel,
            color = ArticleTheme.colors.primaryText,
            fontSize = 14.sp,
            lineHeight = 16.sp,
            style = ArticleTheme.typography.primaryBold,
        )
        ArticleList(
            model = articleListViewModelState.value,
        )
    }
}

@Composable
private fun ArticleList(model: VMDListViewModel<AcUpNextItemViewModel>) {
    // The horizontal content padding equals the label's start margin, so the first card lines up
    // under the label and the last one can scroll clear of the edge.
    VMDLazyRow(
        sourceProvider = model,
        contentPadding = PaddingValues(horizontal = ArticleTheme.dimensions.horizontalMargin),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) { item ->
        // Each next article: its picture beside its title; a tap opens it.
        Row(
            modifier = Modifier.height(90.dp).width(300.dp).clickable(onClick = item.actionBlock),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The image fills the 90dp card height, so at 16:9 it is 160dp wide, leaving 300 − 160
            // − 12 = 128dp for the title.
            ArticleImage(item.image)
            // weight(1f) gives the title only the width left after the image, so long titles
            // ellipsize instead of pushing the image out.
            ArticleDescription(item.description, Modifier.weight(1f))
        }
    }
}

@Composable
internal fun ArticleDescription(model: VMDTextViewModel, modifier: Modifier = Modifier) {
    // No maxLines is set, so the ellipsis appears only when the text overflows the height it is
    // given.
    VMDText(
        viewModel = model,
        color = ArticleTheme.colors.primaryText,
        fontSize = 14.sp,
        modifier = modifier,
        overflow = TextOverflow.Ellipsis,
        style = ArticleTheme.typography.alternateBold,
    )
}

@Composable
internal fun ArticleImage(
    model: AcResizableImageViewModel,
) {
    // Crop fills the rounded 16:9 box, trimming images of any other ratio instead of letterboxing
    // them.
    AcSizedImage(
        model = model,
        modifier = Modifier
            .fillMaxHeight()
            .clip(RoundedCornerShape(6.dp))
            .aspectRatio(16f / 9f),
        contentScale = ContentScale.Crop,
    )
}
