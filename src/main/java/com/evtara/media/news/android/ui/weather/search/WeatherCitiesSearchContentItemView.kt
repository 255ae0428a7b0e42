/*
 * Draws one city search result as a tappable row, with the name above the province and an optional
 * favourite button at the end. Tapping anywhere in the row calls the item's tapAction. The
 * button's image is drawn through a shared lambda that enlarges it to the minimum interactive
 * size.
 */
package com.evtara.media.news.android.ui.weather.search

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.evtara.media.news.android.theme.NewsTheme
import com.evtara.media.news.viewmodel.weather.search.WeatherCitiesSearchContentItem
import com.evtara.media.utils.extensions.minus
import com.dralanor.pilot.components.content.PilotLocalImageContent
import com.dralanor.pilot.components.ui.PilotButton
import com.dralanor.pilot.components.ui.pilotImageResourcePainter

/**
 * minimumInteractiveComponentSize enlarges the image's touch area to at least the Material minimum
 * (48dp by default) without scaling the image itself.
 */
private val searchItemImageLambda: @Composable (BoxScope.(PilotLocalImageContent) -> Unit) =
    {
        Image(
            painter = pilotImageResourcePainter(it.imageResource),
            contentDescription = it.contentDescription,
            modifier = Modifier
                .minimumInteractiveComponentSize()
        )
    }

@Composable
fun WeatherCitiesSearchContentItemView(
    item: WeatherCitiesSearchContentItem,
    modifier: Modifier = Modifier,
    values: PaddingValues = PaddingValues()
) {

    // clickable is placed before padding, so the padded margin is tappable as well. When a
    // favourite button is shown, an end-only 6dp value is passed to minus together with the
    // caller's padding; with no button that value is zero.
    Row(
        modifier = modifier
            .clickable { item.tapAction() }
            .padding(
                values.minus(
                    PaddingValues(
                        end = if (item.favoriteButton != null) 6.dp else 0.dp
                    )
                )
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) lets the text column take all the remaining width, which pushes the favourite
        // button to the row's end.
        Column(
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top,
            modifier = Modifier
                .weight(1f)
                .padding(vertical = 8.dp)
        ) {
            Text(
                text = item.name,
                style = NewsTheme.typography.headline5,
                modifier = Modifier.padding(bottom = 5.dp),
                color = NewsTheme.colors.textPrimary,
            )
            Text(
                text = item.province,
                style = NewsTheme.typography.body2,
                color = NewsTheme.colors.textPrimary,
            )
        }
        // The button is only composed when the item provides one; its image goes through
        // searchItemImageLambda rather than PilotButton's own rendering.
        item.favoriteButton?.let { PilotButton(button = it, imageLambda = searchItemImageLambda) }
    }
}
