/*
 * Shows the result of a weather city search as one of four layouts, chosen from the current value
 * of a state flow. The composable collects the flow as Compose state, so each new emission
 * recomposes it and the when block picks the branch for that value's type. Data becomes a
 * scrolling list of city rows, Error goes to the shared error view, Loading shows a centred
 * spinner, and NoResults shows an icon above a message. The caller's modifier is applied only to
 * the outer container of whichever branch is chosen.
 */
package com.evtara.media.news.android.ui.weather.search

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.evtara.media.news.android.theme.NewsTheme
import com.evtara.media.news.android.ui.shared.NewsErrorView
import com.evtara.media.news.android.ui.shared.newsMaxWidth
import com.evtara.media.news.viewmodel.weather.search.WeatherCitiesSearchContent
import com.dralanor.pilot.components.ui.pilotImageResourcePainter
import kotlinx.coroutines.flow.StateFlow

@Composable
fun WeatherCitiesSearchContentView(
    flow: StateFlow<WeatherCitiesSearchContent>,
    modifier: Modifier = Modifier,
) {
    // collectAsState starts from the flow's current value, so the first frame already shows a real
    // state without waiting for a new emission.
    when (val content = flow.collectAsState().value) {
        is WeatherCitiesSearchContent.Data -> {
            // The caller's modifier sizes the list itself, while each row gets its own width limit
            // and theme margin.
            LazyColumn(
                modifier = modifier,
                contentPadding = PaddingValues(vertical = 16.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Keying rows by id lets Compose keep each row's state when the list is reordered;
                // ids must be unique within one list, because LazyColumn rejects duplicate keys.
                items(
                    items = content.items,
                    key = { item -> item.id },
                ) { item ->
                    WeatherCitiesSearchContentItemView(
                        item = item,
                        modifier = Modifier.newsMaxWidth(),
                        values = PaddingValues(
                            horizontal = NewsTheme.dimensions.horizontalMargin
                        )
                    )
                }
            }
        }
        is WeatherCitiesSearchContent.Error -> {
            NewsErrorView(
                content = content.error,
                modifier = modifier
            )
        }
        is WeatherCitiesSearchContent.Loading -> {
            // The spinner is centred both ways only if the caller's modifier gives the Column
            // room, for example fillMaxSize.
            Column(
                modifier = modifier,
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                CircularProgressIndicator(
                    color = NewsTheme.colors.imagePrimary,
                )
            }
        }
        is WeatherCitiesSearchContent.NoResults -> {
            Column(
                modifier = modifier,
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // A null content description marks the icon as decorative, so accessibility
                // services read only the message below it.
                Icon(
                    painter = pilotImageResourcePainter(content.icon),
                    contentDescription = null,
                    modifier = Modifier.padding(bottom = 23.dp),
                    tint = NewsTheme.colors.textSecondary,
                )
                Text(
                    text = content.message,
                    modifier = Modifier.padding(horizontal = NewsTheme.dimensions.horizontalMargin),
                    color = NewsTheme.colors.textSecondary,
                    style = NewsTheme.typography.headline4,
                )
            }
        }
    }
}
