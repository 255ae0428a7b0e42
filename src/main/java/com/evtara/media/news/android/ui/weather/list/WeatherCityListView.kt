/*
 * Draws the editable list of saved weather cities, one row per city, inside a scaffold with
 * pull-to-refresh. WeatherCityListView remembers a top app bar scroll state and hands it, with the
 * view model, down through the scaffold into the body. EditableListBody collects the view model's
 * inEditMode and contentList flows and passes them to EditableListContentView. That list renders
 * each entry through ReorderableRowItem and WeatherCityListRowContent, and reports drag moves back
 * to the view model as from/to positions. Edit mode decides whether rows react to taps or show
 * move handles and delete buttons instead.
 */
@file:OptIn(ExperimentalMaterial3Api::class)
package com.evtara.media.news.android.ui.weather.list

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.unit.dp

import com.evtara.media.news.android.theme.NewsTheme
import com.dralanor.pilot.components.content.PilotLocalImageContent
import com.dralanor.pilot.components.ui.pilotImageResourcePainter
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarState
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.material3.ripple
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextOverflow
import com.evtara.media.news.android.ui.editablelist.EditableListContentView
import com.evtara.media.news.android.ui.editablelist.EditableListScaffold
import com.evtara.media.news.android.ui.shared.PullToRefreshContainer
import com.evtara.media.news.android.ui.shared.components.LoadingImage
import com.evtara.media.news.android.ui.shared.components.LoadingTextView
import com.evtara.media.news.android.ui.shared.newsMaxWidth
import com.evtara.media.news.viewmodel.weather.weathercitylist.WeatherCityListViewModel
import com.evtara.media.news.viewmodel.weather.weathercitylist.content.WeatherCityListRowContent
import com.dralanor.pilot.components.ui.PilotButton
import com.dralanor.pilot.components.ui.PilotLifecycleView
import com.dralanor.pilot.components.ui.extensions.clearAndSetAccessibility
import sh.calvin.reorderable.ReorderableCollectionItemScope

/**
 * Draws a local image 16dp wide, tinted with the theme's imagePrimary colour, so the icon takes
 * its colour from the theme rather than from the resource.
 */
private val cityImageLambda: @Composable BoxScope.(PilotLocalImageContent) -> Unit = { content ->
    Image(
        painter = pilotImageResourcePainter(content.imageResource),
        contentDescription = content.contentDescription,
        modifier = Modifier.width(16.dp),
        colorFilter = ColorFilter.tint(NewsTheme.colors.imagePrimary)
    )
}

/**
 * Lays out one city row: an optional move handle, then name and province, then temperature icon
 * and value, then an optional delete button. All handles and buttons appear only in edit mode.
 */
@Composable
fun WeatherCityListRowContent(
    content: WeatherCityListRowContent,
    inEditMode: Boolean,
    modifier: Modifier = Modifier
) {
    // A minimum height of 40dp keeps rows touchable even when the text is short. The accessibility
    // call comes last, so the whole row is announced with one description, and that description
    // changes with edit mode.
    val clickableOrEditableRowModifier = modifier.heightIn(min = 40.dp)
        .let { rowModifier ->
            // Rows are only tappable outside of edit mode
            if (!inEditMode) {
                // Outside edit mode a tap on the row runs the content's tapAction with a ripple
                // and the button role; in edit mode the row gets no click handler, so taps cannot
                // compete with dragging.
                rowModifier.clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(),
                    role = Role.Button,
                    onClick = content.tapAction
                )
            } else {
                rowModifier
            }
        }
        .clearAndSetAccessibility(if (inEditMode) content.accessibilityInfoInEditingMode else content.accessibilityInfo)

    // Children are spaced 8dp apart and centred vertically, so the 40dp icon and the text column
    // line up on one axis.
    Row(
        modifier = clickableOrEditableRowModifier,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Inside a Row, AnimatedVisibility expands and fades horizontally by default, so the
        // handle slides in and the other children shift right when edit mode turns on.
        AnimatedVisibility(visible = inEditMode) {
            MoveHandleImage(
                content = content,
                animatedVisibilityScope = this
            )
        }
        // weight(1f) gives the name column whatever width the fixed-size children leave over, so a
        // long name is cut off with an ellipsis instead of pushing the temperature off screen.
        Column(
            modifier = Modifier.weight(1f)
                .fillMaxWidth()
                .padding(vertical = 10.dp),
            verticalArrangement = Arrangement.spacedBy(2.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = content.name,
                color = NewsTheme.colors.textPrimary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = NewsTheme.typography.headline5
            )

            Text(
                text = content.province,
                color = NewsTheme.colors.textPrimary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = NewsTheme.typography.caption2
            )
        }

        // The icon has a fixed 40dp square, so rows keep the same layout whether or not the image
        // has loaded yet.
        LoadingImage(
            image = content.temperatureIcon,
            modifier = Modifier.size(40.dp)
        )

        // A minimum width of 40dp with End arrangement right-aligns the temperature. For example,
        // "5°" and "-12°" then end at the same x position in every row.
        Row(
            modifier = Modifier.widthIn(min = 40.dp),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top
        ) {
            LoadingTextView(
                content.temperature,
                color = NewsTheme.colors.textPrimary,
                style = NewsTheme.typography.headline5
            )
        }

        // The delete button enters and leaves with the same horizontal animation as the move
        // handle, at the opposite end of the row.
        AnimatedVisibility(visible = inEditMode) {
            DeleteButton(
                content = content,
                animatedVisibilityScope = this
            )
        }
    }
}

/**
 * Screen entry point. The scroll state is remembered here, outside the lifecycle wrapper, and
 * passed to the scaffold as its state.
 */
@Composable
fun WeatherCityListView(weatherCityListViewModel: WeatherCityListViewModel, modifier: Modifier = Modifier) {
    val topAppBarScrollState = rememberTopAppBarState()
    PilotLifecycleView(weatherCityListViewModel) {
        WeatherCityListScaffold(
            weatherCityListViewModel = weatherCityListViewModel,
            topAppBarScrollState = topAppBarScrollState,
            modifier = modifier
        )
    }
}

/**
 * Nests the list inside pull-to-refresh, with the view model acting as both the editable list
 * model and the refreshable. The refresh indicator is offset by the scaffold's top padding so it
 * appears below the top bar rather than behind it.
 */
@Composable
private fun WeatherCityListScaffold(
    weatherCityListViewModel: WeatherCityListViewModel,
    topAppBarScrollState: TopAppBarState,
    modifier: Modifier = Modifier
) {
    EditableListScaffold(
        model = weatherCityListViewModel,
        modifier = modifier,
        state = topAppBarScrollState
    ) { paddingValues ->
        PullToRefreshContainer(
            refreshable = weatherCityListViewModel,
            indicatorOffset = paddingValues.calculateTopPadding()
        ) {
            EditableListBody(
                paddingValues = paddingValues,
                weatherCityListViewModel = weatherCityListViewModel,
                boxScope = this
            )
        }
    }
}

/**
 * Draws the drag handle 14dp high; its image and description both come from the row content.
 */
@Composable
private fun MoveHandleImage(content: WeatherCityListRowContent, animatedVisibilityScope: AnimatedVisibilityScope) {
    Image(
        painter = pilotImageResourcePainter(content.moveHandle.imageResource),
        contentDescription = content.moveHandle.contentDescription,
        modifier = Modifier.height(14.dp)
    )
}

/**
 * Draws nothing when the row content has no delete button. Otherwise it shows the button's image,
 * with 8dp padding to separate it from the temperature.
 */
@Composable
private fun DeleteButton(content: WeatherCityListRowContent, animatedVisibilityScope: AnimatedVisibilityScope) {
    content.deleteButton?.let {
        PilotButton(
            model = it,
            modifier = Modifier.padding(start = 8.dp)
        ) { image ->
            Image(
                painter = pilotImageResourcePainter(image.imageResource),
                contentDescription = image.contentDescription
            )
        }
    }
}

/**
 * Only the top inset is applied as padding on the column. The bottom inset becomes the list's
 * content padding, so the last row can scroll clear of the bottom bar instead of being cut off.
 */
@Composable
private fun EditableListBody(
    paddingValues: PaddingValues,
    weatherCityListViewModel: WeatherCityListViewModel,
    boxScope: BoxScope
) {
    Column(
        modifier = Modifier
            .padding(top = paddingValues.calculateTopPadding())
            .fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        val inEditModeState = weatherCityListViewModel.inEditMode.collectAsState()
        val contentListState = weatherCityListViewModel.contentList.collectAsState()

        // Reordering is enabled exactly when edit mode is on. Each move forwards the from and to
        // positions unchanged to listItemPositionChange, which must reorder contentList for the
        // rows to stay in their new places.
        EditableListContentView(
            modifier = Modifier.fillMaxWidth(),
            content = contentListState.value,
            reorderEnabled = inEditModeState.value,
            contentPadding = PaddingValues(bottom = paddingValues.calculateBottomPadding()),
            onMove = { from, to ->
                weatherCityListViewModel.listItemPositionChange(from, to)
            }
        ) { _, item ->
            ReorderableRowItem(inEditModeState, item)
        }
    }
}

/**
 * Wraps a row with the news max width and the theme's horizontal margins. Because padding comes
 * before background, the backgroundPrimary fill covers only the area inside the margins.
 */
@Composable
private fun ReorderableCollectionItemScope.ReorderableRowItem(
    inEditModeState: State<Boolean>,
    content: WeatherCityListRowContent
) {
    // The edit mode flag is read from the State here, inside each item, so every row recomposes
    // when edit mode changes.
    val inEditMode = inEditModeState.value
    val modifier = Modifier.newsMaxWidth()

    WeatherCityListRowContent(
        content = content,
        inEditMode = inEditMode,
        modifier = modifier
            .padding(
                start = NewsTheme.dimensions.horizontalMargin,
                end = NewsTheme.dimensions.horizontalMargin
            )
            .background(color = NewsTheme.colors.backgroundPrimary)
    )
}
