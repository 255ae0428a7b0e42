/*
 * Renders a weather feed widget in Compose. WeatherWidgetView crossfades a WeatherWidgetContent
 * between its loaded and error forms, and hands loaded data to WeatherWidgetDataView. That view
 * pages horizontally through cities; each page collects its own city state and crossfades to
 * WeatherCityWidgetDataView once that state is Data. The city view picks a single-row tablet
 * layout or a two-row phone layout by screen width, and both use WeatherWidgetTemperature for the
 * large reading. The caller's PaddingValues are split: the vertical part pads the outer crossfade,
 * and the horizontal part travels inward as pager content padding, page spacing and divider
 * insets.
 */
package com.evtara.media.news.android.ui.weather.feedwidget

import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import com.evtara.media.news.android.common.NewsStateCrossfade
import com.evtara.media.news.android.extensions.unscalableSp
import com.evtara.media.news.android.theme.NewsTheme
import com.evtara.media.news.android.ui.preview.DevicePreviews
import com.evtara.media.news.android.ui.preview.NewsThemePreview
import com.evtara.media.news.android.ui.preview.StatePreviewProviderNoError
import com.evtara.media.news.android.ui.shared.NewsErrorSmallView
import com.evtara.media.news.android.ui.shared.NewsHorizontalDivider
import com.evtara.media.news.android.ui.shared.NewsPagingIndicator
import com.evtara.media.news.android.ui.shared.components.LoadingImage
import com.evtara.media.news.android.ui.shared.components.LoadingTextView
import com.evtara.media.news.usecase.preview.PreviewState
import com.evtara.media.news.viewmodel.components.LoadingText
import com.evtara.media.news.viewmodel.weather.widget.WeatherCityWidgetContent
import com.evtara.media.news.viewmodel.weather.widget.WeatherWidgetContent
import com.evtara.media.utils.extensions.horizontal
import com.evtara.media.utils.extensions.vertical
import com.dralanor.compose.utils.extensions.clickable
import com.dralanor.compose.utils.screenWidth
import com.dralanor.pilot.components.ui.extensions.clearAndSetAccessibility

/**
 * Shows one city's weather. The click action and accessibility content are set on the outer
 * column, so they cover whichever layout is picked below.
 */
@Composable
fun WeatherCityWidgetDataView(
    data: WeatherCityWidgetContent.Data,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .clickable(data.action)
            .clearAndSetAccessibility(
                content = data.accessibilityInfo
            ),
        verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Because the test is >=, a screen exactly as wide as the tablet threshold already gets
        // the tablet row.
        if (screenWidth() >= NewsTheme.dimensions.tablet10InchesPortrait) {
            WeatherWidgetTabletView(data)
        } else {
            WeatherWidgetPhoneView(data)
        }
    }
}

/**
 * Lays out the city pager between two dividers, with a page indicator underneath. When reached
 * through WeatherWidgetView, values holds only horizontal padding, and vertical spacing comes from
 * the outer modifier.
 */
@Composable
fun WeatherWidgetDataView(
    data: WeatherWidgetContent.Data,
    modifier: Modifier = Modifier,
    values: PaddingValues = PaddingValues()
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val cities = data.content
        // The page count is read from cities through this lambda. An empty list gives a pager with
        // no pages, so only the dividers and the indicator remain.
        val pagerState = rememberPagerState(pageCount = {
            cities.size
        })

        // Only the horizontal part of values is applied, so the divider starts and ends where the
        // pager's padded content does.
        NewsHorizontalDivider(
            Modifier
                .padding(
                    paddingValues = values.horizontal()
                )
        )
        // Page spacing is the start padding plus the end padding. With the preview's 5dp on each
        // side, pages are inset 5dp and spaced 10dp, so during a swipe the gap between two cards
        // equals the margins each shows at rest. Swiping is turned off when there are zero or one
        // cities.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 8.dp),
            contentPadding = values,
            pageSpacing = values.calculateStartPadding(LocalLayoutDirection.current) + values.calculateEndPadding(LocalLayoutDirection.current),
            userScrollEnabled = cities.size > 1
        ) { page ->
            NewsStateCrossfade(
                cities[page].content.collectAsState().value,
                modifier = Modifier.fillMaxWidth(),
            ) {
                // City states other than Data draw nothing from this lambda.
                if (it is WeatherCityWidgetContent.Data) {
                    WeatherCityWidgetDataView(
                        it
                    )
                }
            }
        }
        // The lower divider adds fillMaxWidth, which the upper one lacks; both share the same
        // horizontal inset.
        NewsHorizontalDivider(
            Modifier
                .fillMaxWidth()
                .padding(paddingValues = values.horizontal())
        )

        // The indicator is driven by the same pagerState as the pager, so it follows swipes. It is
        // centred 12dp below the lower divider.
        NewsPagingIndicator(
            state = pagerState,
            modifier = Modifier
                .padding(top = 12.dp)
                .align(Alignment.CenterHorizontally)
        )
    }
}

/**
 * Phone layout. A header row holds the city name and the update time. A second row spreads the
 * icon, temperature, the feels-like and high/low details, and the chevron across the full width.
 */
@Composable
fun WeatherWidgetPhoneView(data: WeatherCityWidgetContent.Data, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(10.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // weight(1f) leaves the name only the width the time text does not use. With maxLines
            // 1, a long name is cut with an ellipsis and never pushes the time off the row.
            LoadingTextView(
                textValue = data.cityName,
                modifier = Modifier.weight(1f),
                color = NewsTheme.colors.textPrimary,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                textStyle = NewsTheme.typography.headline5
            )
            LoadingTextView(
                textValue = data.updatedTime.timeAgo,
                color = NewsTheme.colors.textSecondary,
                textStyle = NewsTheme.typography.caption2
            )
        }

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            LoadingImage(
                image = data.icon,
                modifier = Modifier
                    .size(50.dp)
            )

            WeatherWidgetTemperature(
                weatherData = data.temperature,
                details = data.temperatureDegree,
                degreeUnit = data.temperatureUnit
            )

            // SpaceBetween pins the feels-like text to the top of this column and the high/low
            // pair to its bottom, across whatever height fillMaxHeight gives it.
            Column(
                modifier = Modifier
                    .fillMaxHeight(),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                LoadingTextView(
                    textValue = data.temperatureFeelsLikeDetails,
                    color = NewsTheme.colors.textPrimary,
                    textAlign = TextAlign.Center,
                    textStyle = NewsTheme.typography.body1
                )
                Row(
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    LoadingTextView(
                        textValue = data.temperatureHighDetails,
                        color = NewsTheme.colors.textPrimary,
                        textAlign = TextAlign.Center,
                        textStyle = NewsTheme.typography.body1
                    )

                    LoadingTextView(
                        textValue = data.temperatureLowDetails,
                        color = NewsTheme.colors.textPrimary,
                        textAlign = TextAlign.Center,
                        textStyle = NewsTheme.typography.body1
                    )
                }
            }
            // The chevron is 10dp wide and tinted with the theme's imagePrimary, so it follows the
            // theme's colours.
            LoadingImage(
                image = data.chevronImage,
                modifier = Modifier.width(10.dp),
                colorFilter = ColorFilter.tint(NewsTheme.colors.imagePrimary)
            )
        }
    }
}

/**
 * Preview that runs the full chain from WeatherWidgetView down, on a 300x100dp box, for each state
 * StatePreviewProviderNoError supplies. The vertical padding is 0dp, so the outer crossfade adds
 * no padding, and the 5dp horizontal value drives the pager insets and spacing.
 */
@DevicePreviews
@Composable
fun WeatherWidgetPreview(@PreviewParameter(StatePreviewProviderNoError::class) state: PreviewState) {
    NewsThemePreview {
        WeatherWidgetView(
            it.weatherWidget(state),
            modifier = Modifier
                .size(300.dp, 100.dp)
                .padding(horizontal = 5.dp, vertical = 10.dp),
            values = PaddingValues(
                horizontal = 5.dp,
                vertical = 0.dp
            )
        )
    }
}

/**
 * Tablet layout: the same fields as the phone view in a single row, with feels-like, high and low
 * as separate items. IntrinsicSize.Min makes the row only as tall as its tallest child needs.
 */
@Composable
fun WeatherWidgetTabletView(data: WeatherCityWidgetContent.Data, modifier: Modifier = Modifier) {
    // widthIn comes before fillMaxWidth, so the row fills the width only up to 590dp. In a parent
    // 800dp wide, the row stays 590dp, and the parent column's CenterHorizontally centres it.
    Row(
        modifier = modifier
            .widthIn(max = 590.dp)
            .height(IntrinsicSize.Min)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            LoadingTextView(
                textValue = data.cityName,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                color = NewsTheme.colors.textPrimary,
                textStyle = NewsTheme.typography.headline5
            )
            LoadingTextView(
                textValue = data.updatedTime.timeAgo,
                color = NewsTheme.colors.textSecondary,
                textStyle = NewsTheme.typography.caption2
            )
        }
        LoadingImage(
            image = data.icon,
            modifier = Modifier
                .size(50.dp)
        )

        WeatherWidgetTemperature(
            weatherData = data.temperature,
            details = data.temperatureDegree,
            degreeUnit = data.temperatureUnit
        )

        LoadingTextView(
            textValue = data.temperatureFeelsLikeDetails,
            color = NewsTheme.colors.textPrimary,
            textAlign = TextAlign.Center,
            textStyle = NewsTheme.typography.body1
        )

        LoadingTextView(
            textValue = data.temperatureHighDetails,
            color = NewsTheme.colors.textPrimary,
            textAlign = TextAlign.Center,
            textStyle = NewsTheme.typography.body1
        )

        LoadingTextView(
            textValue = data.temperatureLowDetails,
            color = NewsTheme.colors.textPrimary,
            textAlign = TextAlign.Center,
            textStyle = NewsTheme.typography.body1
        )

        LoadingImage(
            image = data.chevronImage,
            modifier = Modifier.width(10.dp),
            colorFilter = ColorFilter.tint(NewsTheme.colors.imagePrimary)
        )
    }
}

/**
 * Draws the temperature as a large bold number. Beside it, a box holds the degree details at the
 * top and the unit at the bottom. Both the phone and tablet layouts call it.
 */
@Composable
fun WeatherWidgetTemperature(
    weatherData: LoadingText,
    details: LoadingText,
    degreeUnit: LoadingText
) {
    // IntrinsicSize.Min gives the row a definite height, set by the 46-size number. The
    // fillMaxHeight box below can then span exactly that height.
    Row(
        modifier = Modifier.height(IntrinsicSize.Min),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        LoadingTextView(
            textValue = weatherData,
            color = NewsTheme.colors.textPrimary,
            textStyle = TextStyle(
                fontSize = 46.unscalableSp,
                fontWeight = FontWeight.Bold,
                fontFamily = FontFamily.Default
            )
        )
        // Because the box spans the number's full height, the top and bottom alignments of its two
        // children place the degree details level with the top of the number and the unit near its
        // base.
        Box(modifier = Modifier.fillMaxHeight(), contentAlignment = Alignment.TopStart) {
            LoadingTextView(
                textValue = details,
                modifier = Modifier.align(Alignment.TopCenter),
                color = NewsTheme.colors.textPrimary,
                textStyle = TextStyle(
                    fontSize = 46.unscalableSp,
                    fontFamily = FontFamily.Default
                )
            )

            // The bottom padding of 7dp lifts the unit off the box's lower edge. Only this text is
            // given an explicit transparent background.
            LoadingTextView(
                textValue = degreeUnit,
                backgroundColor = Color.Transparent,
                color = NewsTheme.colors.textPrimary,
                textStyle = TextStyle(
                    fontSize = 20.unscalableSp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = FontFamily.Default
                ),
                modifier = Modifier
                    .padding(bottom = 7.dp)
                    .align(Alignment.BottomCenter)
            )
        }
    }
}

/**
 * Entry point for the widget. The vertical part of values pads the crossfade itself. Data and
 * Error each pick their own view.
 */
@Composable
fun WeatherWidgetView(
    content: WeatherWidgetContent,
    modifier: Modifier = Modifier,
    values: PaddingValues = PaddingValues()
) {
    NewsStateCrossfade(
        content,
        modifier = modifier
            .padding(
                values.vertical()
            )
    ) {
        when (it) {
            is WeatherWidgetContent.Data -> {
                // Passing only the horizontal part of values keeps the vertical padding, already
                // applied to the crossfade, from being applied a second time inside.
                WeatherWidgetDataView(
                    data = it,
                    modifier = Modifier.fillMaxWidth(),
                    values = values.horizontal()
                )
            }

            is WeatherWidgetContent.Error -> NewsErrorSmallView(
                content = it.error,
                modifier = Modifier.fillMaxSize()
            )
        }
    }
}
