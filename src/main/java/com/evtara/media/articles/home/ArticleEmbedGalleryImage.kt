/*
 * Composable that shows a gallery embed centred in a Box, with its width capped by the maxWidth
 * the embed view model currently reports.
 */
package com.evtara.media.articles.home

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.evtara.media.articles.ui.components.AcPreviewableGalleryImageView
import com.evtara.media.articles.viewmodel.content.AcBodyContentViewModel
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState

@Composable
fun ArticleEmbedGalleryImage(
    embed: AcBodyContentViewModel.GalleryImageEmbed,
    modifier: Modifier = Modifier,
) {
    // Observed as Compose state so a new maxWidth recomposes and moves the cap; for example, a
    // maxWidth of 600 limits the view to 600.dp.
    val galleryImageEmbed = embed.observeAsState()
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        AcPreviewableGalleryImageView(
            embed.gallery,
            Modifier.widthIn(
                max = galleryImageEmbed.value.maxWidth.dp,
            ),
        )
    }
}
