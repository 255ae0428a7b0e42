/*
 * Forwards every argument to JasperTvPlayerView.createPlayer, passing the given Throwable as its
 * error, and returns its result. In both signatures error sits just before onCreated, so a
 * trailing lambda still binds to onCreated.
 */
package ca.zenvazo.jasper.common.ui

import androidx.lifecycle.LifecycleOwner
import ca.zenvazo.jasper.analytics.JasperHostApplicationAnalyticsInformation
import ca.zenvazo.jasper.api.capi.models.JasperCustomMetadata
import ca.zenvazo.jasper.api.config.JasperConfigurationProvider
import ca.zenvazo.jasper.common.player.JasperDrmLevel

suspend fun JasperTvPlayerViewCreatePlayerWithErrorCoroutine(
    view: JasperTvPlayerView,
    lifecycleOwner: LifecycleOwner,
    configuration: JasperConfigurationProvider,
    hostAnalyticsInformation: JasperHostApplicationAnalyticsInformation,
    jasperCustomMetadata: JasperCustomMetadata?,
    drmLevel: JasperDrmLevel?,
    autoPlay: Boolean,
    error: Throwable,
    onCreated: () -> Unit
) = view.createPlayer(lifecycleOwner, configuration, hostAnalyticsInformation, jasperCustomMetadata, drmLevel, autoPlay, error, onCreated)
