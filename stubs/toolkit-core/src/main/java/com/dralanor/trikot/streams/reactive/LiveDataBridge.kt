// Stand-in for the toolkit's Android lifecycle bridge: written from its callers in this project.
package com.dralanor.trikot.streams.reactive

import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.dralanor.trikot.streams.cancellable.CancellableManager
import org.reactivestreams.Publisher

/** A LiveData subscribed to this publisher while it has active observers. */
fun <T> Publisher<T>.asLiveData(): LiveData<T> = PublisherLiveData(this)

/** Calls [onNext] with each value while [lifecycleOwner] is started; stops when it is destroyed. */
fun <T> Publisher<T>.observe(lifecycleOwner: LifecycleOwner, onNext: (T) -> Unit) {
    asLiveData().observe(lifecycleOwner, Observer { onNext(it) })
}

private class PublisherLiveData<T>(private val publisher: Publisher<T>) : LiveData<T>() {
    private var cancellableManager: CancellableManager? = null

    override fun onActive() {
        val manager = CancellableManager().also { cancellableManager = it }
        publisher.subscribe(manager, { value ->
            if (Looper.myLooper() == Looper.getMainLooper()) setValue(value) else postValue(value)
        })
    }

    override fun onInactive() {
        cancellableManager?.cancel()
        cancellableManager = null
    }
}
