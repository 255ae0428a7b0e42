/*
 * Renders the article screen's top app bar from an AcNavigationBarViewModel. ArticleTopAppBar
 * observes the view model once as Compose State and hands that State to four slot composables: the
 * navigation button, the logo, the title row and the font-size action. AppBarLayout wraps each
 * slot in a Box tagged with a layoutId and padded by IconPadding. ArticleTopAppBarMeasurePolicy
 * then uses those ids to measure and position the slots. The slots read the current view model
 * through the viewModel extension on State.
 */
package com.evtara.media.articles.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.evtara.media.articles.ui.theme.ArticleTheme
import com.evtara.media.articles.ui.vmd.HiddenAsGone
import com.evtara.media.articles.viewmodel.main.AcNavigationBarViewModel
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.LocalImage
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDButton
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDImage
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDText

/**
 * Upper bound on the bar's height, applied through heightIn, so the measure policy centers each
 * slot vertically within at most this height.
 */
internal val AppBarHeight = 52.dp
/**
 * Gap AppBarLayout adds on the outer edge of the side slots and on both sides of the logo and
 * title; it counts toward each slot's measured width.
 */
internal val IconPadding = 4.dp

@Composable
fun ArticleTopAppBar(
    model: AcNavigationBarViewModel,
    modifier: Modifier = Modifier
) {
    // Observed once here and passed to every slot, so they all read the same State object.
    val state = model.observeAsState()
    AppBarLayout(
        modifier = modifier
            .heightIn(max = AppBarHeight)
            .background(ArticleTheme.colors.primaryBackground),
        title = { TitleRow(state) },
        navigationIcon = { NavigationIcon(state) },
        logo = { Logo(state) },
        actionIcons = { ActionIcons(state) }
    )
}

@Composable
private fun NavigationIcon(
    state: State<AcNavigationBarViewModel>
) {
    // The button's content lambda draws only the image from the navigation button's content.
    VMDButton(
        model = state.viewModel.navigationButton,
        modifier = Modifier
            .padding(start = 24.dp)
            .size(18.dp)
    ) { content ->
        LocalImage(imageResource = content.image)
    }
}

@Composable
private fun Logo(
    state: State<AcNavigationBarViewModel>
) {
    VMDImage(
        model = state.viewModel.logo,
        modifier = Modifier
            .height(22.dp)
            .padding(horizontal = 16.dp)
    )
}

@Composable
private fun ActionIcons(
    state: State<AcNavigationBarViewModel>,
) {
    ArticleFontSizeButton(
        model = state.viewModel,
        modifier = Modifier.padding(end = 24.dp)
    )
}

@Composable
private fun TitleRow(
    state: State<AcNavigationBarViewModel>
) {
    // Fills the full bar height, so CenterVertically lines up the optional image, the title text
    // and the shimmer against each other; the 2dp top padding shifts them down slightly.
    Row(
        modifier = Modifier
            .fillMaxHeight()
            .padding(top = 2.dp)
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The image slot is wrapped in HiddenAsGone keyed to the view model's image.
        HiddenAsGone(state.viewModel.image) {
            ImageContent(state)
        }
        // Limited to a single line with an ellipsis, so a long title is cut at whatever width the
        // measure policy grants the title slot.
        VMDText(
            model = state.viewModel.title,
            color = ArticleTheme.colors.appBarText,
            fontSize = 16.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = ArticleTheme.typography.alternateBold
        )
        // The placeholder is wrapped in HiddenAsGone keyed to the view model's loadingShimmer.
        HiddenAsGone(state.viewModel.loadingShimmer) {
            ComposableSingletonsArticleTopAppBarKt.shimmerPlaceholderLambda()
        }
    }
}

@Composable
private fun ImageContent(
    state: State<AcNavigationBarViewModel>
) {
    VMDImage(
        model = state.viewModel.image,
        modifier = Modifier.size(20.dp)
    )
}

@Composable
private fun AppBarLayout(
    modifier: Modifier = Modifier,
    title: @Composable () -> Unit = {},
    navigationIcon: @Composable () -> Unit = {},
    logo: @Composable () -> Unit = {},
    actionIcons: @Composable () -> Unit = {}
) {
    // The layout ids must match the strings that ArticleTopAppBarMeasurePolicy looks up with
    // first, which throws if an id is absent; lookup is by id, so the order of the Boxes does not
    // matter.
    Layout(
        content = {
            Box(Modifier.layoutId("navigationIcon").padding(start = IconPadding)) { navigationIcon() }
            Box(Modifier.layoutId("logo").padding(horizontal = IconPadding)) { logo() }
            Box(Modifier.layoutId("title").padding(horizontal = IconPadding)) { title() }
            Box(Modifier.layoutId("actionIcons").padding(end = IconPadding)) { actionIcons() }
        },
        modifier = modifier,
        measurePolicy = ArticleTopAppBarMeasurePolicy
    )
}

/**
 * Shorthand the slots use to read the current view model from the observed State.
 */
private val State<AcNavigationBarViewModel>.viewModel get() = value
