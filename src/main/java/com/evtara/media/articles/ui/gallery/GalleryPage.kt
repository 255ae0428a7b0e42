/*
 * Builds a gallery screen for an AcGalleryPageViewModel, running inside PilotLifecycleView with
 * that model. A Scaffold places a top bar, which shows the model's title and up button, over a
 * body. The body collects the model's content state and crossfades between loading, error and
 * loaded views. Selecting an image reports its index back through setSelectedImageIndex.
 */
package com.evtara.media.articles.ui.gallery

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp

import com.evtara.media.articles.ui.components.AcNavigateUpButton
import com.evtara.media.articles.ui.components.AcStateCrossfade
import com.evtara.media.articles.ui.theme.ArticleTheme
import com.evtara.media.articles.viewmodel.gallery.AcGalleryPageContent
import com.evtara.media.articles.viewmodel.gallery.AcGalleryPageViewModel
import com.dralanor.pilot.components.ui.PilotLifecycleView

@Composable
fun GalleryPage(model: AcGalleryPageViewModel, modifier: Modifier = Modifier) {
    PilotLifecycleView(model) {
        GalleryScaffold(modifier, model)
    }
}

@Composable
internal fun GalleryScaffold(modifier: Modifier, model: AcGalleryPageViewModel) {
    Scaffold(
        modifier = modifier,
        topBar = { GalleryTopBar(model) },
        content = { innerPadding -> GalleryBody(model, innerPadding) },
    )
}

@Composable
private fun GalleryCrossfade(
    model: AcGalleryPageViewModel,
    modifier: Modifier = Modifier,
    innerPadding: PaddingValues = PaddingValues(),
) {
    // Every new value from the model's content recomposes this function, and AcStateCrossfade
    // animates to the view for that state.
    val content by model.content.collectAsState()
    AcStateCrossfade(content, modifier) { state ->
        GalleryStateContent(model, innerPadding, state)
    }
}

@Composable
private fun GalleryStateContent(
    model: AcGalleryPageViewModel,
    innerPadding: PaddingValues,
    content: AcGalleryPageContent,
) {
    when (content) {
        // Loading and Error apply the scaffold's innerPadding as a modifier. Content instead gets
        // innerPadding as its own argument and only fillMaxSize, so it decides where the padding
        // goes.
        AcGalleryPageContent.Loading -> GalleryPageLoading(Modifier.fillMaxSize().padding(innerPadding))
        is AcGalleryPageContent.Error -> GalleryPageError(content, Modifier.fillMaxSize().padding(innerPadding))
        is AcGalleryPageContent.Content -> {
            // Keyed on model, so the same callback is kept across recompositions until the model
            // instance changes. GalleryPageContent then does not receive a new lambda each time.
            val onImageSelected = remember(model) {
                { index: Int -> model.setSelectedImageIndex(index) }
            }
            GalleryPageContent(
                content,
                onImageSelected,
                Modifier.fillMaxSize(),
                innerPadding,
            )
        }
    }
}

@Composable
private fun GalleryBody(model: AcGalleryPageViewModel, innerPadding: PaddingValues) {
    GalleryCrossfade(model, Modifier.fillMaxSize(), innerPadding)
}

@Composable
private fun GalleryTopBar(model: AcGalleryPageViewModel) {
    CenterAlignedTopAppBar(
        title = { GalleryTitle(model) },
        navigationIcon = { GalleryNavigateUp(model) },
        colors = ArticleTheme.colors.topAppBarColors(),
    )
}

@Composable
private fun GalleryTitle(model: AcGalleryPageViewModel) {
    val title = model.title
    // A single line with an ellipsis keeps a long title from wrapping inside the app bar.
    Text(
        text = title,
        color = ArticleTheme.colors.appBarText,
        fontSize = 16.sp,
        style = ArticleTheme.typography.alternateBold,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
    )
}

@Composable
private fun GalleryNavigateUp(model: AcGalleryPageViewModel) {
    AcNavigateUpButton(model.navigateUpButton)
}
