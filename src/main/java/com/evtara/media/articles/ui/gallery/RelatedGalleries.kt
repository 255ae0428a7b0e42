/*
 * Renders related galleries as a two-column grid of tappable cards. RelatedGalleries emits one
 * RelatedCollectionItem per entry in content.galleries and picks each card's column span from the
 * screen width. Each card pairs a cropped thumbnail and gallery badge with a text column holding
 * the title and, through RelatedItemMeta, an optional section and date row. Click and
 * accessibility behaviour come from each item's actionBlock and accessibility fields.
 */
package com.evtara.media.articles.ui.gallery

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.util.fastForEach
import com.evtara.media.articles.android.R
import com.evtara.media.articles.ui.components.BottomRowLayout
import com.evtara.media.articles.ui.theme.ArticleTheme
import com.evtara.media.articles.viewmodel.gallery.AcRelatedGalleriesContent
import com.evtara.media.articles.viewmodel.gallery.AcRelatedGalleryItemContent
import com.evtara.media.utils.ui.valueWithWidthThresholds
import com.taldafen.compose.grid.SimpleGridCells
import com.taldafen.compose.grid.VerticalGrid
import com.dralanor.compose.utils.extensions.clickable
import com.dralanor.pilot.components.ui.coil3.PilotResizableRemoteImage
import com.dralanor.pilot.components.ui.extensions.clearAndSetAccessibility

/**
 * The caller's modifier is applied to the grid itself, not to the individual cards.
 */
@Composable
internal fun RelatedGalleries(
    content: AcRelatedGalleriesContent,
    modifier: Modifier = Modifier,
) {
    // Span of each item in the two-column grid: half width on large screens, full width otherwise
    val columns =
        valueWithWidthThresholds(
            ArticleTheme.dimensions.tablet10InchesPortrait to 1,
            0.dp to 2,
        )

    // The grid always has two cells per row and each item covers one or two of them through span:
    // with span 1 two cards share a row, and with span 2 each card fills a row alone.
    VerticalGrid(
        columns = SimpleGridCells.Fixed(2),
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalArrangement = Arrangement.spacedBy(24.dp),
    ) {
        // Cards keep the order of content.galleries, and an empty list yields an empty grid. Every
        // item's span lambda reads the same columns value computed above.
        content.galleries.fastForEach { galleryContent ->
            RelatedCollectionItem(
                content = galleryContent,
                modifier = Modifier.fillMaxWidth().span { columns },
            )
        }
    }
}

@Composable
internal fun RelatedCollectionItem(
    content: AcRelatedGalleryItemContent,
    modifier: Modifier = Modifier,
) {
    // Click handling and accessibility are set on the whole row, so the thumbnail and texts act as
    // one target described by content.accessibility.
    Row(
        modifier =
            modifier
                .clickable(content.actionBlock)
                .clearAndSetAccessibility(content.accessibility),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // The thumbnail frame is fixed at 120 by 90 dp. Clipping here rounds the corners of both
        // the cropped image and anything drawn over it.
        Box(
            modifier =
                Modifier
                    .size(width = 120.dp, height = 90.dp)
                    .clip(RoundedCornerShape(12.dp)),
            contentAlignment = Alignment.TopStart,
        ) {
            PilotResizableRemoteImage(
                content.image,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
            )
            // A white circular badge with a shadow, inset 8 dp from the bottom-left corner. Its
            // icon has no content description because the row's accessibility is set as a whole.
            Surface(
                modifier = Modifier
                    .padding(8.dp)
                    .align(Alignment.BottomStart)
                    .size(26.dp),
                shape = CircleShape,
                color = Color.White,
                shadowElevation = 4.dp,
                content = {
                    Image(
                        painter = painterResource(R.drawable.ac_gallery_icon),
                        contentDescription = null,
                        modifier =
                            Modifier
                                .size(18.dp)
                                .align(Alignment.Center),
                        colorFilter = ColorFilter.tint(ArticleTheme.colors.primary),
                        contentScale = ContentScale.Inside,
                    )
                },
            )
        }

        // weight(1f) gives the text column whatever width is left after the 120 dp thumbnail and
        // the 8 dp gap.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Long titles stop at three lines with an ellipsis, which keeps card heights bounded.
            Text(
                text = content.title,
                color = ArticleTheme.colors.primaryText,
                fontSize = 16.sp,
                lineHeight = 20.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3,
                style = ArticleTheme.typography.alternateBold,
                modifier = Modifier.fillMaxWidth(),
            )
            RelatedItemMeta(
                content = content,
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }
}

/**
 * Each slot gets a composable lambda only when its value is non-null; otherwise that slot receives
 * null.
 */
@Composable
private fun RelatedItemMeta(
    content: AcRelatedGalleryItemContent,
    modifier: Modifier = Modifier,
) {
    // When both section and date are null there is nothing to show, so nothing is emitted.
    if (content.section == null && content.displayDate == null) return

    // The section Text reports its layout result through the onTextLayout callback that
    // BottomRowLayout supplies.
    BottomRowLayout(
        modifier = modifier,
        text = content.section?.let { { onTextLayout ->
            Text(
                text = content.section.orEmpty(),
                color = ArticleTheme.colors.primary,
                fontSize = 14.sp,
                onTextLayout = onTextLayout,
                style = ArticleTheme.typography.alternateBold,
                modifier = Modifier.padding(top = 4.dp),
            )
        } },
        middle = content.displayDate?.let { displayDate -> {
            // The date is held to one line and ends with an ellipsis if it does not fit.
            Text(
                text = displayDate,
                color = ArticleTheme.colors.captionText,
                fontSize = 12.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = ArticleTheme.typography.primary,
                modifier = Modifier.padding(top = 4.dp),
            )
        } },
    )
}
