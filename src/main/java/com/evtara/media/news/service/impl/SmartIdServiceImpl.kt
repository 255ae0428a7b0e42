/*
 * Re-resolves the smart id whenever the app comes to the foreground, using an interval read once
 * from configuration. Only the first configuration value is read; lifecycle states are then
 * filtered to foreground, throttled, and each event that passes runs resolution on the IO
 * dispatcher.
 */
package com.evtara.media.news.service.impl

import com.evtara.media.news.repository.ApplicationLifecycleState
import com.evtara.media.news.service.SmartIdService
import com.evtara.media.news.usecase.ApplicationLifecycleStateUseCase
import com.evtara.media.news.usecase.ConfigurationUseCase
import com.evtara.media.news.usecase.SmartIdUseCase
import com.evtara.media.utils.extensions.throttleLatest
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import org.koin.core.annotation.Single

@Single
class SmartIdServiceImpl(
    private val smartIdUseCase: SmartIdUseCase,
    private val configurationUseCase: ConfigurationUseCase,
    private val applicationLifecycleStateUseCase: ApplicationLifecycleStateUseCase
) : SmartIdService {
    /**
     * MainScope runs its coroutines on the main dispatcher, so blocking work must be moved off it.
     */
    private val scope = MainScope()

    /**
     * Each call launches another independent collector in this scope.
     */
    override fun execute() {
        scope.launch {
            // A null first configuration ends the coroutine before any lifecycle subscription, and
            // later configuration changes do not alter the interval.
            val configuration = configurationUseCase.configuration.first() ?: return@launch
            // Refresh the smart id when the app comes to the foreground, at most once per configured interval
            applicationLifecycleStateUseCase.getApplicationLifecycleState()
                .filter { it == ApplicationLifecycleState.FOREGROUND }
                .throttleLatest(configuration.smartId.timeBetweenRefreshInMinutes.toDuration(DurationUnit.MINUTES))
                .collectLatest {
                    // collectLatest cancels a resolution still running when a newer foreground
                    // event arrives.
                    withContext(Dispatchers.IO) {
                        smartIdUseCase.tryResolveSmartId()
                    }
                }
        }
    }

}
