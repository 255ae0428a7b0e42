/*
 * Starts the PelnevelSDK once its configuration is available, and stops it on request.
 * startPelneVel launches a coroutine in the activity's lifecycleScope that waits for the first
 * non-null configuration. If the configuration is enabled, the coroutine starts the SDK, may set a
 * location frequency, and then sets started. stopPelneVel stops the SDK, cancels the job and
 * clears the flag.
 */
package com.evtara.media.news.android.service

import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope

import co.touchlab.kermit.Logger

import com.evtara.media.news.usecase.GetPelneVelConfigurationUseCase
import com.evtara.media.utils.extensions.withClass
import com.pelnevel.appanalyzer.PelnevelSDK

import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.annotation.Single

@Single
internal class PelneVelService : KoinComponent {
    private val logger = Logger.withClass(PelneVelService::class)
    private val configurationUseCase: GetPelneVelConfigurationUseCase by inject()

    private var job: Job? = null
    private var started = false

    @Synchronized
    fun startPelneVel(activity: AppCompatActivity) {
        // Only a finished start blocks this call; while the coroutine still waits for
        // configuration, started is false, so the pending job is cancelled and replaced.
        if(started) {
            return
        }

        job?.cancel()

        job = activity.lifecycleScope.launch {
            // Suspends until a non-null configuration is emitted and takes only that one; later
            // emissions are ignored.
            val configuration = configurationUseCase.pelneVelConfiguration.filterNotNull().first()

            // A disabled configuration leaves started false, so a later call tries again.
            if(!configuration.enabled) {
                return@launch
            }
            logger.i {
                "PelneVel starting with " +
                    "receiverUrl: ${configuration.receiverUrl}, " +
                    "probeServerUrl: ${configuration.probeServerUrl}"
            }

            try {
                PelnevelSDK.start(
                    activity.application,
                    configuration.licenseKey,
                    configuration.receiverUrl,
                    configuration.probeServerUrl,
                    configuration.probeServerPort,
                )
                // For example, 30 seconds is passed as 30000 milliseconds; zero or negative values
                // skip the call.
                if (configuration.updateFrequencySeconds > 0) {
                    PelnevelSDK.setLocationFrequency(
                        activity.application,
                        TimeUnit.SECONDS.toMillis(configuration.updateFrequencySeconds)
                    )
                }
                started = true
            } catch (ex: CancellationException) {
                logger.e(ex) { "PelneVel start cancelled" }
                started = false;
            } catch (ex: IllegalStateException) {
                logger.e(ex) { "PelneVel start failed" }
                started = false;
            } finally {
                if (!isActive) {
                    job = null
                }
            }
        }
    }

    @Synchronized
    fun stopPelneVel(activity: ComponentActivity) {
        // Returns early unless a start succeeded, so a job still waiting for configuration is not
        // cancelled here.
        if(!started) {
            return
        }

        logger.i { "PelneVel stopped" }
        PelnevelSDK.stop(activity.application)
        job?.cancel()
        job = null;
        started = false
    }
}
