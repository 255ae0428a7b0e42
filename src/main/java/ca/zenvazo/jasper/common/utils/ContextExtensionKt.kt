@file:JvmName("ContextExtensionKt")

package ca.zenvazo.jasper.common.utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Finds the closest ancestor activity starting with the context passed in parameter
 */
tailrec fun Context.getActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext?.getActivity()
    else -> null
}

/**
 * Launch a coroutine on the specified context.
 *
 * If the context is a AppCompatActivity, use the lifecycleScope so that
 * the coroutine is cancelled on onDestroy,
 * otherwise launches the coroutine in a new scope on the specified dispatcher
 */
fun Context?.launchOn(dispatcher: CoroutineDispatcher = Dispatchers.Default, block: suspend CoroutineScope.() -> Unit) {
    // A null receiver fails this check and takes the else branch; lifecycleScope cancels the
    // coroutine when the activity is destroyed.
    if (this is AppCompatActivity) {
        lifecycleScope.launch(dispatcher) {
            block()
        }
    } else {
        // This scope is neither kept nor cancelled here, so the coroutine runs until block
        // returns, whatever happens to the context.
        CoroutineScope(dispatcher).launch {
            block()
        }
    }
}

/**
 * Launch a coroutine on main thread.
 *
 * If the context is a AppCompatActivity, use the lifecycleScope so that
 * the coroutine is cancelled on onDestroy,
 * otherwise launches the coroutine in a new scope on the main thread
 */
fun Context?.launchOnMain(block: suspend CoroutineScope.() -> Unit) {
    launchOn(Dispatchers.Main, block)
}
