/*
 * Lays out a block of feed items in one of three ways chosen by the block's style: a grid handed
 * to FeedContentView, a single spaced column, or a responsive layout that depends on screen width.
 * The column and responsive paths pad the modifier with contentPadding, while the grid path leaves
 * the modifier unpadded and passes contentPadding.vertical() on instead. The responsive path uses
 * a two-pane featured row on wide screens and falls back to the plain column otherwise. Every item
 * is drawn by FeedContentItemView with false as its second argument and the shared adLibrary.
 */
package com.evtara.media.news.android.ui.feed.content.block

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.evtara.media.ads.BMAdContainer
import com.evtara.media.news.android.theme.NewsTheme
import com.evtara.media.news.android.ui.feed.FeedContentItemView
import com.evtara.media.news.android.ui.feed.FeedContentView
import com.evtara.media.news.viewmodel.feed.FeedContent
import com.evtara.media.utils.extensions.vertical
import com.dralanor.compose.utils.screenWidth

@Composable
fun FeedContentBlockLayout(
    items: List<FeedContent>,
    style: FeedContent.Block.Style,
    adLibrary: Map<String, BMAdContainer>,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(0.dp, 0.dp),
) {
    when (style) {
        FeedContent.Block.Style.GRID -> {
            FeedContentBlockLayoutGrid(items, adLibrary, modifier, contentPadding)
        }
        FeedContent.Block.Style.COLUMN -> {
            columnLayout(
                modifier.padding(contentPadding),
                items,
                adLibrary,
            )
        }
        FeedContent.Block.Style.BIG_6 -> {
            responsiveLayout(items, adLibrary, modifier.padding(contentPadding))
        }
    }
}

@Composable
fun FeedContentBlockLayoutGrid(
    items: List<FeedContent>,
    adLibrary: Map<String, BMAdContainer>,
    modifier: Modifier,
    contentPadding: PaddingValues = PaddingValues(0.dp, 0.dp),
) {
    FeedContentView(
        items,
        adLibrary,
        modifier,
        contentPadding.vertical(),
    )
}

@Composable
fun responsiveLayout(
    items: List<FeedContent>,
    adLibrary: Map<String, BMAdContainer>,
    modifier: Modifier = Modifier,
) {
    // The comparison is >=, so a screen exactly as wide as tablet10InchesPortrait already gets the
    // featured row.
    if (screenWidth() >= NewsTheme.dimensions.tablet10InchesPortrait) {
        featuredRowLayout(
            items = items,
            adLibrary = adLibrary,
            modifier = modifier,
        )
    } else {
        stackedLayout(
            items = items,
            adLibrary = adLibrary,
            modifier = modifier,
        )
    }
}

@Composable
fun stackedLayout(
    items: List<FeedContent>,
    adLibrary: Map<String, BMAdContainer>,
    modifier: Modifier = Modifier,
) {
    // The narrow-screen branch of BIG_6 renders exactly as the COLUMN style does.
    columnLayout(modifier, items, adLibrary)
}

@Composable
fun featuredRowLayout(
    items: List<FeedContent>,
    adLibrary: Map<String, BMAdContainer>,
    modifier: Modifier = Modifier,
) {
    // IntrinsicSize.Max makes the row as tall as its tallest pane, so fillMaxHeight gives both
    // panes equal height and SpaceBetween in the right column has that height to spread items
    // over.
    Row(
        modifier = modifier.height(IntrinsicSize.Max),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // With an empty list the left pane is skipped, and the right column, the only weighted
        // child, takes the whole row width.
        items.firstOrNull()?.let {
            FeedContentItemView(
                it,
                false,
                adLibrary,
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight(),
            )
        }
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight(),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start,
        ) {
            // The guard is needed for an empty list, where subList(1, 0) would throw; with one
            // item, subList(1, 1) is simply empty.
            if (items.size > 1) {
                // The index counts within the sublist, so items[1] gets index 0 and no top
                // padding; four items give the right column items 1 to 3 with top padding 0, 16
                // and 16 dp.
                items.subList(1, items.size).forEachIndexed { index, feedContent ->
                    FeedContentItemView(
                        feedContent,
                        false,
                        adLibrary,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = if (index == 0) 0.dp else 16.dp),
                    )
                }
            }
        }
    }
}

@Composable
fun columnLayout(
    modifier: Modifier,
    items: List<FeedContent>,
    adLibrary: Map<String, BMAdContainer>,
) {
    // spacedBy adds 16dp only between items, with no gap before the first item or after the last.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        items.forEach {
            FeedContentItemView(
                it,
                false,
                adLibrary,
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }
}
