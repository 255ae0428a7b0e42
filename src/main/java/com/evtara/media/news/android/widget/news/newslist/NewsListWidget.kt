/*
 * Glance app widget that shows the news list. provideGlance first loads cached configuration on
 * the IO dispatcher, then gets a StateFlow of list content for medium images from the view model.
 * It hands that flow to composable content wrapped in the news theme. The composable collects the
 * flow as state, so each emission recomposes NewsListWidgetView at full size. Responsive size mode
 * lays the widget out for five breakpoint sizes, and widget state is stored through
 * NewsGlanceStateDefinition. Composition failures go to the default handling and are also reported
 * to Firebase Crashlytics, tagged with the widget name.
 */
package com.evtara.media.news.android.widget.news.newslist

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.SizeMode
import androidx.glance.appwidget.provideContent
import androidx.glance.layout.fillMaxSize
import androidx.glance.state.GlanceStateDefinition
import com.evtara.media.news.android.theme.NewsWidgetTheme
import com.evtara.media.news.android.widget.NewsGlanceStateDefinition
import com.evtara.media.news.usecase.LoadCachedConfigurationUseCase
import com.evtara.media.widget.usecase.WidgetImageSize
import com.evtara.media.widget.viewmodel.newslist.NewsListWidgetContent
import com.evtara.media.widget.viewmodel.newslist.NewsListWidgetViewModel
import com.google.firebase.crashlytics.CustomKeysAndValues
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class NewsListWidget : GlanceAppWidget(), KoinComponent {

    /**
     * Resolved from Koin when the widget is constructed, so Koin must already be started before
     * any NewsListWidget exists, including the one the receiver creates.
     */
    private val viewModel: NewsListWidgetViewModel = get()
    private val loadConfigurationUseCase: LoadCachedConfigurationUseCase = get()

    companion object {
        // All breakpoints share a 100dp height and differ only in width, from 350dp to 750dp.
        val SIZE_MODE_1 = DpSize(350.dp, 100.dp)
        val SIZE_MODE_2 = DpSize(500.dp, 100.dp)
        val SIZE_MODE_3 = DpSize(600.dp, 100.dp)
        val SIZE_MODE_4 = DpSize(700.dp, 100.dp)
        val SIZE_MODE_5 = DpSize(750.dp, 100.dp)
    }

    override val sizeMode: SizeMode.Responsive = SizeMode.Responsive(
        setOf(SIZE_MODE_1, SIZE_MODE_2, SIZE_MODE_3, SIZE_MODE_4, SIZE_MODE_5)
    )

    override val stateDefinition: GlanceStateDefinition<*> = NewsGlanceStateDefinition

    override fun onCompositionError(
        context: Context,
        glanceId: GlanceId,
        appWidgetId: Int,
        throwable: Throwable
    ) {
        super.onCompositionError(context, glanceId, appWidgetId, throwable)
        FirebaseCrashlytics.getInstance().run {
            // The installed SDK takes the keys separately from the exception.
            setCustomKeys(CustomKeysAndValues.Builder()
                .putString("widget", "NewsListWidget")
                .build())
            recordException(throwable)
        }
    }

    override suspend fun provideGlance(context: Context, id: GlanceId) {
        coroutineScope {
            //Pre load some config
            withContext(Dispatchers.IO) {
                // Runs to completion before newsList is called, so the configuration is cached
                // before the view model builds its flow.
                loadConfigurationUseCase.loadCachedConfiguration()
            }
            val newsFlow = viewModel.newsList(WidgetImageSize.MEDIUM)
            provideContent {
                provideTheme(context, newsFlow)
            }
        }
    }

    @Composable
    private fun provideTheme(
        context: Context,
        newsListFlow: StateFlow<NewsListWidgetContent>
    ) {
        NewsWidgetTheme(context) {
            newsListContent(newsListFlow)
        }
    }

    @Composable
    private fun newsListContent(
        liveDataList: StateFlow<NewsListWidgetContent>
    ) {
        val content by liveDataList.collectAsState()
        NewsListWidgetView(content, GlanceModifier.fillMaxSize())
    }
}
