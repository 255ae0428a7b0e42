/*
 * Resolves the smart id in the background each time the app returns to the foreground, starting
 * only once a configuration has been published. All the work is launched from the constructor on a
 * main-thread scope held by the instance.
 */
package com.evtara.media.news.sdk.service

import com.evtara.media.news.sdk.coroutine.NewsDispatchers
import com.evtara.media.news.sdk.extension.throttleLatest
import com.evtara.media.news.sdk.usecase.CapiConfigurationUseCase
import com.evtara.media.news.sdk.usecase.SmartIdUseCase
import com.dralanor.trikot.viewmodels.lifecycle.ApplicationState
import com.dralanor.trikot.viewmodels.lifecycle.ApplicationStatePublisher
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.reactive.asFlow

class SmartIdService(
    smartIdUseCase: SmartIdUseCase,
    capiConfigurationUseCase: CapiConfigurationUseCase,
    applicationStatePublisher: ApplicationStatePublisher
) {
    private val coroutineScope = MainScope()

    init {
        coroutineScope.launch {
            // Wait until a configuration is available before resolving the smart id
            capiConfigurationUseCase.configuration.asFlow().first()
            // distinctUntilChanged keeps only state changes, so staying in FOREGROUND does not
            // trigger again; the project's throttleLatest then applies a one-minute window.
            applicationStatePublisher
                .asFlow()
                .distinctUntilChanged()
                .filter { it == ApplicationState.FOREGROUND }
                .throttleLatest(1.minutes)
                .collectLatest {
                    // Moves the resolve off the main thread that MainScope uses.
                    withContext(NewsDispatchers.ioDispatcher) {
                        smartIdUseCase.tryResolveSmartId()
                    }
                }
        }
    }
}
