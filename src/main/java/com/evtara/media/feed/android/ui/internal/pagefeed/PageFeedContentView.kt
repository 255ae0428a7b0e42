/*
 * Renders a page feed for each PageFeedContent state. Loading and Data both build a LazyColumn of
 * feed components through FeedContentView; Loading turns on the shimmer and Data can add extra
 * items. Empty and Error show PageFeedErrorView. The list itself gets only the vertical part of
 * contentPadding. Each item works out its own start and end padding from the caller's insets plus
 * the theme's horizontal margin.
 */
package com.evtara.media.feed.android.ui.internal.pagefeed

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.dp

import com.evtara.media.ads.BMAdContainer
import com.evtara.media.feed.android.ui.theme.FeedDarkTheme
import com.evtara.media.feed.android.ui.theme.FeedTheme
import com.evtara.media.feed.viewmodel.content.PageFeedComponentContent
import com.evtara.media.feed.viewmodel.content.PageFeedContent
import com.evtara.media.utils.extensions.loadingShimmer
import com.evtara.media.utils.extensions.vertical

/**
 * Only the Empty state uses scrollState; the list states scroll through LazyColumn's own state.
 */
@Composable
internal fun PageFeedContentView(
    content: PageFeedContent,
    adContainers: Map<String, BMAdContainer>,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(),
    scrollState: ScrollState,
    extraItems: (LazyListScope.() -> Unit)? = null
) {
    // Empty and Error take contentPadding as an outer padding modifier. Loading and Data pass it
    // down so each list item can apply the horizontal insets itself.
    when (content) {
        is PageFeedContent.Loading ->
            LoadingView(
                loading = content,
                adContainers = adContainers,
                modifier = modifier,
                contentPadding = contentPadding
            )

        is PageFeedContent.Empty ->
            EmptyView(empty = content, modifier = modifier.padding(contentPadding), scrollState)

        is PageFeedContent.Data ->
            DataView(
                data = content,
                adContainers = adContainers,
                modifier = modifier,
                contentPadding = contentPadding,
                extraItems = extraItems
            )

        is PageFeedContent.Error ->
            ErrorView(error = content, modifier = modifier.padding(contentPadding))
    }
}

@Composable
private fun EmptyView(empty: PageFeedContent.Empty, modifier: Modifier = Modifier, scrollState: ScrollState) {
    val content = empty.content
    // verticalScroll lets the empty content scroll when it is taller than the space it is given.
    PageFeedErrorView(content, modifier = modifier.verticalScroll(scrollState))
}

@Composable
private fun LoadingView(
    loading: PageFeedContent.Loading,
    adContainers: Map<String, BMAdContainer>,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues()
) {
    // Loading uses the same list path with the loading state's placeholder components. It passes
    // no extraItems, so extra items only appear once data has arrived.
    FeedContentView(
        loading.components, adContainers,
        modifier,
        contentPadding,
        isLoading = true
    )
}

@Composable
private fun FeedContentView(
    components: List<PageFeedComponentContent>,
    adContainers: Map<String, BMAdContainer>,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(),
    isLoading: Boolean,
    extraItems: (LazyListScope.() -> Unit)? = null,
) {
    // Horizontal insets are added per item in populateLazyScope, so the list receives only what
    // vertical() derives from contentPadding.
    LazyColumn(
        modifier = modifier.loadingShimmer(isLoading),
        contentPadding = contentPadding.vertical()
    ) {
        populateLazyScope(
            extraItems = extraItems,
            components = components,
            contentPadding = contentPadding,
            adContainers = adContainers,
            isLoading = isLoading,
            scope = this
        )
    }
}

@Composable
private fun DataView(
    data: PageFeedContent.Data,
    adContainers: Map<String, BMAdContainer>,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(),
    extraItems: (LazyListScope.() -> Unit)? = null
) {
    // Passing isLoading false turns off the shimmer modifier that the loading path switches on.
    FeedContentView(
        components = data.components,
        adContainers = adContainers,
        modifier = modifier,
        contentPadding = contentPadding,
        isLoading = false,
        extraItems = extraItems
    )
}

@Composable
private fun ErrorView(error: PageFeedContent.Error, modifier: Modifier = Modifier) {
    // The caller has already applied padding to the modifier, so only the error's content is
    // forwarded.
    PageFeedErrorView(error.content, modifier = modifier)
}

private fun populateLazyScope(
    extraItems: (LazyListScope.() -> Unit)? = null,
    components: List<PageFeedComponentContent>,
    contentPadding: PaddingValues,
    adContainers: Map<String, BMAdContainer>,
    isLoading: Boolean,
    scope: LazyListScope
) {
    // Extra items are emitted before any component, so they always sit at the top of the list.
    extraItems?.invoke(scope)

    // Compose lazy lists throw on duplicate keys, so component ids must be unique within one feed.
    // contentType lets compositions be reused between components of the same type.
    scope.itemsIndexed(
        items = components,
        key = { _, component -> component.id },
        contentType = { _, component -> component.contentType }
    ) { index, component ->

        val isFirst = index == 0 && extraItems == null
        // isFirst is never true when extraItems exist, because those items sit above index 0. With
        // five components, only index 4 gets isLast. An empty list emits no items at all.
        val isLast = index == components.size - 1

        // Edge-to-edge components receive the horizontal insets as inner content padding instead
        val itemPadding = if (component.isEdgeToEdge) {
            // For example, with a start inset of 16dp and a 20dp margin, an edge-to-edge item gets
            // 36dp of inner padding and 0dp of outer padding. Its content can then reach the
            // screen edge while still lining up with other blocks.
            PaddingValues(
                start = contentPadding.calculateStartPadding(LocalLayoutDirection.current) + FeedTheme.dimensions.horizontalMargin,
                end = contentPadding.calculateEndPadding(LocalLayoutDirection.current) + FeedTheme.dimensions.horizontalMargin,
            )
        } else {
            PaddingValues()
        }

        // Every FeedTheme read below, including the background colour, happens inside this
        // wrapper, which is given the component's isDark flag.
        FeedDarkTheme(component.isDark) {
            // The top and bottom spacing come from blockVerticalSpacing called with isFirst and
            // isLast, so the first and last blocks can be spaced differently from the rest.
            PageFeedComponentContentView(
                content = component,
                adContainers = adContainers,
                enabled = isLoading,
                contentPadding = itemPadding,
                modifier = Modifier
                    .fillMaxWidth()
                    .background(FeedTheme.colors.primaryBackground)
                    .padding(
                        start = if (component.isEdgeToEdge) {
                            0.dp
                        } else {
                            // The background is applied before this padding, so it still fills the
                            // full width while the component is inset.
                            contentPadding.calculateStartPadding(LocalLayoutDirection.current) + FeedTheme.dimensions.horizontalMargin
                        },
                        top = FeedTheme.dimensions.blockVerticalSpacing(isFirst),
                        end = if (component.isEdgeToEdge) {
                            0.dp
                        } else {
                            contentPadding.calculateEndPadding(LocalLayoutDirection.current) + FeedTheme.dimensions.horizontalMargin
                        },
                        bottom = FeedTheme.dimensions.blockVerticalSpacing(isLast)
                    )
            )
        }

    }
}
