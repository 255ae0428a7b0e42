package com.dralanor.trikot.viewmodels

import android.view.View
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.test.core.app.ApplicationProvider
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.viewmodels.factory.PropertyFactory
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ViewModelBindingTest {
    private class Owner : LifecycleOwner {
        override val lifecycle = LifecycleRegistry.createUnsafe(this).apply { currentState = Lifecycle.State.RESUMED }
    }

    @Test
    fun aBoundLabelFollowsItsViewModelUntilRebindingOrTheEndOfItsLifecycle() {
        val owner = Owner()
        val view = TextView(ApplicationProvider.getApplicationContext())
        val taps = mutableListOf<Any?>()
        val label = MutableLabelViewModel().apply {
            text = PropertyFactory.create("Breaking")
            isHidden = PropertyFactory.create(false)
            action = PropertyFactory.create(ViewModelAction { taps += it })
        }
        LabelViewModelBinder.bind(view, label, HiddenVisibility.INVISIBLE, LifecycleOwnerWrapper(owner))
        assertEquals("Breaking", view.text.toString())

        view.performClick()
        assertEquals(listOf<Any?>(view), taps)

        (label.hidden as BehaviorSubject<Boolean>).value = true
        assertEquals(View.INVISIBLE, view.visibility)

        // A recycled view bound to another label no longer follows the first one.
        val next = MutableLabelViewModel().apply { text = PropertyFactory.create("Sports") }
        LabelViewModelBinder.bind(view, next, LifecycleOwnerWrapper(owner))
        (label.text as BehaviorSubject<String>).value = "Stale"
        assertEquals("Sports", view.text.toString())
        assertEquals(View.VISIBLE, view.visibility)

        owner.lifecycle.currentState = Lifecycle.State.DESTROYED
        (next.text as BehaviorSubject<String>).value = "Later"
        assertEquals("Sports", view.text.toString())
    }

    class Controller(val serializedData: String?) : androidx.lifecycle.ViewModel()

    class Factory {
        var made = 0
        fun otherController(): androidx.lifecycle.ViewModel = error("not asked for")
        fun controller(serializedData: String?): Controller = Controller(serializedData).also { made++ }
    }

    @Test
    fun controllersComeFromTheFactoryMethodOfTheirClassOncePerStore() {
        val factory = Factory()
        val provider = AndroidViewModelProviderFactory.with(factory, object : androidx.lifecycle.ViewModelStoreOwner {
            override val viewModelStore = ViewModelStore()
        }, "{\"id\":1}")
        val controller = provider.get(Controller::class.java)
        assertEquals("{\"id\":1}", controller.serializedData)
        assertSame(controller, provider.get(Controller::class.java))
        assertEquals(1, factory.made)
    }
}
