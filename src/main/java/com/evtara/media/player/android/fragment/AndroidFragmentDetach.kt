package com.evtara.media.player.android.fragment

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.currentCompositeKeyHash
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.commit
import androidx.fragment.app.commitNow
import androidx.fragment.compose.FragmentState
import com.evtara.media.player.android.extensions.getActivity

/** The saved state of a fragment hosted in composition (the same holder AndroidFragment keeps). */
@Composable
fun rememberFragmentState(): FragmentState = androidx.fragment.compose.rememberFragmentState()

/**
 * Hosts a fragment of type [T] in composition like AndroidFragment, except that leaving the
 * composition detaches the fragment instead of removing it: the same instance, with its views'
 * state, is attached again when the host comes back (so [fragmentState] has nothing to restore).
 * [onUpdate] gets the fragment once it is shown.
 */
@Composable
inline fun <reified T : Fragment> AndroidFragmentDetach(
    modifier: Modifier = Modifier,
    fragmentState: FragmentState = rememberFragmentState(),
    arguments: Bundle = Bundle.EMPTY,
    noinline onUpdate: (T) -> Unit = { },
) = AndroidFragmentDetach(T::class.java, modifier, fragmentState, arguments, onUpdate)

@Composable
fun <T : Fragment> AndroidFragmentDetach(
    fragmentClass: Class<T>,
    modifier: Modifier,
    fragmentState: FragmentState,
    arguments: Bundle,
    onUpdate: (T) -> Unit,
) {
    val activity = LocalContext.current.getActivity() as FragmentActivity
    val containerId = rememberSaveable { View.generateViewId() }
    val tag = "detachable-" + currentCompositeKeyHash
    val container = remember { FragmentContainerView(activity).apply { id = containerId } }
    AndroidView(factory = { container }, modifier = modifier)
    DisposableEffect(fragmentClass, tag) {
        val manager = activity.supportFragmentManager
        val fragment = manager.findFragmentByTag(tag)
        if (fragment == null) {
            manager.commitNow { setReorderingAllowed(true).add(containerId, fragmentClass, arguments, tag) }
        } else if (fragment.isDetached) {
            manager.commitNow { attach(fragment) }
        }
        @Suppress("UNCHECKED_CAST")
        onUpdate(manager.findFragmentByTag(tag) as T)
        onDispose {
            manager.findFragmentByTag(tag)?.let { shown ->
                if (!manager.isStateSaved) manager.commit { detach(shown) }
            }
        }
    }
}
