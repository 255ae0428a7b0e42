/*
 * Forwards every argument to JasperTvPlayerView.createPlayer, passing null as the error, and
 * returns its result. It suspends only as far as createPlayer does. The error-taking variant
 * differs only in that one argument.
 */
package ca.zenvazo.jasper.common.ui

import androidx.lifecycle.LifecycleOwner
import ca.zenvazo.jasper.analytics.JasperHostApplicationAnalyticsInformation
import ca.zenvazo.jasper.api.capi.models.JasperCustomMetadata
import ca.zenvazo.jasper.api.config.JasperConfigurationProvider
import ca.zenvazo.jasper.common.player.JasperDrmLevel

suspend fun JasperTvPlayerViewCreatePlayerCoroutine(
    view: JasperTvPlayerView,
    lifecycleOwner: LifecycleOwner,
    configuration: JasperConfigurationProvider,
    hostAnalyticsInformation: JasperHostApplicationAnalyticsInformation,
    jasperCustomMetadata: JasperCustomMetadata?,
    drmLevel: JasperDrmLevel?,
    autoPlay: Boolean,
    onCreated: () -> Unit,
) = view.createPlayer(lifecycleOwner, configuration, hostAnalyticsInformation, jasperCustomMetadata, drmLevel, autoPlay, null, onCreated)
