/*
 * Renders the section-customisation screen from a flow of CustomizeSectionsContent. The public
 * view collects the flow and crossfades between an error view and an editable list. The private
 * overload feeds each list row to RowView, which draws either a heading or a toggleable section
 * entry. Each section entry turns a nullable selection flag into a tri-state checkbox and shows a
 * move handle, a loading-aware name and an optional icon button. The caller's contentPadding is
 * split: its vertical part goes to the list and its horizontal part to each row, so the list
 * scrolls edge to edge while rows stay inset.
 */
package com.evtara.media.news.android.ui.section.customize

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.height
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dralanor.pilot.components.PilotButton
import com.dralanor.pilot.components.content.PilotLocalImageContent
import com.dralanor.pilot.components.ui.PilotButton
import com.dralanor.pilot.components.ui.pilotImageResourcePainter
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.selection.triStateToggleable
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.state.ToggleableState
import com.evtara.media.news.android.common.NewsStateCrossfade
import com.evtara.media.news.android.theme.NewsTheme
import com.evtara.media.news.android.ui.editablelist.EditableListContentView
import com.evtara.media.news.android.ui.shared.NewsErrorView
import com.evtara.media.news.android.ui.shared.NewsHorizontalDivider
import com.evtara.media.news.android.ui.shared.components.LoadingTextView
import com.evtara.media.news.android.ui.shared.newsMaxWidth
import com.evtara.media.news.viewmodel.section.customize.CustomizeSectionItemContent
import com.evtara.media.news.viewmodel.section.customize.CustomizeSectionsContent
import com.evtara.media.utils.extensions.horizontal
import com.evtara.media.utils.extensions.vertical
import com.dralanor.pilot.components.ui.extensions.clearAndSetAccessibility
import kotlinx.coroutines.flow.StateFlow

/**
 * Draws the image 14dp tall, or nothing at all when content is null; that empty case is how
 * AnimatedContent below shows an absent move handle.
 */
@Composable
internal fun animatedImageContent(scope: AnimatedContentScope, content: PilotLocalImageContent?) {
    content?.let {
        Image(
            painter = pilotImageResourcePainter(it.imageResource),
            contentDescription = it.contentDescription,
            modifier = Modifier.height(14.dp),
        )
    }
}

/**
 * Sized with minimumInteractiveComponentSize, so an icon drawn inside a button gets at least the
 * material3 minimum touch target wherever that minimum is enforced.
 */
@Composable
private fun boxImageContent(scope: BoxScope, content: PilotLocalImageContent) {
    with(scope) {
        Image(
            painter = pilotImageResourcePainter(content.imageResource),
            contentDescription = content.contentDescription,
            modifier = Modifier.minimumInteractiveComponentSize(),
        )
    }
}

/**
 * Renders nothing for a null button; otherwise the button's content lambda runs with a BoxScope
 * receiver, which is handed on to boxImageContent.
 */
@Composable
internal fun pilotButtonContent(button: PilotButton<PilotLocalImageContent>?) {
    button?.let {
        PilotButton(button) { imageContent ->
            boxImageContent(this, imageContent)
        }
    }
}

/**
 * Composable that renders a [CustomizeSectionsContent] as provided by a StateFlow.
 *
 * This view displays the current content from the provided [flow]. It renders either
 * the editable list of rows or an error view.
 *
 * @param flow The StateFlow that emits [CustomizeSectionsContent].
 * @param modifier The Modifier to be applied to the view, allowing for styling, padding, etc.
 */
@Composable
public fun CustomizeSectionsContentView(
    flow: StateFlow<CustomizeSectionsContent>,
    modifier: Modifier = Modifier,
    onMove: (fromIndex: Int, toIndex: Int) -> Unit = { _, _ -> },
    listState: LazyListState = rememberLazyListState(),
    contentPadding: PaddingValues = PaddingValues(),
    isEditing: Boolean = false,
) {
    // Each new emission recomposes the crossfade below. listState is created at this level rather
    // than inside the Data branch, so the same list state, and with it the scroll position, is
    // reused when content goes from Data to Error and back.
    val content by flow.collectAsState()

    NewsStateCrossfade(content, modifier) { content ->
        when (content) {
            is CustomizeSectionsContent.Data -> {
                CustomizeSectionsContentView(
                    data = content,
                    modifier = Modifier.fillMaxSize(),
                    isEditing = isEditing,
                    onMove = onMove,
                    listState = listState,
                    contentPadding = contentPadding,
                )
            }

            is CustomizeSectionsContent.Error -> {
                // Unlike the list branch, the error view takes contentPadding whole on every side
                // instead of splitting it into vertical and horizontal parts.
                NewsErrorView(content = content.error, modifier = Modifier.fillMaxSize().padding(contentPadding))
            }
        }
    }
}

/**
 * Only the vertical part of contentPadding reaches the list; the horizontal part is applied inside
 * each row before newsMaxWidth, so the width cap acts on the row after it has been inset.
 */
@Composable
private fun CustomizeSectionsContentView(
    data: CustomizeSectionsContent.Data,
    modifier: Modifier = Modifier,
    isEditing: Boolean,
    onMove: (fromIndex: Int, toIndex: Int) -> Unit,
    listState: LazyListState = rememberLazyListState(),
    contentPadding: PaddingValues = PaddingValues(),
) {
    // isNextSection looks one row ahead, and getOrNull yields null past the end, so the last row
    // never gets a divider. For rows [Header, A, B, Header, C], A gets a divider, B does not
    // because a header follows, and C does not because it is last.
    EditableListContentView(
        data,
        modifier,
        isEditing,
        onMove,
        listState,
        contentPadding.vertical(),
    ) { index, row ->
        RowView(
            row,
            isFirst = index == 0,
            isNextSection = data.rows.getOrNull(index + 1) is CustomizeSectionsContent.Row.Section,
            modifier = Modifier
                .padding(contentPadding.horizontal())
                .newsMaxWidth(),
        )
    }
}

/**
 * Header rows use only isFirst, and section rows use only isNextSection, which becomes their
 * divider flag.
 */
@Composable
private fun RowView(
    row: CustomizeSectionsContent.Row,
    isFirst: Boolean,
    isNextSection: Boolean,
    modifier: Modifier = Modifier,
) {
    when (row) {
        is CustomizeSectionsContent.Row.Header -> {
            HeaderView(
                row,
                isFirst = isFirst,
                modifier = modifier,
            )
        }

        is CustomizeSectionsContent.Row.Section -> {
            SectionContentView(
                row,
                showDivider = isNextSection,
                modifier = modifier,
            )
        }
    }
}

@Composable
private fun HeaderView(
    header: CustomizeSectionsContent.Row.Header,
    isFirst: Boolean,
    modifier: Modifier = Modifier,
) {
    // Marked as a heading for accessibility services. The first header gets 4dp of top padding and
    // every later one 20dp, which sets the groups apart.
    Text(
        header.label,
        modifier = modifier
            .semantics {
                heading()
            }
            .padding(top = if (isFirst) 4.dp else 20.dp),
        color = NewsTheme.colors.textTitle,
        style = NewsTheme.typography.headline4,
    )
}

@Composable
private fun SectionContentView(
    section: CustomizeSectionsContent.Row.Section,
    showDivider: Boolean,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        val data = section.section
        // Maps the nullable selection flag onto checkbox states: true becomes On, false becomes
        // Off and null becomes Indeterminate.
        val toggleableState = when (data.isSelected) {
            true -> ToggleableState.On
            false -> ToggleableState.Off
            null -> ToggleableState.Indeterminate
        }
        // Modifier order matters here. The toggle and accessibility modifiers come before the 16dp
        // start padding, so the tappable area includes that inset. The toggle is disabled when
        // tapAction is null, and the empty lambda only fills the non-null onClick parameter.
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .triStateToggleable(
                    state = toggleableState,
                    enabled = data.tapAction != null,
                    role = Role.Checkbox,
                    onClick = data.tapAction ?: {},
                )
                .clearAndSetAccessibility(
                    data.accessibilityInfo,
                )
                .padding(start = 16.dp),
            color = Color.Transparent,
        ) {
            CustomizeSectionItemContentView(data)
        }
        // The divider is drawn below the Surface, outside the tappable area, and only when the
        // next row is also a section.
        if (showDivider) {
            NewsHorizontalDivider()
        }
    }
}

@Composable
private fun CustomizeSectionItemContentView(
    content: CustomizeSectionItemContent,
) {
    // Children are spaced 8dp apart, and the weighted name takes whatever width is left between
    // the move handle and the icon.
    Row(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // contentKey is the handle's class, or null when there is no handle. The animation
        // therefore runs only when the handle appears, disappears or changes type; a new value of
        // the same class updates in place.
        AnimatedContent(
            targetState = content.moveHandle,
            modifier = Modifier.padding(top = 16.dp, bottom = 10.dp),
            label = "AnimatedMoveHandle",
            contentKey = { it?.let { it::class } },
        ) { moveHandleContent ->
            animatedImageContent(this, moveHandleContent)
        }
        val name = content.name
        // Uses the same 16dp top and 10dp bottom padding as the handle, which keeps the two
        // vertically aligned. The positional 100.dp is the same value the section list passes as
        // loadingWidth.
        LoadingTextView(
            name,
            Modifier
                .weight(1f)
                .padding(top = 16.dp, bottom = 10.dp),
            100.dp,
            textColor = NewsTheme.colors.textPrimary,
            style = NewsTheme.typography.headline4,
        )
        // Crossfades between icon buttons. A null icon fades to an empty slot, because
        // pilotButtonContent draws nothing for it.
        Crossfade(
            targetState = content.icon,
            label = "SectionFavoriteIconAnimation",
        ) { icon ->
            pilotButtonContent(icon)
        }
    }
}
