/*
 * Renders a Glance home-screen widget that shows news from NewsListWidgetViewModel, themed and
 * filling the whole widget. provideGlance first waits for the cached configuration to load on the
 * IO dispatcher. It then requests the news flow and hands it to composition, where it is collected
 * as state and redrawn on each emission. Composition errors are recorded in Crashlytics, tagged
 * with this widget's name. Koin supplies the view model and use case once, when the widget object
 * is built.
 */
package com.evtara.media.news.android.widget.news.singlenews

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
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

class SingleNewsWidget : GlanceAppWidget(), KoinComponent {

    /**
     * Exact mode makes Glance compose the content for each exact size the host reports, instead of
     * a fixed set of sizes.
     */
    override val sizeMode: SizeMode = SizeMode.Exact

    /**
     * Resolved once per widget instance, so every provideGlance call on this instance shares the
     * same view model.
     */
    private val viewModel: NewsListWidgetViewModel = get()
    private val cachedConfigurationUseCase: LoadCachedConfigurationUseCase = get()

    override val stateDefinition: GlanceStateDefinition<*> = NewsGlanceStateDefinition

    override fun onCompositionError(
        context: Context,
        glanceId: GlanceId,
        appWidgetId: Int,
        throwable: Throwable
    ) {
        // Calling super first keeps Glance's default error handling before the exception is
        // reported.
        super.onCompositionError(context, glanceId, appWidgetId, throwable)
        // Tag the recorded exception with the widget it came from
        FirebaseCrashlytics.getInstance().run {
            // The installed SDK takes the keys separately from the exception.
            setCustomKeys(CustomKeysAndValues.Builder()
                .putString("widget", "SingleNewsWidget")
                .build())
            recordException(throwable)
        }
    }

    override suspend fun provideGlance(context: Context, id: GlanceId) = coroutineScope {
        // This is awaited before newsList is called, so the news flow is requested only after the
        // cached configuration has loaded.
        withContext(Dispatchers.IO) {
            cachedConfigurationUseCase.loadCachedConfiguration()
        }
        // Created outside provideContent, so recompositions keep collecting this one flow rather
        // than requesting a new one.
        val newsListFlow = viewModel.newsList(WidgetImageSize.LARGE, 1)
        provideContent {
            themedContent(context, newsListFlow)
        }
    }

    @Composable
    private fun themedContent(
        context: Context,
        newsListFlow: StateFlow<NewsListWidgetContent>
    ) {
        NewsWidgetTheme(context) {
            newsWidgetContent(newsListFlow)
        }
    }

    @Composable
    private fun newsWidgetContent(newsListFlow: StateFlow<NewsListWidgetContent>) {
        // collectAsState starts from the StateFlow's current value, and each later emission
        // recomposes and redraws the widget.
        val newsList = unwrapNewsList(newsListFlow.collectAsState())
        SingleNewsWidgetView(newsList, GlanceModifier.fillMaxSize())
    }

    private fun unwrapNewsList(newsListState: State<NewsListWidgetContent>) = newsListState.value
}
