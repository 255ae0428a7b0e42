/*
 * Exposes whether Android accessibility is enabled as a Boolean publisher. When the cold publisher
 * runs its factory, it registers a state-change listener with the system AccessibilityManager. It
 * ties the listener's removal to the given CancellableManager. It then seeds the shared behavior
 * subject with the current enabled flag and returns that subject. Later system callbacks push new
 * values into the same subject.
 */
package ca.zenvazo.jasper.common.accessibility

import android.content.Context
import android.content.ContextWrapper
import android.view.accessibility.AccessibilityManager

import ca.zenvazo.jasper.accessibility.JasperAccessibilityService

import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.ColdPublisher
import com.dralanor.trikot.streams.reactive.Publishers

import org.reactivestreams.Publisher

class AndroidJasperAccessibilityService(
    application: ContextWrapper
) : JasperAccessibilityService {
    private val accessibilityManager = application.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
    private val accessibilityStateSubject: BehaviorSubject<Boolean> = Publishers.behaviorSubject()
    /**
     * The factory lambda gets a CancellableManager, and cancelling that manager removes the
     * listener the lambda registered.
     */
    private val accessibilityActivePublisher = ColdPublisher(observeAccessibilityState())

    override fun isAccessibilityActive(): Publisher<Boolean> = accessibilityActivePublisher

    // Registers a state listener for as long as the publisher is subscribed and emits the current state
    fun observeAccessibilityState(): (CancellableManager) -> Publisher<Boolean> = { cancellableManager ->
        val listener = createAccessibilityListener()
        accessibilityManager.addAccessibilityStateChangeListener(listener)
        cancellableManager.add(removeListener(listener))

        accessibilityStateSubject.setValue(accessibilityManager.isEnabled)

        accessibilityStateSubject
    }

    private fun createAccessibilityListener(): AccessibilityManager.AccessibilityStateChangeListener {
        // Each callback overwrites the subject's value, so subscribers receive the latest enabled
        // state.
        return AccessibilityManager.AccessibilityStateChangeListener { enabled ->
            accessibilityStateSubject.setValue(enabled)
        }
    }

    /**
     * Wrapped in a lambda so the CancellableManager can run the removal later instead of now.
     */
    private fun removeListener(listener: AccessibilityManager.AccessibilityStateChangeListener): () -> Unit {
        return {
            accessibilityManager.removeAccessibilityStateChangeListener(listener)
        }
    }
}
