/*
 * Declares a tracker that publishes linear playback requirements as a DataState carrying Throwable
 * errors, plus monitoring and tracking start/stop controls.
 */
package ca.zenvazo.jasper.api.ssai

import ca.zenvazo.jasper.api.ssai.models.LinearPlaybackRequirements

import com.dralanor.trikot.datasources.DataState

import org.reactivestreams.Publisher

interface SSAISessionTracker {
    val linearPlaybackRequirements: Publisher<DataState<LinearPlaybackRequirements, Throwable>>

    fun startMonitoring()
    fun startTracking()
    fun stopTracking()
}
