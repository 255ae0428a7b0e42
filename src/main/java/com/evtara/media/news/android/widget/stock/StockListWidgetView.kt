package com.evtara.media.news.android.widget.stock

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.Image
import androidx.glance.ColorFilter
import androidx.glance.GlanceModifier
import androidx.glance.ImageProvider
import androidx.glance.LocalSize
import androidx.glance.appwidget.CircularProgressIndicator
import androidx.glance.appwidget.cornerRadius
import androidx.glance.appwidget.lazy.LazyColumn
import androidx.glance.appwidget.lazy.items
import androidx.glance.appwidget.selectableGroup
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.layout.width
import androidx.glance.semantics.contentDescription
import androidx.glance.semantics.semantics
import androidx.glance.text.Text
import androidx.glance.text.TextAlign

import com.evtara.media.news.android.R
import com.evtara.media.news.android.theme.NewsWidgetTheme
import com.evtara.media.news.android.widget.components.ContentAccent
import com.evtara.media.news.android.widget.components.NewsImageProvider
import com.evtara.media.news.android.widget.components.clickable
import com.evtara.media.widget.viewmodel.stocklist.StockListWidgetContent
import com.evtara.media.widget.viewmodel.stocklist.StockListWidgetItemContent
import com.evtara.media.widget.viewmodel.stocklist.StockListWidgetStateContent
import com.dralanor.pilot.components.content.PilotTextImageContent

/**
 * Builds the whole widget as one column: a header row with title and logo, the state area that
 * takes the leftover height, and a footer row with the optional update time and refresh button.
 * The title and the logo each carry their own click action from content.
 */
@Composable
fun StockListWidgetView(
    content: StockListWidgetContent,
    modifier: GlanceModifier = GlanceModifier,
) {
    Column(
        modifier = modifier.background(NewsWidgetTheme.colors.backgroundDataAndHighlight),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Bottom alignment lines the title text up with the base of the 33dp-high logo instead of
        // centering it against the logo.
        Row(
            modifier = GlanceModifier
                .fillMaxWidth()
                .padding(top = 16.dp)
                .padding(horizontal = NewsWidgetTheme.dimensions.horizontalMarginPhone),
            verticalAlignment = Alignment.Bottom,
        ) {
            // defaultWeight lets the title take all width the logo does not use, so a long title
            // is squeezed toward the logo rather than pushing the logo out of the row.
            Text(
                text = content.title.content,
                style = NewsWidgetTheme.typography.headline4.copy(color = NewsWidgetTheme.colors.textTitle),
                modifier = GlanceModifier
                    .defaultWeight()
                    .clickable(content.title.action),
            )
            Image(
                provider = NewsImageProvider(content.logo.content.imageResource),
                contentDescription = content.logo.content.contentDescription,
                modifier = GlanceModifier
                    .height(33.dp)
                    .clickable(content.logo.action),
            )
        }
        // defaultWeight here takes all height left between header and footer, so the loading,
        // empty, error and list views all fill the same area and the footer stays at the bottom.
        StockListWidgetStateContentView(
            modifier = GlanceModifier.fillMaxWidth().defaultWeight(),
            content = content.state,
        )
        Row(
            modifier = GlanceModifier
                .fillMaxWidth()
                .selectableGroup(),
            verticalAlignment = Alignment.Bottom,
        ) {
            // When updatedDateTime is null the text is skipped; the spacer below still pushes the
            // refresh button to the right edge.
            content.updatedDateTime?.let {
                Text(
                    text = it,
                    style = NewsWidgetTheme.typography.caption2.copy(color = NewsWidgetTheme.colors.textCaption),
                    modifier = GlanceModifier
                        .padding(
                            start = NewsWidgetTheme.dimensions.horizontalMarginPhone,
                            bottom = NewsWidgetTheme.dimensions.horizontalMarginPhone,
                        ),
                )
            }
            // A weighted spacer absorbs the free width between the timestamp and the refresh
            // button, keeping the button at the end whether or not the timestamp is present.
            Spacer(modifier = GlanceModifier.defaultWeight())
            // No refresh button is drawn when refreshButton is null, which leaves the footer with
            // only the timestamp or with nothing.
            content.refreshButton?.let {
                Image(
                    provider = NewsImageProvider(it.content.imageResource),
                    contentDescription = it.content.contentDescription,
                    modifier = GlanceModifier
                        .clickable(it.action)
                        .padding(NewsWidgetTheme.dimensions.horizontalMarginPhone),
                )
            }
        }
    }
}

/**
 * Picks exactly one view for the current state; every branch gets the same modifier, so each state
 * fills the weighted area given by the caller.
 */
@Composable
fun StockListWidgetStateContentView(
    content: StockListWidgetStateContent,
    modifier: GlanceModifier = GlanceModifier,
) {
    when (content) {
        is StockListWidgetStateContent.Data -> StockListWidgetContentView(content = content, modifier = modifier)
        is StockListWidgetStateContent.Empty -> EmptyStateView(content = content, modifier = modifier)
        is StockListWidgetStateContent.Error -> ErrorStateView(content = content, modifier = modifier)
        // Loading is matched by equality rather than by a type check, so it is a single value with
        // no fields to pass on.
        StockListWidgetStateContent.Loading -> LoadingView(modifier = modifier)
    }
}

@Composable
private fun StockListWidgetContentView(
    content: StockListWidgetStateContent.Data,
    modifier: GlanceModifier = GlanceModifier,
) {
    // Each stock becomes one lazy list entry; an empty stockList renders nothing here, as the
    // message view is only shown for the Empty state.
    LazyColumn(modifier = modifier) {
        // Every row gets a 16dp top gap and the phone horizontal margin, which matches the two
        // margins subtracted in StockListItemView, so its column widths add up to the padded row
        // width.
        items(content.stockList) { item ->
            StockListItemView(
                content = item,
                modifier = GlanceModifier
                    .fillMaxWidth()
                    .padding(top = 16.dp)
                    .padding(horizontal = NewsWidgetTheme.dimensions.horizontalMarginPhone),
            )
        }
    }
}

@Composable
private fun StockListItemView(
    content: StockListWidgetItemContent,
    modifier: GlanceModifier = GlanceModifier,
) {
    val clickModifier = modifier.clickable(content.action)
    // Width is taken from the whole widget minus both side margins, then split 40/30/30 among
    // symbol, price and change. For a 300dp-wide widget with a 16dp margin, 268dp gives 107.2dp,
    // 80.4dp and 80.4dp.
    val containerWidth = LocalSize.current.width - (NewsWidgetTheme.dimensions.horizontalMarginPhone * 2)

    // The row's description is set only when content.contentDescription is non-null; otherwise no
    // description is added and the row's texts stand on their own.
    Row(
        modifier = clickModifier.semantics {
            content.contentDescription?.let {
                contentDescription = it
            }
        },
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The symbol and optional company name share the 40% column, each cut to one line so long
        // names cannot grow the row height.
        Column(
            modifier = GlanceModifier
                .width((containerWidth.value * .4f).dp),
        ) {
            Text(
                text = content.symbol,
                style = NewsWidgetTheme.typography.headline6.copy(
                    color = NewsWidgetTheme.colors.textTitle,
                ),
                maxLines = 1,
            )
            content.companyName?.let {
                Text(
                    text = it,
                    style = NewsWidgetTheme.typography.caption2.copy(
                        color = NewsWidgetTheme.colors.textCaption,
                    ),
                    modifier = GlanceModifier
                        .padding(top = 2.dp),
                    maxLines = 1,
                )
            }
        }
        // The 16dp start padding sits inside the price's 30% width, keeping a gap from the symbol
        // column while the number stays right-aligned.
        Text(
            text = content.price,
            style = NewsWidgetTheme.typography.body2.copy(
                color = NewsWidgetTheme.colors.textPrimary,
                textAlign = TextAlign.End,
            ),
            modifier = GlanceModifier
                .width((containerWidth.value * .3f).dp)
                .padding(start = 16.dp),
        )

        // The percentage color comes from variationType through toTextColorProvider, so the color
        // depends on the variation type and not on the text shown.
        Text(
            text = content.changePercentage,
            style = NewsWidgetTheme.typography.headline6.copy(
                color = content.variationType.toTextColorProvider(),
                textAlign = TextAlign.End,
            ),
            modifier = GlanceModifier
                .width((containerWidth.value * .3f).dp),
        )
    }
}

/**
 * Shows a centered title, a message only on tall enough widgets, and a button whose content must
 * be a PilotTextImageContent; any other type makes the casts below throw ClassCastException.
 */
@Composable
private fun EmptyStateView(
    content: StockListWidgetStateContent.Empty,
    modifier: GlanceModifier = GlanceModifier,
) {
    Column(
        modifier = modifier
            .padding(horizontal = NewsWidgetTheme.dimensions.horizontalMarginPhone)
            .selectableGroup(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = content.title,
            style = NewsWidgetTheme.typography.headline4.copy(
                color = NewsWidgetTheme.colors.textTitle,
                textAlign = TextAlign.Center,
            ),
            modifier = GlanceModifier
                .fillMaxWidth(),
        )

        // Height is read from the whole widget, not from this state area; a 200dp-tall widget
        // hides the message, while exactly 250dp already shows it because the check is inclusive.
        if (LocalSize.current.height >= SmallHeightThreshold) {
            Text(
                text = content.message,
                style = NewsWidgetTheme.typography.body1.copy(
                    color = NewsWidgetTheme.colors.textPrimary,
                    textAlign = TextAlign.Center,
                ),
                modifier = GlanceModifier
                    .fillMaxWidth()
                    .padding(top = 10.dp),
            )
        }

        // The fixed 20dp gap keeps the button apart from the text above, also when the message is
        // hidden.
        Spacer(GlanceModifier.height(20.dp))

        // The drawable border serves as the button frame, and the whole row, text and icon
        // together, takes the button action.
        Row(
            modifier = GlanceModifier
                .background(ImageProvider(R.drawable.border_widget_button))
                .padding(
                    horizontal = 16.dp,
                    vertical = 10.dp,
                )
                .cornerRadius(10.dp)
                .clickable(content.button.action),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = (content.button.content as PilotTextImageContent).text,
                style = NewsWidgetTheme.typography.button.copy(
                    color = NewsWidgetTheme.colors.textPrimary,
                ),
            )

            (content.button.content as PilotTextImageContent).image?.let {
                // The icon is tinted with the theme's imagePrimary, so the drawable's own colors
                // are replaced.
                Image(
                    provider = NewsImageProvider(it.imageResource),
                    contentDescription = it.contentDescription,
                    modifier = GlanceModifier.padding(start = 4.dp),
                    colorFilter = ColorFilter.tint(NewsWidgetTheme.colors.imagePrimary),
                )
            }
        }
    }
}

@Composable
private fun LoadingView(modifier: GlanceModifier = GlanceModifier) {
    // Centers the spinner in the full area given by the weighted modifier.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center,
    ) {
        LoadingIndicatorContent()
    }
}

/**
 * Shows an icon above the title and message; like the empty-state message, the icon appears only
 * when the widget meets the height threshold.
 */
@Composable
private fun ErrorStateView(
    content: StockListWidgetStateContent.Error,
    modifier: GlanceModifier = GlanceModifier,
) {
    Column(
        modifier = modifier
            .selectableGroup(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        if (LocalSize.current.height >= SmallHeightThreshold) {
            // A null contentDescription marks the icon as decorative; the title and message below
            // carry the meaning.
            Image(
                provider = NewsImageProvider(content.icon),
                contentDescription = null,
                modifier = GlanceModifier
                    .size(50.dp),
                colorFilter = ColorFilter.tint(NewsWidgetTheme.colors.textSecondary),
            )
        }
        // The title keeps its 20dp top padding even when the icon is hidden, so on short widgets
        // that gap sits at the top of the column instead.
        Text(
            text = content.title,
            style = NewsWidgetTheme.typography.headline3.copy(
                color = NewsWidgetTheme.colors.textSecondary,
                textAlign = TextAlign.Center,
            ),
            modifier = GlanceModifier
                .fillMaxWidth()
                .padding(top = 20.dp),
        )
        Text(
            text = content.message,
            style = NewsWidgetTheme.typography.body1.copy(
                color = NewsWidgetTheme.colors.textSecondary,
                textAlign = TextAlign.Center,
            ),
            modifier = GlanceModifier
                .fillMaxWidth()
                .padding(top = 4.dp),
        )
    }
}

// Minimum widget height at which secondary content (message, icon) is shown
private val SmallHeightThreshold = 250.dp

/**
 * The spinner the stock list shows while its first data loads.
 */
@Composable
private fun LoadingIndicatorContent() {
    CircularProgressIndicator(color = ContentAccent)
}
