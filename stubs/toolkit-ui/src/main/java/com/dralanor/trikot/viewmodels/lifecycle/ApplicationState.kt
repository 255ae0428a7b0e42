// Stand-in for the toolkit's application state publisher: written from its callers in this project.
package com.dralanor.trikot.viewmodels.lifecycle

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ProcessLifecycleOwner
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import org.reactivestreams.Publisher
import org.reactivestreams.Subscriber

enum class ApplicationState { FOREGROUND, BACKGROUND }

/** Publishes whether the app is in the foreground, from the process lifecycle. */
class ApplicationStatePublisher : Publisher<ApplicationState> {
    private val subject: BehaviorSubject<ApplicationState> = Publishers.behaviorSubject(ApplicationState.BACKGROUND)

    init {
        val register = Runnable {
            val lifecycle = ProcessLifecycleOwner.get().lifecycle
            subject.value = stateOf(lifecycle.currentState)
            lifecycle.addObserver(LifecycleEventObserver { source, _ -> subject.value = stateOf(source.lifecycle.currentState) })
        }
        if (Looper.myLooper() == Looper.getMainLooper()) register.run() else Handler(Looper.getMainLooper()).post(register)
    }

    private fun stateOf(state: Lifecycle.State) =
        if (state.isAtLeast(Lifecycle.State.STARTED)) ApplicationState.FOREGROUND else ApplicationState.BACKGROUND

    override fun subscribe(subscriber: Subscriber<in ApplicationState>) = subject.subscribe(subscriber)
}
