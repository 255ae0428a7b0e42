/*
 * Composable that hosts a BMAdContainer view through AndroidView and caches containers in
 * adContainers by uniqueId, so re-entering composition reuses an already set-up ad instead of
 * loading a new one. Each time the factory runs, it forwards the container's loading states to the
 * adLoadingState callback in the composition's coroutine scope. The modifier's onShown hook sets
 * remembered state, which update reads, so update then applies optional scaling and tells the
 * container it was shown.
 */
@file:JvmName("BMAdContainerComposeKt")

package com.evtara.media.ads

import android.content.Context
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.evtara.media.ads.internal.collectInto
import com.evtara.media.ads.internal.onShown
import com.evtara.media.ads.internal.removeFromParent

@Composable
fun BMAdContainer(
    banner: BMAdData.Banner,
    uniqueId: String,
    modifier: Modifier = Modifier,
    adLoadingState: (BMAdContainer.AdLoadingState) -> Unit = {},
    /**
     * Map containing [BMAdContainer] used with [uniqueId]. A container found here is reused
     * instead of creating and setting up a new one.
     */
    adContainers: MutableMap<String, BMAdContainer> = remember { mutableMapOf() },
    /** If not null, the ad is scaled by this factor. */
    addSize: Float? = null,
    sendShownCall: Boolean = true,
) {
    val ctx = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current

    val shown = remember {
        mutableStateOf(false)
    }
    fun onShown() {
        shown.value = true
    }
    val scope = rememberCoroutineScope()
    val containerFactory: (Context) -> BMAdContainer = {
        var container: BMAdContainer? = adContainers[uniqueId]
        if (container != null) {
            // A cached view may still be attached to its previous parent and must be detached
            // before AndroidView can add it.
            container.removeFromParent()
        } else {
            container = BMAdContainer(ctx, null, 0, false)
            container.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // Setup runs only for newly created containers, so a reused container keeps the banner
            // it was first set up with.
            container.setupAd(banner, lifecycleOwner)
            adContainers[uniqueId] = container
        }
        container.adLoadingState.collectInto(scope, AdLoadingCollector(adLoadingState))
        container
    }
    AndroidView(
        factory = containerFactory,
        modifier = modifier.onShown { onShown() },
        update = {
            if (addSize != null)
                it.scaleAd(addSize)
            if (shown.value && sendShownCall) {
                it.onShown()
            }
        }
    )
}
