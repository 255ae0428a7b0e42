/*
 * Renders a city weather page in Jetpack Compose from a view-model content object. It collects the
 * page's state and, through a crossfade wrapper, shows either an error view or the full forecast.
 * The forecast is one vertically scrolling column: an optional ad, the update time, the current
 * conditions and a two-column conditions grid, swipeable hourly cards, and a seven-day forecast. A
 * single width check at the top picks a tablet or phone layout, and every later spacing and layout
 * choice branches on that flag. The caller owns the vertical ScrollState and the ad container map
 * and passes them straight through, while the hourly strip keeps its own scroll position.
 */
package com.evtara.media.news.android.ui.weather

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.border
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.evtara.media.ads.BMAdContainer
import com.evtara.media.news.android.common.NewsStateCrossfade
import com.evtara.media.news.android.extensions.unscalableSp
import com.evtara.media.news.android.theme.NewsTheme
import com.evtara.media.news.android.ui.feed.content.ad.NewsAdView
import com.evtara.media.news.android.ui.shared.MultiColumnList
import com.evtara.media.news.android.ui.shared.NewsErrorView
import com.evtara.media.news.android.ui.shared.NewsHorizontalDivider
import com.evtara.media.news.android.ui.shared.NewsVerticalDivider
import com.evtara.media.news.android.ui.shared.components.LoadingImage
import com.evtara.media.news.android.ui.shared.components.LoadingRichText
import com.evtara.media.news.android.ui.shared.components.LoadingTextView
import com.evtara.media.news.viewmodel.weather.WeatherCityContent
import com.evtara.media.news.viewmodel.weather.WeatherCityDataContent
import com.evtara.media.news.viewmodel.weather.WeatherCityPageContent
import com.evtara.media.news.viewmodel.weather.WeatherConditionContent
import com.evtara.media.news.viewmodel.weather.WeatherCurrentContent
import com.evtara.media.news.viewmodel.weather.WeatherHourlyContent
import com.evtara.media.news.viewmodel.weather.WeatherSevenDayContent
import com.dralanor.compose.utils.valueWithWidthThresholds
import com.dralanor.pilot.components.ui.extensions.clearAndSetAccessibility

@Composable
fun WeatherConditionsContentView(list: List<WeatherConditionContent>, modifier: Modifier = Modifier) {
    // Lays the condition entries out in two columns, with 16dp between columns and 20dp between
    // rows. Each entry is wrapped in its own Column before contentLambda draws it. The same
    // composable is used in both layouts; only the modifier it receives differs.
    MultiColumnList(
        list = list,
        columns = 2,
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalArrangement = Arrangement.spacedBy(20.dp),
        content = { Column { contentLambda(it) } }
    )
}

@Composable
fun WeatherContentView(
    content: WeatherCityPageContent,
    state: ScrollState,
    map: Map<String, BMAdContainer>,
    modifier: Modifier = Modifier,
    values: PaddingValues = PaddingValues()
) {
    // The no-argument collectAsState needs a StateFlow, so a current value always exists and every
    // new emission recomposes the crossfade below.
    val cityContent by content.content.collectAsState()
    NewsStateCrossfade(
        targetState = cityContent,
        modifier = modifier,
        content = { contentState ->
            when (contentState) {
                is WeatherCityContent.Error -> {
                    // The error view applies the page padding to itself. The data branch instead
                    // passes the padding down so it ends up inside the scrolling content.
                    NewsErrorView(
                        content = contentState.error,
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(values)
                    )
                }

                is WeatherCityContent.Data -> {
                    WeatherDataContent(
                        content = contentState.data,
                        state = state,
                        map = map,
                        modifier = Modifier.fillMaxSize(),
                        values = values
                    )
                }
            }
        }
    )
}

/**
 * Builds the scrolling forecast body. Every section reads the one isTablet flag, so tablets and
 * phones differ in the arrangement of the current weather, which dividers appear, the title
 * spacing and the seven-day style.
 */
@Composable
private fun WeatherDataContent(
    content: WeatherCityDataContent,
    state: ScrollState,
    map: Map<String, BMAdContainer>,
    modifier: Modifier = Modifier,
    values: PaddingValues
) {
    BoxWithConstraints {
        // maxWidth comes from the parent's incoming constraints. When the width crosses the
        // threshold on recomposition, for example on rotation, the whole layout switches.
        val isTablet = maxWidth >= NewsTheme.dimensions.tablet10InchesPortrait
        // verticalScroll comes before padding, so the caller's padding sits inside the scrolled
        // content and moves with it rather than staying fixed at the viewport edges.
        Column(
            modifier = modifier
                .verticalScroll(state = state)
                .padding(values)
        ) {
            // When the page has no ad, both the ad view and its 16dp bottom gap are skipped, so
            // the update time becomes the first item.
            content.ad?.let { ad ->
                NewsAdView(
                    content = ad,
                    adContainers = map,
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.CenterHorizontally)
                        .padding(horizontal = NewsTheme.dimensions.horizontalMargin)
                        .padding(bottom = 16.dp)
                )
            }
            LoadingTextView(
                content.updatedTime,
                Modifier.padding(horizontal = NewsTheme.dimensions.horizontalMargin),
                NewsTheme.dimensions.updatedTime,
                textStyle = NewsTheme.typography.updatedTime
            )
            if (isTablet) {
                // height(IntrinsicSize.Max) gives the row a fixed height equal to the tallest
                // child's largest intrinsic height. A child that fills the height, or is centered
                // in it, then lines up against the taller panel.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(IntrinsicSize.Max)
                        .padding(vertical = 36.dp)
                        .padding(horizontal = NewsTheme.dimensions.horizontalMargin),
                    // Wider spacing on landscape tablets
                    horizontalArrangement = Arrangement.spacedBy(
                        valueWithWidthThresholds(
                            NewsTheme.dimensions.tablet10InchesLandscape to 120.dp,
                            0.dp to 30.dp
                        )
                    ),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Weights split the width that remains after the divider and the spacing. For
                    // example, with 900dp remaining, the current weather gets 360dp and the
                    // conditions grid gets 540dp.
                    CurrentWeather(
                        content = content.current,
                        modifier = Modifier.weight(weight = 0.4f)
                    )
                    NewsVerticalDivider(modifier = Modifier.padding(bottom = 16.dp))
                    WeatherConditionsContentView(
                        list = content.conditions,
                        modifier = Modifier.weight(weight = 0.6f)
                    )
                }
            } else {
                // On phones, the current weather sits above the conditions, separated by a
                // horizontal divider instead of a vertical one.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = NewsTheme.dimensions.horizontalMargin)
                ) {
                    CurrentWeather(
                        content = content.current,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 36.dp, bottom = 16.dp)
                    )
                    // The parent Column already applies the horizontal margin, so this divider is
                    // inset by the margin twice.
                    NewsHorizontalDivider(modifier = Modifier.padding(horizontal = NewsTheme.dimensions.horizontalMargin))
                    WeatherConditionsContentView(
                        list = content.conditions,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 16.dp)
                    )
                }
            }
            // This divider appears only on phones, to close off the conditions block. Tablets get
            // a larger 50dp gap above the hourly title instead.
            if (!isTablet) {
                NewsHorizontalDivider(
                    modifier = Modifier
                        .padding(horizontal = NewsTheme.dimensions.horizontalMargin)
                        .padding(top = 25.dp)
                )
            }
            TitleText(
                text = content.hourlyTitle,
                modifier = Modifier
                    .padding(horizontal = NewsTheme.dimensions.horizontalMargin)
                    .padding(top = if (isTablet) 50.dp else 25.dp)
            )
            // The margin is passed as inner padding rather than as a modifier. This lets the
            // hourly strip reach the screen edges while scrolling, yet its first card still starts
            // at the margin.
            HourlyRow(content.hourly, modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp), values = PaddingValues(horizontal = NewsTheme.dimensions.horizontalMargin))
            TitleText(
                text = content.sevenDayTitle,
                modifier = Modifier
                    .padding(horizontal = NewsTheme.dimensions.horizontalMargin)
                    .padding(top = 40.dp)
            )
            // Tablets show each day as one weighted row. Phones stack each day's fields
            // vertically.
            if (isTablet) {
                SevenDayRows(content.sevenDay, modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = NewsTheme.dimensions.horizontalMargin)
                    .padding(top = 16.dp))
            } else {
                SevenDayList(content.sevenDay, modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = NewsTheme.dimensions.horizontalMargin)
                    .padding(top = 16.dp))
            }
        }
    }
}

/**
 * Shows the current conditions. A 132dp icon sits beside a temperature block, with the text
 * description underneath. The whole block gets a single accessibility description from
 * content.accessibilityInfo.
 */
@Composable
private fun CurrentWeather(
    content: WeatherCurrentContent,
    modifier: Modifier = Modifier
) {
    // When the parent gives this column more height than it needs, as the tablet row can, spacedBy
    // with CenterVertically centers the stacked items.
    Column(
        modifier = modifier.clearAndSetAccessibility(content.accessibilityInfo),
        verticalArrangement = Arrangement.spacedBy(20.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(32.dp),
            verticalAlignment = Alignment.Top
        ) {
            LoadingImage(
                image = content.icon,
                modifier = Modifier.size(132.dp)
            )
            Column(
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The Box overlays the degree mark at the top end of the number row. This keeps
                // the mark out of the Row, so it does not widen the baseline-aligned number and
                // unit.
                Box {
                    Row(verticalAlignment = Alignment.Bottom) {
                        // alignByBaseline on the 72sp number and the 28 unit puts both on one text
                        // baseline, so the smaller unit sits on the bottom line of the large
                        // figure.
                        LoadingTextView(
                            content.temperature,
                            modifier = Modifier.alignByBaseline(),
                            textColor = NewsTheme.colors.textPrimary,
                            textStyle = TextStyle(
                                fontSize = 72.sp,
                                fontWeight = FontWeight.Bold,
                                fontFamily = FontFamily.Default,
                                platformStyle = PlatformTextStyle(includeFontPadding = false)
                            )
                        )
                        LoadingTextView(
                            content.temperatureUnit,
                            modifier = Modifier.alignByBaseline(),
                            placeholderColor = Color.Transparent,
                            textColor = NewsTheme.colors.textPrimary,
                            textStyle = TextStyle(
                                fontSize = 28.unscalableSp,
                                fontWeight = FontWeight.Bold,
                                fontFamily = FontFamily.Default
                            )
                        )
                    }
                    // The degree mark is pinned to the Box's top-end corner and then shifted 4dp
                    // right, past the edge of the unit text. Unlike the number's plain sp size, it
                    // uses unscalableSp.
                    LoadingTextView(
                        content.temperatureDegree,
                        modifier = Modifier
                            .offset(x = 4.dp)
                            .align(Alignment.TopEnd),
                        textColor = NewsTheme.colors.textPrimary,
                        textAlign = TextAlign.End,
                        textStyle = TextStyle(
                            fontSize = 72.unscalableSp,
                            fontFamily = FontFamily.Default,
                            platformStyle = PlatformTextStyle(includeFontPadding = false)
                        )
                    )
                }
                LoadingTextView(
                    content.temperatureDetails,
                    textColor = NewsTheme.colors.textPrimary,
                    textAlign = TextAlign.Center,
                    textStyle = NewsTheme.typography.body1
                )
            }
        }
        LoadingTextView(
            content.weatherDescription,
            textColor = NewsTheme.colors.textSecondary,
            textAlign = TextAlign.Center,
            textStyle = NewsTheme.typography.subheadline2
        )
    }
}

/**
 * Draws the hourly forecast as a horizontally scrolling row of cards, 8dp apart. The scroll state
 * is remembered here, so the position survives recomposition and is independent of the page's
 * vertical scroll.
 */
@Composable
private fun HourlyRow(
    content: List<WeatherHourlyContent>,
    modifier: Modifier = Modifier,
    values: PaddingValues = PaddingValues(),
) {
    Row(
        modifier = modifier
            .horizontalScroll(rememberScrollState())
            .padding(values),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        content.forEach { itemContent ->
            val imagePrimary = NewsTheme.colors.imagePrimary
            // DrawScope sizes are in pixels, so the 6dp bar height is converted with the current
            // density. At a density of 2.0, the bar is 12px tall.
            val radiusInPx = with(LocalDensity.current) { 6.dp.toPx() }

            val baseModifier = Modifier
                .width(IntrinsicSize.Min)
                .clip(RoundedCornerShape(8.dp))
                .let {
                    if (itemContent.selected) {
                        // Selected hour gets a colored bar along its top edge and a border
                        it
                            .drawWithContent {
                                // The content is drawn first so the colored bar is painted over
                                // the top of the card, not under it.
                                drawContent()
                                drawRect(
                                    color = imagePrimary,
                                    topLeft = Offset(0f, 0f),
                                    size = Size(size.width, radiusInPx)
                                )
                            }
                            .border(1.dp, NewsTheme.colors.borderPrimary, RoundedCornerShape(8.dp))
                    } else {
                        it
                    }
                }
            // Each card replaces its children's accessibility output with the hour's own
            // accessibilityInfo.
            Column(
                modifier = baseModifier.clearAndSetAccessibility(accessibilityInfo = itemContent.accessibilityInfo),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Every child has 20dp of horizontal padding, which sets the card's inner margin
                // under the intrinsic width rule.
                LoadingTextView(
                    itemContent.time,
                    modifier = Modifier
                        .padding(top = 16.dp)
                        .padding(horizontal = 20.dp),
                    textColor = NewsTheme.colors.textPrimary,
                    textStyle = NewsTheme.typography.body1
                )
                LoadingImage(
                    image = itemContent.icon,
                    modifier = Modifier
                        .padding(top = 12.dp)
                        .padding(horizontal = 20.dp)
                        .size(54.dp)
                )
                LoadingTextView(
                    itemContent.temperature,
                    modifier = Modifier
                        .padding(top = 16.dp)
                        .padding(horizontal = 20.dp),
                    textColor = NewsTheme.colors.textPrimary,
                    textStyle = NewsTheme.typography.headline2
                )
                // The precipitation icon and value are centered vertically, 4dp apart, with 16dp
                // above and below, which sets the card's bottom edge.
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    modifier = Modifier
                        .padding(top = 16.dp, bottom = 16.dp)
                        .padding(horizontal = 20.dp)
                ) {
                    LoadingImage(
                        image = itemContent.precipitationIcon,
                        modifier = Modifier.width(14.dp)
                    )
                    LoadingTextView(
                        itemContent.precipitation,
                        textColor = NewsTheme.colors.textSecondary,
                        textStyle = NewsTheme.typography.body1
                    )
                }
            }
        }
    }
}

@Composable
private fun TitleText(text: String, modifier: Modifier = Modifier) {
    // heading() marks the title as a heading in the semantics tree, so screen readers can jump
    // between sections.
    Text(
        text = text,
        modifier = modifier.semantics {
            heading()
        },
        color = NewsTheme.colors.textPrimary,
        style = NewsTheme.typography.headline2
    )
}

/**
 * Phone layout for the seven-day forecast. Each day stacks its name, a row with icon, high/low and
 * precipitation, and then the narrative text.
 */
@Composable
private fun SevenDayList(list: List<WeatherSevenDayContent>, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Each day's whole column carries that day's accessibilityInfo, including the divider
        // placed inside it.
        list.forEachIndexed { index, content ->
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clearAndSetAccessibility(content.accessibilityInfo),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.Start
            ) {
                LoadingTextView(
                    content.day,
                    textColor = NewsTheme.colors.textPrimary,
                    textStyle = NewsTheme.typography.headline5
                )
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    LoadingImage(
                        image = content.icon,
                        modifier = Modifier.size(50.dp)
                    )
                    HighLowTemperatures(content = content)
                    PrecipitationInfo(
                        content = content,
                        modifier = Modifier.widthIn(min = 80.dp)
                    )
                }
                LoadingTextView(
                    content.narrative,
                    textColor = NewsTheme.colors.textSecondary,
                    textStyle = NewsTheme.typography.body1
                )
                // A divider follows every day except the last. Seven days therefore give six
                // dividers, each 16dp below its narrative because of the column spacing.
                if (index < list.size - 1) {
                    NewsHorizontalDivider()
                }
            }
        }
    }
}

/**
 * Tablet layout for the seven-day forecast, with one row per day. Here the divider sits outside
 * each row, so it is not part of the row's accessibility node.
 */
@Composable
private fun SevenDayRows(list: List<WeatherSevenDayContent>, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        list.forEachIndexed { index, content ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clearAndSetAccessibility(content.accessibilityInfo),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The weights 1, 1, 1, 1 and 2 add up to 6. In a 600dp row, the day, icon,
                // temperatures and precipitation get 100dp each, and the narrative gets 200dp.
                LoadingTextView(
                    content.day,
                    modifier = Modifier.weight(1f),
                    textColor = NewsTheme.colors.textPrimary,
                    textStyle = NewsTheme.typography.headline5
                )
                LoadingImage(
                    image = content.icon,
                    alignment = Alignment.CenterStart,
                    modifier = Modifier.height(50.dp).weight(1f)
                )

                HighLowTemperatures(
                    content = content,
                    modifier = Modifier.weight(1f)
                )
                PrecipitationInfo(
                    content = content,
                    modifier = Modifier.weight(1f)
                )
                LoadingTextView(
                    content.narrative,
                    modifier = Modifier.weight(2f),
                    textColor = NewsTheme.colors.textSecondary,
                    textStyle = NewsTheme.typography.body1
                )
            }
            // Each row except the last is followed by a divider. The outer spacedBy puts 16dp on
            // either side of it.
            if (index < list.size - 1) {
                NewsHorizontalDivider()
            }
        }
    }
}

/**
 * Stacks the high and low values 12dp apart as rich text. Both seven-day layouts use it; the row
 * layout also gives it a weight.
 */
@Composable
private fun HighLowTemperatures(content: WeatherSevenDayContent, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
    ) {
        LoadingRichText(
            content.high,
            color = NewsTheme.colors.textSecondary,
            textStyle = NewsTheme.typography.body1
        )
        LoadingRichText(
            content.low,
            color = NewsTheme.colors.textSecondary,
            textStyle = NewsTheme.typography.body1
        )
    }
}

/**
 * Shows the precipitation chance with its icon. When qpf is present, a second line is added below
 * it.
 */
@Composable
private fun PrecipitationInfo(content: WeatherSevenDayContent, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(4.dp)) {
            LoadingImage(
                image = content.precipitationIcon,
                modifier = Modifier.width(12.dp)
            )
            LoadingTextView(
                content.precipitation,
                textColor = NewsTheme.colors.textPrimary,
                textStyle = NewsTheme.typography.body1
            )
        }
        // When qpf is null, the second line is left out completely. Its 16dp start padding equals
        // the 12dp icon plus the 4dp spacing above, so it lines up under the precipitation text.
        content.qpf?.let { qpfText ->
            LoadingTextView(
                qpfText,
                modifier = Modifier.padding(start = 16.dp),
                textColor = NewsTheme.colors.textPrimary,
                textStyle = NewsTheme.typography.body1
            )
        }
    }
}
