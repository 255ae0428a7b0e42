/*
 * Builds the home-screen stock list widget with Glance. provideGlance loads the cached
 * configuration on the IO dispatcher, then waits for the view model's first stock list value, so
 * the first render already has data. Inside provideContent it keeps collecting the same flow, so
 * each later emission recomposes StockListWidgetView. Composition failures are reported to
 * Crashlytics, tagged with this widget's name.
 */
package com.evtara.media.news.android.widget.stock

import android.content.Context
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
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
import com.evtara.media.widget.viewmodel.stocklist.StockListWidgetViewModel
import com.google.firebase.crashlytics.CustomKeysAndValues
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class StockListWidget : GlanceAppWidget(), KoinComponent {
    /**
     * Resolved from Koin once, when the widget is constructed, and then reused by every
     * provideGlance call on this instance.
     */
    private val viewModel: StockListWidgetViewModel = get()
    private val loadConfigUseCase: LoadCachedConfigurationUseCase = get()

    override val stateDefinition: GlanceStateDefinition<*> = NewsGlanceStateDefinition
    /**
     * Exact mode makes Glance compose for the widget's actual current size instead of a fixed set
     * of sizes.
     */
    override val sizeMode: SizeMode = SizeMode.Exact

    override fun onCompositionError(
        context: Context,
        glanceId: GlanceId,
        appWidgetId: Int,
        throwable: Throwable,
    ) {
        // Glance's default error handling runs first; the Crashlytics report is added on top of
        // it.
        super.onCompositionError(context, glanceId, appWidgetId, throwable)

        FirebaseCrashlytics.getInstance().run {
            // The installed SDK takes the keys separately from the exception.
            setCustomKeys(CustomKeysAndValues.Builder()
                .putString("widget", TAG)
                .build())
            recordException(throwable)
        }
    }

    override suspend fun provideGlance(context: Context, id: GlanceId) {
        coroutineScope {
            withContext(Dispatchers.IO) {
                // Awaited before the stock list is first read, so the configuration load always
                // finishes before any stock data is requested.
                loadConfigUseCase.loadCachedConfiguration()
            }

            // first() suspends until the flow emits once. It throws if the flow completes without
            // emitting, so provideContent is never reached in that case.
            val initialValue = viewModel.stockList().first()
            LogInstrumentation.d(TAG, "provideGlance called, loading initial value: $initialValue")

            provideContent {
                NewsWidgetTheme(context) {
                    // Collects a fresh stockList() flow seeded with the value fetched above, so
                    // the first frame shows data instead of waiting for a new emission.
                    val value by viewModel.stockList().collectAsState(initial = initialValue)

                    LogInstrumentation.d(TAG, "provideContent recomposition, value: $value")
                    StockListWidgetView(
                        value,
                        GlanceModifier.fillMaxSize()
                    )
                }
            }
        }
    }

    private companion object {
        /**
         * Used both as the log tag and as the value of the Crashlytics "widget" key.
         */
        const val TAG = "StockListWidget"
    }
}
