package com.evtara.media.news.android.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import com.evtara.media.news.android.theme.NewsTheme
import com.evtara.media.news.viewmodel.NewsTextStyleResource
import com.dralanor.pilot.components.PilotTextStyleResource
import com.dralanor.pilot.components.ui.PilotTextStyleResourceProvider

/**
 * Resolves NewsTextStyleResource keys against the current NewsTheme. Every other resource type
 * gives null.
 */
class NewsTextStyleResourceProvider : PilotTextStyleResourceProvider {
    @Composable
    override fun textStyleForResource(resource: PilotTextStyleResource): TextStyle? {
        return (resource as? NewsTextStyleResource)?.toTextStyle()
    }

    @Composable
    private fun NewsTextStyleResource.toTextStyle(): TextStyle = when (this) {
        NewsTextStyleResource.BREAKING_NEWS_TITLE -> NewsTheme.typography.headline5
        NewsTextStyleResource.STOCK_PAGE_COMPANY_INFO ->
            NewsTheme.typography.body1.copy(color = NewsTheme.colors.textPrimary)
        NewsTextStyleResource.STOCK_PAGE_COMPANY_INFO_LINK ->
            NewsTheme.typography.body1.copy(
                color = NewsTheme.colors.textHyperlink,
                textDecoration = TextDecoration.Underline,
            )
        NewsTextStyleResource.TOAST_UNDO_MESSAGE -> NewsTheme.typography.body2.copy(fontWeight = FontWeight.Bold)
        NewsTextStyleResource.MY_STOCK_LIST_TITLE -> NewsTheme.typography.headline4
        NewsTextStyleResource.FAVORITE_CITY_WEATHER_TEMPERATURE -> NewsTheme.typography.headline1
        NewsTextStyleResource.WEATHER_HIGH_LOW_VALUE -> NewsTheme.typography.body1.copy(fontWeight = FontWeight.Bold)
        NewsTextStyleResource.WIDGET_TUTORIAL_STEP_EMPHASIS -> NewsTheme.typography.body1.copy(fontWeight = FontWeight.Bold)
    }
}
