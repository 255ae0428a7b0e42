/*
 * Pushes widget configurations from the repository to the native widget layer. execute starts two
 * long-lived collectors, one for stock and one for top news, in a scope the class owns and never
 * cancels. Each collector skips nulls, encodes the value to JSON with the injected Json and passes
 * the string to the matching native method.
 */
package com.evtara.media.news.service.impl

import com.evtara.media.news.base.model.WidgetStockConfiguration
import com.evtara.media.news.base.model.WidgetTopNewsConfiguration
import com.evtara.media.news.base.repository.WidgetConfigurationRepository
import com.evtara.media.news.service.NativeWidgetService
import com.evtara.media.news.service.WidgetService
import com.evtara.media.utils.coroutines.CommonDispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import org.koin.core.annotation.Single

@Single()
public class WidgetServiceImpl(
    public val configRepository: WidgetConfigurationRepository,
    public val nativeService: NativeWidgetService,
    public val json: Json
) : WidgetService {

    /**
     * The SupervisorJob keeps a failure in one collector from cancelling the other.
     */
    private val scope = CoroutineScope(SupervisorJob() + CommonDispatchers.IO)

    /**
     * Each call launches two more collectors, so calling it twice delivers every update twice.
     */
    override fun execute() {
        scope.launch {
            configRepository.stockConfiguration
                .filterNotNull()
                .collect {
                    // Each update runs as a child of the collecting coroutine
                    launch {
                        // The update is launched, not awaited, so collection continues at once;
                        // two quick emissions can reach the native layer concurrently and finish
                        // in either order.
                        nativeService.updateStockWidget(json.encodeToString(WidgetStockConfiguration.serializer(), it))
                    }
                }
        }

        scope.launch {
            configRepository.topNewsConfiguration.filterNotNull().collect {
                // A throw here cancels this collector only; stock updates keep flowing.
                launch {
                    nativeService.updateTopNewsWidget(json.encodeToString(WidgetTopNewsConfiguration.serializer(), it))
                }
            }
        }
    }
}
