/*
 * Suspending entry point for player creation, callable from coroutine code, that adds no logic of
 * its own. It passes every argument unchanged and in the same order to the view's createPlayer, so
 * any change to that signature must be mirrored here.
 */
package ca.zenvazo.jasper.common.ui

import androidx.lifecycle.LifecycleOwner

import ca.zenvazo.jasper.analytics.JasperHostApplicationAnalyticsInformation
import ca.zenvazo.jasper.api.capi.models.JasperCustomMetadata
import ca.zenvazo.jasper.api.config.JasperConfigurationProvider
import ca.zenvazo.jasper.common.player.JasperDrmLevel

internal suspend fun JasperMobilePlayerView.createPlayerCoroutine(
    lifecycleOwner: LifecycleOwner,
    playerConfigurationProvider: JasperConfigurationProvider,
    hostApplicationAnalyticsInformation: JasperHostApplicationAnalyticsInformation,
    customMetadata: JasperCustomMetadata,
    drmLevel: JasperDrmLevel,
    allowBackgroundPlayback: Boolean,
    minimizedPlayerUnsupportedException: Throwable?,
    onMinimizedPlayerOverlayTap: (() -> Unit)?
) {
    // Both nullable parameters pass through exactly as given; this wrapper never checks or
    // replaces them.
    createPlayer(
        lifecycleOwner,
        playerConfigurationProvider,
        hostApplicationAnalyticsInformation,
        customMetadata,
        drmLevel,
        allowBackgroundPlayback,
        minimizedPlayerUnsupportedException,
        onMinimizedPlayerOverlayTap
    )
}
