/*
 * Resolves contextual information for a URL. It first asks the API for the engine state and reads
 * the segmentation flag from configuration. The flag mapper then chooses between mapping that
 * state locally and making a full request. The cohorts of the result are published to three state
 * flows, which keep only their latest list.
 */
package com.welredor.android.event

import com.welredor.android.EventProperties
import com.welredor.android.config.ConfigProvider
import com.welredor.android.event.ContextualFlagMapper.ContextualFlag.REQUIRES_SEGMENTATION
import com.welredor.android.event.ContextualFlagMapper.ContextualFlag.SEGMENTATION_DISABLED
import com.welredor.android.event.ContextualFlagMapper.ContextualFlag.SEGMENTATION_ENABLED
import com.welredor.android.event.api.ContextualInformationApi
import com.welredor.android.event.api.model.ContextualInformation
import com.welredor.android.event.api.model.ContextualInformationMapper
import com.welredor.android.event.api.model.ContextualInformationRequestMapper
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.firstOrNull

internal class ContextualInformationProviderImpl @Inject constructor(
    private val api: ContextualInformationApi,
    private val contextualInformationMapper: ContextualInformationMapper,
    private val requestMapper: ContextualInformationRequestMapper,
    private val configProvider: ConfigProvider,
    private val contextualFlagMapper: ContextualFlagMapper
) : ContextualInformationProvider {

    /**
     * The flows start empty, so collectors see an empty list until a result containing cohorts
     * arrives.
     */
    private val cohortsFlow: MutableStateFlow<List<String>> = MutableStateFlow(emptyList())
    private val gamCohortsFlow: MutableStateFlow<List<String>> = MutableStateFlow(emptyList())
    private val appNexusCohortsFlow: MutableStateFlow<List<String>> = MutableStateFlow(emptyList())

    override fun contextualCohorts(): Flow<List<String>> = cohortsFlow

    override fun gamCohorts(): Flow<List<String>> = gamCohortsFlow

    override fun appNexusCohorts(): Flow<List<String>> = appNexusCohortsFlow

    override suspend fun contextualInformation(
        url: String,
        eventProperties: EventProperties?
    ): ContextualInformation {
        // Retrieve state corresponding with url
        val engineState = api.getState(url)
        // A missing configuration, a missing contextual section or a null flag all count as false.
        val configSegmentationEnabled =
            configProvider.configurationFlow.firstOrNull()?.contextual?.segmentationEnabled
                ?: false
        // An `engineState` of `requiresSegmentation` could either
        // be due to:
        // A. Seg disabled in config
        // B. Seg enabled in config
        // So we need to drill down into the config value to understand the enabled/disabled value.
        return when (contextualFlagMapper.map(
            configSegmentationEnabled,
            engineState.requiresSegmentation
        )) {
            SEGMENTATION_DISABLED -> {
                // This explicit return exits the whole function, so the also block below does not
                // run and no cohorts are emitted in this case.
                return contextualInformationMapper.map(engineState, shouldRequestSegmentation = false)
            }

            SEGMENTATION_ENABLED -> contextualInformationMapper.map(
                engineState,
                shouldRequestSegmentation = true
            )

            // This is the only branch that makes a second network call. The request is built from
            // the URL and the optional event properties.
            REQUIRES_SEGMENTATION -> api.getContextualInformation(
                requestMapper.map(
                    url,
                    eventProperties
                )
            )
        }.also {
            // Runs for the two branches that complete the when expression, publishing their
            // result.
            emitCohortsAndActivations(it)
        }
    }

    /**
     * A null cohorts list or null activations leaves the matching flow unchanged. Map keys are
     * unique, so each filter matches at most one entry and each flow receives at most one list.
     * tryEmit on a MutableStateFlow does not suspend and replaces the current value.
     */
    private fun emitCohortsAndActivations(it: ContextualInformation) {
        it.cohorts?.let { segList ->
            cohortsFlow.tryEmit(segList)
        }

        // Only the entry whose key equals the Google Ad Manager activation reaches gamCohortsFlow.
        it.activations?.filterKeys { key -> key == ACTIVATIONS.GOOGLE_AD_MANAGER.activation }
            ?.values
            ?.forEach { segList ->
                gamCohortsFlow.tryEmit(segList)
            }

        // Same filtering as above, for the AppNexus activation key.
        it.activations?.filterKeys { key -> key == ACTIVATIONS.APPNEXUS.activation }
            ?.values
            ?.forEach { segList ->
                appNexusCohortsFlow.tryEmit(segList)
            }
    }
}
