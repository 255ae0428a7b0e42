package com.evtara.media.news.analytics.provider

import com.evtara.media.news.configuration.analytics.AnalyticsConfiguration
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Base class for an implementation of an analytics provider.
 */
abstract class AnalyticsProvider {
    /**
     * Initialization call for the analytics provider.
     */
    abstract fun initialize(analyticsConfiguration: AnalyticsConfiguration)

    /**
     * Starts false. Only notifyInitializationComplete writes it, and only to true, so it never
     * goes back to false.
     */
    private val mutableInitialized: MutableStateFlow<Boolean> = MutableStateFlow(false)

    /**
     * State used to determine when a provider has been initialized.
     */
    val initialized: StateFlow<Boolean> = mutableInitialized

    /**
     * Helper property to determine if initialization has happened yet.
     */
    val isInitialized: Boolean
        get() = initialized.value

    /**
     * Helper method to notify that initialization has completed.
     */
    fun notifyInitializationComplete() {
        // StateFlow drops equal values, so repeated calls emit nothing new to collectors of
        // [initialized].
        mutableInitialized.value = true
    }
}
