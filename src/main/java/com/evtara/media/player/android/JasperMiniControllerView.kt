/*
 * Hosts the cast mini media-controls fragment in Compose, picking the detaching host or the stock
 * AndroidFragment host from the detached flag; both hosts get empty arguments and an empty
 * trailing block.
 */
package com.evtara.media.player.android

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.fragment.compose.AndroidFragment
import ca.zenvazo.jasper.common.cast.JasperCastMiniMediaControlsFragment
import com.evtara.media.player.android.fragment.AndroidFragmentDetach
import com.evtara.media.player.android.fragment.rememberFragmentState

/**
 * A Composable version of
 * [`JasperCastMiniMediaControlsFragment`][ca.zenvazo.jasper.common.cast.JasperCastMiniMediaControlsFragment].
 *
 * When [detached] is true, the fragment is hosted through [AndroidFragmentDetach].
 */
@Composable
public fun JasperMiniControllerView(
    modifier: Modifier = Modifier,
    detached: Boolean = false,
) {
    // Each branch remembers its own fragment state in a separate composition group, so flipping
    // detached between recompositions starts the fragment with fresh state.
    when (detached) {
        true -> AndroidFragmentDetach<JasperCastMiniMediaControlsFragment>(
            modifier = modifier,
            fragmentState = rememberFragmentState(),
            arguments = Bundle.EMPTY,
        ) { }
        false -> AndroidFragment<JasperCastMiniMediaControlsFragment>(
            modifier = modifier,
            fragmentState = androidx.fragment.compose.rememberFragmentState(),
            arguments = Bundle.EMPTY,
        ) { }
    }
}
