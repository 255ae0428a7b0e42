/*
 * Shows related collections as a vertical stack of sections, each with a title heading followed by
 * its items. RelatedCollections lays out one RelatedCollectionSection per view model. Each section
 * reads its items from a list view model observed as Compose state, so the items redraw when that
 * list changes.
 */
package com.evtara.media.articles.related

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.evtara.media.articles.ui.theme.ArticleTheme
import com.evtara.media.articles.viewmodel.related.AcRelatedCollectionItemViewModel
import com.evtara.media.articles.viewmodel.related.AcRelatedCollectionViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState

@Composable
fun RelatedCollections(modifier: Modifier = Modifier, list: List<AcRelatedCollectionViewModel>) {
    // An empty list emits nothing, not even an empty Column.
    if (list.isEmpty()) return
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        list.forEach { model ->
            RelatedCollectionSection(Modifier.fillMaxWidth(), model)
        }
    }
}

@Composable
private fun RelatedCollectionItems(model: VMDListViewModel<*>) {
    // The delegated state causes recomposition whenever the observed list view model publishes a
    // new value.
    val listViewModel by model.observeAsState()
    val list = listViewModel.elements
    // Every element must be an AcRelatedCollectionItemViewModel, because the unchecked cast throws
    // on any other type.
    list.forEach { child ->
        RelatedCollectionItem(Modifier.fillMaxWidth(), child as AcRelatedCollectionItemViewModel)
    }
}

@Composable
fun RelatedCollectionSection(modifier: Modifier = Modifier, model: AcRelatedCollectionViewModel) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = model.title,
            modifier = Modifier
                .fillMaxWidth()
                .semantics { heading() },
            color = model.style.getCollectionTitleColor(),
            fontSize = 24.sp,
            lineHeight = 32.sp,
            style = ArticleTheme.typography.alternateBold
        )
        // The items are emitted straight into this Column, so each one sits 16dp below the title
        // or the previous item.
        RelatedCollectionItems(model.items)
    }
}
