/*
 * Renders a list of author view models as avatar, name and title blocks whose arrangement depends
 * on the window width. ArticleAuthorList passes each element to ArticleAuthor inside
 * ResponsiveAuthorLayout, which supplies the modifier each item must use: an equal weight on wide
 * windows and full width otherwise. ArticleAuthor reads its state through observeAsState and adds
 * a click handler only when the model provides one.
 */
package com.evtara.media.articles.home

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.evtara.media.articles.ui.components.AcSizedImage
import com.evtara.media.articles.ui.theme.ArticleTheme
import com.evtara.media.articles.ui.vmd.HiddenAsGone
import com.evtara.media.articles.viewmodel.author.AcAuthorViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDText

@Composable
fun ArticleAuthorList(model: VMDListViewModel<AcAuthorViewModel>, modifier: Modifier = Modifier) {
    // The layout chooses contentModifier, and each author applies it to its outermost Row so that
    // the weight or the full width takes effect.
    ResponsiveAuthorLayout(modifier = modifier) { contentModifier ->
        model
            .elements
            .forEach {
                ArticleAuthor(model = it, modifier = contentModifier)
            }
    }
}

@Composable
fun ArticleAuthor(model: AcAuthorViewModel, modifier: Modifier = Modifier) {
    // Reading the state through observeAsState ties this composable's recomposition to changes in
    // the author view model.
    val viewModel = model.observeAsState()
    val author = viewModel.value
    val onClick = author.onClick
    Row(
        modifier = if (onClick == null) {
            modifier
        } else {
            modifier.clickable(onClick = onClick)
        },
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        HiddenAsGone(viewModel.value.image) {
            AcSizedImage(
                model = viewModel.value.image,
                modifier = Modifier
                    .size(40.dp)
                    .clip(CircleShape),
                contentScale = ContentScale.Crop
            )
        }
        Column(
            verticalArrangement = Arrangement.spacedBy(2.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.Start
        ) {
            HiddenAsGone(viewModel.value.name) {
                VMDText(
                    viewModel = viewModel.value.name,
                    color = ArticleTheme.colors.primaryText,
                    fontSize = 16.sp,
                    style = ArticleTheme.typography.alternateBold
                )
            }
            HiddenAsGone(viewModel.value.title) {
                VMDText(
                    viewModel = viewModel.value.title,
                    color = ArticleTheme.colors.primaryText,
                    fontSize = 14.sp,
                    style = ArticleTheme.typography.primary
                )
            }
        }
    }
}

// Lays the content out in a row on wide windows and in a column otherwise.
@Composable
fun ResponsiveAuthorLayout(
    modifier: Modifier = Modifier,
    content: @Composable (Modifier) -> Unit
) {
    // containerSize is in pixels, so it is converted with the current density before the
    // comparison: for example, 1200 px at density 2.0 becomes 600 dp.
    val screenWidth = with(LocalDensity.current) {
        LocalWindowInfo.current.containerSize.width.toDp()
    }
    if (screenWidth >= ArticleTheme.dimensions.tablet10InchesPortrait) {
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            // weight is a RowScope modifier that gives every author an equal share of the row
            // width, and it only works on direct children of this Row.
            content(Modifier.weight(1f))
        }
    } else {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            content(Modifier.fillMaxWidth())
        }
    }
}
