/*
 * Renders a tappable weather summary card from a MyWeatherWidgetContent, with a horizontal divider
 * above and below it. MyWeatherWidgetView picks one of two layouts based on screen width: a
 * single-row tablet layout or a stacked two-row phone layout. Both layouts draw the same fields
 * through LoadingTextView and LoadingImage, and both use MyWeatherWidgetTemperature for the large
 * reading. The "time ago" caption is collected from a StateFlow during composition, so it
 * recomposes when that value changes and is left out while the value is null. A preview composable
 * feeds each state from StatePreviewProviderNoError through the same entry point.
 */
package com.evtara.media.news.android.ui.weather.feedwidget

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import com.evtara.media.news.android.extensions.unscalableSp
import com.evtara.media.news.android.theme.NewsTheme
import com.evtara.media.news.android.ui.preview.DevicePreviews
import com.evtara.media.news.android.ui.preview.NewsThemePreview
import com.evtara.media.news.android.ui.preview.StatePreviewProviderNoError
import com.evtara.media.news.android.ui.shared.NewsHorizontalDivider
import com.evtara.media.news.android.ui.shared.components.LoadingImage
import com.evtara.media.news.android.ui.shared.components.LoadingTextView
import com.evtara.media.news.usecase.preview.PreviewState
import com.evtara.media.news.viewmodel.components.LoadingText
import com.evtara.media.news.viewmodel.weather.widget.MyWeatherWidgetContent
import com.dralanor.compose.utils.extensions.clickable
import com.dralanor.compose.utils.screenWidth
import com.dralanor.pilot.components.ui.extensions.clearAndSetAccessibility

@Composable
fun MyWeatherWidgetView(content: MyWeatherWidgetContent, modifier: Modifier = Modifier) {
    // The click and accessibility modifiers sit on the outer column, so the tap target covers both
    // dividers and whichever layout is chosen.
    Column(
        modifier = modifier
            .clickable(content.action)
            .clearAndSetAccessibility(content.accessibilityInfo),
        verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        NewsHorizontalDivider(modifier = Modifier.fillMaxWidth())
        // The comparison is inclusive: a screen width exactly equal to tablet10InchesPortrait gets
        // the tablet row, and anything narrower gets the phone layout.
        if (screenWidth() >= NewsTheme.dimensions.tablet10InchesPortrait) {
            MyWeatherWidgetTabletView(content)
        } else {
            MyWeatherWidgetPhoneView(content)
        }
        NewsHorizontalDivider(modifier = Modifier.fillMaxWidth())
    }
}

@Composable
fun MyWeatherWidgetTabletView(content: MyWeatherWidgetContent, modifier: Modifier = Modifier) {
    // Because widthIn(max = 590.dp) comes before fillMaxWidth, the row fills the available width
    // only up to 590dp. On an 800dp screen the row is 590dp wide and the parent column's
    // CenterHorizontally centres it. IntrinsicSize.Min sets the row height from its tallest child,
    // which bounds the fillMaxHeight box inside MyWeatherWidgetTemperature.
    Row(
        modifier = modifier
            .widthIn(max = 590.dp)
            .height(IntrinsicSize.Min)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // City name and caption stack at the start, so they form the first item that SpaceBetween
        // pushes to the left edge.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            LoadingTextView(
                text = content.cityName,
                minWidth = 60.dp,
                color = NewsTheme.colors.textPrimary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = NewsTheme.typography.headline5
            )

            // collectAsState subscribes to timeAgo while this composable is shown. A null value
            // skips the caption entirely rather than drawing an empty placeholder.
            content.updatedTime.timeAgo.collectAsState().value?.let {
                LoadingTextView(
                    text = it,
                    minWidth = 60.dp,
                    color = NewsTheme.colors.textSecondary,
                    style = NewsTheme.typography.caption2
                )
            }
        }
        // The weather icon is fixed at 50dp square in both layouts, so changing its size affects
        // tablet and phone alike.
        LoadingImage(
            content.icon,
            modifier = Modifier.size(50.dp)
        )
        MyWeatherWidgetTemperature(
            content.temperature,
            content.temperatureDegree,
            content.temperatureUnit
        )
        // Feels-like, high and low are separate children here, spread across the row by
        // SpaceBetween. In the phone layout they are grouped into a nested column instead.
        LoadingTextView(
            text = content.temperatureFeelsLikeDetails,
            minWidth = 120.dp,
            color = NewsTheme.colors.textPrimary,
            textAlign = TextAlign.Center,
            style = NewsTheme.typography.body1
        )
        LoadingTextView(
            text = content.temperatureHighDetails,
            minWidth = 120.dp,
            color = NewsTheme.colors.textPrimary,
            textAlign = TextAlign.Center,
            style = NewsTheme.typography.body1
        )
        LoadingTextView(
            text = content.temperatureLowDetails,
            minWidth = 120.dp,
            color = NewsTheme.colors.textPrimary,
            textAlign = TextAlign.Center,
            style = NewsTheme.typography.body1
        )
        // The chevron is the last child, so SpaceBetween pins it to the right edge. It is tinted
        // with imagePrimary and uses a fixed 10dp width.
        LoadingImage(
            image = content.chevronImage,
            modifier = Modifier.width(10.dp),
            colorFilter = ColorFilter.tint(NewsTheme.colors.imagePrimary)
        )
    }
}

/**
 * Draws the temperature number with the degree sign and unit stacked to its right: degree at the
 * top, unit at the bottom. Callers pass the three texts in the order temperature, degree, unit.
 */
@Composable
fun MyWeatherWidgetTemperature(temperature: LoadingText, degree: LoadingText, unit: LoadingText) {
    // IntrinsicSize.Min makes this row as tall as the 46-size number. That gives the Box below a
    // bounded height, so its top and bottom alignments line up with the number's height.
    Row(
        modifier = Modifier.height(IntrinsicSize.Min),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        LoadingTextView(
            text = temperature,
            minWidth = 60.dp,
            color = NewsTheme.colors.textPrimary,
            style = TextStyle(fontSize = 46.unscalableSp, fontWeight = FontWeight.Bold, fontFamily = FontFamily.Default)
        )
        // fillMaxHeight stretches the box to the row's intrinsic height. That lets the degree sit
        // at the top and the unit at the bottom of the same column.
        Box(
            modifier = Modifier.fillMaxHeight()
        ) {
            LoadingTextView(
                text = degree,
                minWidth = 20.dp,
                modifier = Modifier.align(Alignment.TopCenter),
                color = NewsTheme.colors.textPrimary,
                style = TextStyle(fontSize = 46.unscalableSp, fontFamily = FontFamily.Default)
            )
            // The 7dp bottom padding lifts the unit off the box's bottom edge. Only this text
            // passes an explicit transparent background.
            LoadingTextView(
                text = unit,
                minWidth = 20.dp,
                modifier = Modifier
                    .padding(bottom = 7.dp)
                    .align(Alignment.BottomCenter),
                background = Color.Transparent,
                color = NewsTheme.colors.textPrimary,
                style = TextStyle(fontSize = 20.unscalableSp, fontWeight = FontWeight.Bold, fontFamily = FontFamily.Default)
            )
        }
    }
}

@Composable
fun MyWeatherWidgetPhoneView(content: MyWeatherWidgetContent, modifier: Modifier = Modifier) {
    // The phone layout uses two rows. The first holds the city and caption, and the second holds
    // the icon, temperature, details and chevron. They are separated by 10dp.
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
            // weight(1f) gives the city all width left over after the caption, which pushes the
            // caption to the end. A long city name ellipsizes on one line instead of squeezing the
            // caption.
            LoadingTextView(
                text = content.cityName,
                minWidth =  60.dp,
                modifier = Modifier.weight(1f),
                color = NewsTheme.colors.textPrimary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = NewsTheme.typography.headline5
            )
            // Same null rule as the tablet layout: no caption is drawn while timeAgo holds null.
            content.updatedTime.timeAgo.collectAsState().value?.let {
                LoadingTextView(
                    text = it,
                    minWidth =  60.dp,
                    color = NewsTheme.colors.textSecondary,
                    style = NewsTheme.typography.caption2
                )
            }
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            LoadingImage(content.icon, modifier = Modifier.size(50.dp))
            MyWeatherWidgetTemperature(content.temperature, content.temperatureDegree, content.temperatureUnit)
            // Feels-like goes above the high/low pair. SpaceBetween places them at the top and
            // bottom of whatever height this column receives.
            Column(
                modifier = Modifier.fillMaxHeight(),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                LoadingTextView(
                    text = content.temperatureFeelsLikeDetails,
                    minWidth = 120.dp,
                    color = NewsTheme.colors.textPrimary,
                    textAlign = TextAlign.Center,
                    style = NewsTheme.typography.body1
                )
                // High and low sit side by side with a fixed 16dp gap, unlike the tablet layout,
                // where SpaceBetween spreads them.
                Row(
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                    verticalAlignment = Alignment.Top,
                ) {
                    LoadingTextView(
                        text = content.temperatureHighDetails,
                        minWidth = 120.dp,
                        color = NewsTheme.colors.textPrimary,
                        textAlign = TextAlign.Center,
                        style = NewsTheme.typography.body1
                    )
                    LoadingTextView(
                        text = content.temperatureLowDetails,
                        minWidth =  120.dp,
                        color = NewsTheme.colors.textPrimary,
                        textAlign = TextAlign.Center,
                        style = NewsTheme.typography.body1
                    )
                }

            }
            // The tinted chevron is the last child of a SpaceBetween row, which pins it to the
            // right edge as in the tablet layout.
            LoadingImage(
                content.chevronImage,
                modifier = Modifier.width(10.dp),
                colorFilter = ColorFilter.tint(NewsTheme.colors.imagePrimary)
            )

        }
    }
}

/**
 * One preview is rendered for each PreviewState from StatePreviewProviderNoError, on each device
 * configuration that DevicePreviews declares.
 */
@DevicePreviews
@Composable
fun MyWeatherWidgetPreview(@PreviewParameter(StatePreviewProviderNoError::class) previewState: PreviewState) {
    NewsThemePreview {
        // The content for the given state comes from the lambda parameter of NewsThemePreview. It
        // goes through MyWeatherWidgetView, so the preview exercises the same width-based layout
        // choice as the app.
        MyWeatherWidgetView(it.myWeatherContent(previewState))
    }
}
