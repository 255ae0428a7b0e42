package com.welredor.android.event

import com.welredor.android.EventProperties
import com.welredor.android.event.api.model.ContextualInformation
import io.reactivex.Single
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.rx2.rxSingle

/**
 * Stores contextual information for a given url and returns it
 */
internal interface ContextualInformationProvider {
    /**
     * Observes the latest contextual cohorts retrieved for the URL provided.
     */
    fun contextualCohorts(): Flow<List<String>>

    /**
     * Observes the latest Google Ad Manager cohorts retrieved for the URL provided.
     */
    fun gamCohorts(): Flow<List<String>>

    /**
     * Observes the latest AppNexus cohorts retrieved for the URL provided.
     */
    fun appNexusCohorts(): Flow<List<String>>

    /**
     * A suspendable solution to retrieve the ContextualInformation for a URL. Non-suspended variant below.
     */
    suspend fun contextualInformation(
        url: String,
        eventProperties: EventProperties?
    ): ContextualInformation

    /**
     * The non-suspended contextual information. This does not allow us to easily observe the state as it updates, use [contextualCohorts] instead.
     */
    fun contextualInformationSingle(
        url: String,
        eventProperties: EventProperties?
    ): Single<ContextualInformation> = rxSingle { contextualInformation(url, eventProperties) }
}
