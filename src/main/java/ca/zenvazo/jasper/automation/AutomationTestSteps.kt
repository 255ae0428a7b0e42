/*
 * Provides a chained Promise DSL for automated player tests. givenPlayer raises the log level,
 * registers a listener on JasperBootstrap, asks the automation controller to open the player, and
 * resolves with a TestContext once that listener publishes a player instance. Most steps then
 * either run a side effect on the context or swap the promise for a check that resolves with the
 * same context or rejects with an Exception. tearDown runs in finally to restore the saved log
 * level and auth token and release the player. complete writes the outcome into a BehaviorSubject.
 * Telemetry events are collected into the context from creation until tearDown cancels its
 * cancellableManager.
 */
package ca.zenvazo.jasper.automation

import ca.zenvazo.jasper.JasperBootstrap
import ca.zenvazo.jasper.JasperConfiguration
import ca.zenvazo.jasper.api.capi.models.JasperLanguage
import ca.zenvazo.jasper.api.config.JasperBrand
import ca.zenvazo.jasper.api.config.models.JasperBrandConfiguration
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.models.JasperPlaybackRequest
import ca.zenvazo.jasper.player.models.JasperPlayerErrorType
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger
import ca.zenvazo.jasper.telemetry.models.JasperTelemetryEventType

import com.dralanor.trikot.foundation.concurrent.dispatchQueue.UIThreadDispatchQueue
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.delay
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.timeout
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.viewmodels.properties.ViewModelAction

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

import org.reactivestreams.Publisher

/**
 * Log tag used for each step's log line, so a test run can be followed in the logs.
 */
private const val TAG = "AutomatedTest"

/**
 * Entry point of every chain, since it is the only function here that creates a TestContext. It
 * rejects with "Player creation timeout" if no player instance is published within 5 seconds of
 * navigation.
 */
fun givenPlayer(
    navigationDelegate: JasperAutomationController,
    playbackRequest: JasperPlaybackRequest = JasperPlaybackRequest.Streaming("58229"),
    configuration: JasperBrandConfiguration,
    brand: JasperBrand = JasperBrand.CTV_HUB,
    destination: String = "CTV_HUB_THROWBACK",
    language: JasperLanguage = JasperLanguage.EN
): Promise<TestContext> {
    // Installed on JasperBootstrap before navigateToPlayer, so the instance created by that
    // navigation is reported through its koreInstance publisher.
    val jasperKorePlayerInstanceListener = JasperKorePlayerInstanceListener()

    /** Keep current setup to revert after test */
    val currentLogLevel = JasperLogger.instance.logLevel
    // Saved with the log level into the TestContext so tearDown can put both back after the test.
    val currentAuthToken = JasperConfiguration.authToken.value

    // DEBUG makes the d() calls of each step below produce output during the test.
    JasperLogger.instance.logLevel = JasperLogger.LogLevel.DEBUG

    JasperBootstrap.apply {
        // Get notified of the player instance created for the test
        korePlayerInstanceListener = jasperKorePlayerInstanceListener
        platformConfigurationUseCase
    }

    // Launch player
    navigationDelegate.navigateToPlayer(
        playbackRequest = playbackRequest,
        brand = brand,
        destination = destination,
        playbackLanguage = language,
        configurationOverride = configuration
    )

    // The context carries the pre-test log level and token; the telemetry subscription is bound to
    // its cancellableManager so tearDown's cancel stops the recording.
    return Promise.from(
        jasperKorePlayerInstanceListener.koreInstance.map { player ->
            TestContext(
                player,
                currentLogLevel,
                currentAuthToken,
                navigationDelegate = navigationDelegate,
            )
        }.timeout(5.toDuration(DurationUnit.SECONDS), "Player creation timeout")
    )
        .onSuccess { context ->
            context.player.telemetryEventPublisher
                .subscribe(context.cancellableManager) {
                    // Events are appended in arrival order; validateEventsType depends on that
                    // order.
                    context.addTelemetryEvent(it)
                }
        }
}

/**
 * Uses onSuccess, so the chain goes on at once without waiting for the seek to land; the seek runs
 * on the UI thread and its completion callback is ignored. Follow with wait or waitUntilState when
 * the position matters.
 */
fun Promise<TestContext>.seekTo(timestampInMilliseconds: Long): Promise<TestContext> {
    return onSuccess {
        JasperLogger.instance.d(TAG, "Seek to $timestampInMilliseconds")

        UIThreadDispatchQueue().dispatch {
            it.player.seekTo(timestampInMilliseconds) { }
        }
    }
}

/**
 * Seeks to duration minus offset, e.g. a 600000 ms duration and offset 10000 seeks to 590000. When
 * the duration value is null no seek happens. The inner promise is not returned, so the chain does
 * not wait for it.
 */
fun Promise<TestContext>.seekToEndWithOffset(offsetInMilliseconds: Long): Promise<TestContext> {
    return onSuccess {
        JasperLogger.instance.d(TAG, "Seek to end with offset $offsetInMilliseconds")

        Promise.from(it.player.duration).onSuccessReturn { duration ->
            duration.value?.let { videoDuration -> it.player.seekTo(videoDuration - offsetInMilliseconds) }
            Promise.resolve(it)
        }
    }
}

/**
 * Runs pause on the UI thread and continues without waiting for it.
 */
fun Promise<TestContext>.pause(): Promise<TestContext> {
    return onSuccess {
        JasperLogger.instance.d(TAG, "Pause")

        UIThreadDispatchQueue().dispatch {
            it.player.pause()
        }
    }
}

/**
 * Resolves with the same context when the first isLive() value is true, otherwise rejects.
 */
fun Promise<TestContext>.isLive(): Promise<TestContext> {
    return onSuccessReturn {
        JasperLogger.instance.d(TAG, "isLive")
        Promise.from(it.player.isLive()).onSuccessReturn { isLive ->
            if (isLive) {
                Promise.resolve(it)
            } else {
                Promise.reject(Exception("Expected player to be live, Actual: Not live"))
            }
        }
    }
}

/**
 * The behavior subject already holds the context, and delay re-emits it after the given time, so
 * the step resolves with the unchanged context once that time has passed.
 */
fun Promise<TestContext>.wait(milliseconds: Long): Promise<TestContext> {
    return onSuccessReturn {
        JasperLogger.instance.d(TAG, "Wait for $milliseconds")
        val behaviorSubject = Publishers.behaviorSubject(it)
        Promise.from(behaviorSubject.delay(milliseconds.toDuration(DurationUnit.MILLISECONDS)))
    }
}

/**
 * Ignores NOT_SET values and takes the first real error within 2 seconds. A timeout rejects, and
 * so does a type mismatch.
 */
fun Promise<TestContext>.assertErrorType(type: JasperPlayerErrorType): Promise<TestContext> {
    return onSuccessReturn {
        JasperLogger.instance.d(TAG, "assertErrorType $type")

        Promise.from(
            it.player.jasperPlayerError.filter {
                it.type != JasperPlayerErrorType.NOT_SET
            }.timeout(2.toDuration(DurationUnit.SECONDS), "Error type timeout")
        ).onSuccessReturn { error ->
            if (error.type != type) {
                Promise.reject(Exception("Expected error type $type, Actual: ${error.type}"))
            } else {
                // Here it is the TestContext of the outer lambda, because the filter's it is out
                // of scope.
                Promise.resolve(it)
            }
        }
    }
}

/**
 * Inverted check: a real error maps to false, and the timeout rejection is turned into true by
 * onErrorReturn. With 5 seconds and no error, the timeout fires at 5 s and the step resolves. An
 * error at 2 s rejects right away.
 */
fun Promise<TestContext>.assertNoErrorForDuration(duration: Duration): Promise<TestContext> {
    return onSuccessReturn { testContext ->
        JasperLogger.instance.d(TAG, "assertNoErrorForDuration: ${duration.inWholeSeconds} seconds")

        Promise.from(
            testContext.player.jasperPlayerError.filter { error ->
                error.type != JasperPlayerErrorType.NOT_SET
            }.map { false }.timeout(duration, "Assert no error timeout")
        ).onErrorReturn {
            Promise.resolve(true)
        }.onSuccessReturn { noError ->
            if (noError) {
                Promise.resolve(testContext)
            } else {
                Promise.reject(Exception("Expected to receive no errors for ${duration.inWholeSeconds} seconds"))
            }
        }
    }
}

/**
 * The context is passed in because finally runs on success and failure alike and gets no value.
 * Callers keep the context from givenPlayer for this.
 */
fun Promise<TestContext>.tearDown(testContext: TestContext): Promise<TestContext> {
    return finally {
        // Tear down the automated player
        JasperBootstrap.apply {
            // The web player is closed through the controller; on other platforms the player
            // navigates back on the UI thread.
            if (platformInformation.platform.isWeb) {
                testContext.navigationDelegate.closeWebPlayer()
            } else {
                UIThreadDispatchQueue().dispatch {
                    testContext.player.navigateBack()
                }
            }
            testContext.cancellableManager.cancel()
            // Revert the setup changed for the test
            JasperLogger.instance.logLevel = testContext.logLevelBeforeTest
            JasperConfiguration.authToken.value = testContext.tokenBeforeTest
            // Cleanup
            testContext.player.destroy()
            // Cleared so a later player creation is not reported to this test's listener.
            korePlayerInstanceListener = null
        }
    }
}

/**
 * Resolves with the context on the first playerState emission equal to state. Rejects with the
 * state name if none arrives within timeoutInSeconds.
 */
fun Promise<TestContext>.waitUntilState(
    state: JasperPlayerState,
    timeoutInSeconds: Int = 10
): Promise<TestContext> {
    return onSuccessReturn { testContext ->
        Promise.from(
            testContext.player.playerState
                .filter { it == state }
                .map { testContext }
                .timeout(
                    timeoutInSeconds.toDuration(DurationUnit.SECONDS),
                    "Player didn't get to state:${state.name}"
                )
        )
    }
}

/**
 * Takes the first value of publisher. If comparator accepts it, onSuccess runs before the chain
 * goes on; otherwise the step rejects with exceptionMessage.
 */
fun <T : Any> Promise<TestContext>.assertPublisherValue(
    publisher: Publisher<T>,
    exceptionMessage: String = "Unexpected publisher value",
    onSuccess: () -> Unit = {},
    comparator: (T) -> Boolean
): Promise<TestContext> {
    return onSuccessReturn { testContext ->
        Promise.from(publisher).onSuccessReturn {
            if (comparator(it)) {
                onSuccess.invoke()
                Promise.resolve(testContext)
            } else {
                Promise.reject(Exception(exceptionMessage))
            }
        }
    }
}

fun Promise<TestContext>.assertPublisherValueTrue(
    publisher: Publisher<Boolean>,
    exceptionMessage: String = "Value should be true",
    onSuccess: () -> Unit = {}
): Promise<TestContext> {
    return assertPublisherValue(publisher, exceptionMessage, onSuccess) { it }
}

fun Promise<TestContext>.assertPublisherValueFalse(
    publisher: Publisher<Boolean>,
    exceptionMessage: String = "Value should be false",
    onSuccess: () -> Unit = {}
): Promise<TestContext> {
    return assertPublisherValue(publisher, exceptionMessage, onSuccess) { !it }
}

/**
 * Executes the first published action. finallyReturn resolves with the context even when obtaining
 * the action fails, so this step never fails the chain.
 */
fun Promise<TestContext>.executeAction(publisher: Publisher<ViewModelAction>): Promise<TestContext> {
    return onSuccessReturn { testContext ->
        Promise.from(publisher)
            .onSuccess {
                it.execute()
            }.finallyReturn {
                Promise.resolve(testContext)
            }
    }
}

/**
 * Passes the promise through and records one result. AutomatedTestPrerequisiteError becomes
 * SKIPPED, any other error becomes FAILURE, and success becomes SUCCESS.
 */
fun Promise<TestContext>.complete(testResult: BehaviorSubject<TestResult>): Promise<TestContext> {
    return onError {
        if (it is AutomatedTestPrerequisiteError) {
            JasperLogger.instance.w(TAG, "Skipped: ${it.message}")
            testResult.value = TestResult(
                TestResultState.SKIPPED,
                it
            )
        } else {
            JasperLogger.instance.e(TAG, "Error: ${it.message}")
            testResult.value = TestResult(
                TestResultState.FAILURE,
                it
            )
        }
    }.onSuccess {
        testResult.value = TestResult(
            TestResultState.SUCCESS
        )
    }
}

/**
 * Keeps only recorded types that appear in expectedEvents, then requires that filtered list to
 * equal expectedEvents exactly. Expected [A,B] with recorded [A,C,B,B] filters to [A,B,B] and
 * rejects. Unlisted types are ignored, but order and repeats of listed ones count.
 */
fun Promise<TestContext>.validateEventsType(vararg expectedEvents: JasperTelemetryEventType): Promise<TestContext> {
    return onSuccessReturn { testContext ->
        val eventsType = testContext.telemetryEvents.map { it.type }.filter { expectedEvents.contains(it) }

        if (eventsType == expectedEvents.toList()) {
            Promise.resolve(testContext)
        } else {
            val expected = expectedEvents.joinToString(prefix = "[", separator = ",", postfix = "]")
            val actual = eventsType.joinToString(prefix = "[", separator = ",", postfix = "]")
            Promise.reject(
                Exception("Expected: $expected, Actual: $actual")
            )
        }
    }
}

/**
 * Checks only the current error value without waiting; a null value and NOT_SET both pass.
 */
fun Promise<TestContext>.validateNoError(): Promise<TestContext> {
    return onSuccessReturn { testContext ->
        testContext.player.jasperPlayerError.value?.let { error ->
            if (error.type == JasperPlayerErrorType.NOT_SET) {
                Promise.resolve(testContext)
            } else {
                Promise.reject(
                    Exception("Error type: ${error.type}, cause: ${error.platformCode}, ${error.message} ")
                )
            }
        } ?: run {
            Promise.resolve(testContext)
        }
    }
}

/**
 * Calls the player directly, not through the UI dispatch queue, and continues without waiting.
 */
fun Promise<TestContext>.setClosedCaptions(active: Boolean): Promise<TestContext> {
    return onSuccess { testContext ->
        JasperLogger.instance.d(TAG, "Closed captions active: $active")

        testContext.player.setClosedCaptionsActive(active)
    }
}

/**
 * Accepts a current time up to toleranceBefore behind or toleranceAfter ahead of the expected
 * time. With 30000 and the defaults, 24000 through 32000 pass.
 */
fun Promise<TestContext>.validateCurrentTime(
    expectedTimeInMilliseconds: Long,
    toleranceBefore: Long = 6000,
    toleranceAfter: Long = 2000
): Promise<TestContext> {
    return onSuccessReturn { testContext ->
        Promise.from(testContext.player.currentTime).onSuccessReturn { currentTime ->
            val currentMillis = currentTime.toLong()

            // E.g. 25000: 30000-25000=5000≤6000 and -5000≤2000, so it passes; 33000: 3000>2000, so
            // it rejects.
            if (expectedTimeInMilliseconds - currentMillis <= toleranceBefore && currentMillis - expectedTimeInMilliseconds <= toleranceAfter) {
                JasperLogger.instance.d(TAG, "Current time: $currentMillis as expected: $expectedTimeInMilliseconds")
                Promise.resolve(testContext)
            } else {
                Promise.reject(
                    Exception("Expected time $expectedTimeInMilliseconds but was $currentMillis")
                )
            }
        }
    }
}
