// Stand-in for the toolkit's Android view model controller provider: written from its callers in this project.
package com.dralanor.trikot.viewmodels

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.reflect.KClass

/** Key of the serialized navigation data a screen is started with (intent extra or fragment argument). */
const val KEY_SERIALIZED_DATA = "KEY_SERIALIZED_DATA"

/**
 * Makes view model controllers with the app's controller factory: the factory method whose return
 * type is the requested class (else a subtype of it), given the screen's serialized data when it
 * takes a parameter. Controllers live in the screen's view model store.
 */
class AndroidViewModelProviderFactory(
    private val viewModelControllerFactory: Any,
    private val serializedData: String? = null,
) : ViewModelProvider.Factory {
    override fun <T : androidx.lifecycle.ViewModel> create(modelClass: Class<T>): T {
        val candidates = viewModelControllerFactory.javaClass.methods.filter {
            it.parameterCount <= 1 && modelClass.isAssignableFrom(it.returnType) &&
                (it.parameterCount == 0 || it.parameterTypes[0] == String::class.java)
        }
        val method = candidates.firstOrNull { it.returnType == modelClass } ?: candidates.firstOrNull()
            ?: error("${viewModelControllerFactory.javaClass.name} makes no ${modelClass.name}")
        val controller = if (method.parameterCount == 0) method.invoke(viewModelControllerFactory) else method.invoke(viewModelControllerFactory, serializedData)
        return modelClass.cast(controller)!!
    }

    companion object {
        fun with(viewModelControllerFactory: Any, owner: ViewModelStoreOwner, serializedData: String? = null): ViewModelProvider =
            ViewModelProvider(owner, AndroidViewModelProviderFactory(viewModelControllerFactory, serializedData))
    }
}

/** The serialized data the fragment was given, else the one its activity was started with. */
fun Fragment.getExtraSerializedData(): String? =
    arguments?.getString(KEY_SERIALIZED_DATA) ?: activity?.getExtraSerializedData()

fun Activity.getExtraSerializedData(): String? = intent?.getStringExtra(KEY_SERIALIZED_DATA)

/** The fragment's controller of class [clazz], made once by the factory and kept across configuration changes. */
fun <T : androidx.lifecycle.ViewModel> Fragment.getViewModelController(viewModelControllerFactory: Any, clazz: KClass<T>): T =
    AndroidViewModelProviderFactory.with(viewModelControllerFactory, this, getExtraSerializedData()).get(clazz.java)

fun <T : androidx.lifecycle.ViewModel> androidx.activity.ComponentActivity.getViewModelController(viewModelControllerFactory: Any, clazz: KClass<T>): T =
    AndroidViewModelProviderFactory.with(viewModelControllerFactory, this, getExtraSerializedData()).get(clazz.java)
