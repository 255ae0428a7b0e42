/*
 * Builds the four player helpers once, at construction, and exposes them through the provider
 * interface. Each helper receives the same platform player and the same cancellable manager, so
 * subscriptions made by any of them are tied to that manager. Kotlin runs property initializers in
 * declaration order, so the tracks, user-settings and cast helpers exist before the playback
 * helper, which is composed from all three.
 */
package ca.zenvazo.jasper.player.provider.impl

import ca.zenvazo.jasper.api.config.JasperConfigurationProvider
import ca.zenvazo.jasper.player.JasperPlatformInformation
import ca.zenvazo.jasper.player.JasperPlatformPlayer
import ca.zenvazo.jasper.player.helper.PlatformPlayerPlaybackHelper
import ca.zenvazo.jasper.player.helper.impl.PlatformPlayerCastHelperImpl
import ca.zenvazo.jasper.player.helper.impl.PlatformPlayerTracksHelperImpl
import ca.zenvazo.jasper.player.helper.impl.PlatformPlayerUserSettingsHelperImpl
import ca.zenvazo.jasper.player.provider.PlatformPlayerHelperProvider
import ca.zenvazo.jasper.usecase.JasperUserSettingsUseCase
import ca.zenvazo.jasper.usecase.WatchPreferencesUseCase

import com.dralanor.trikot.streams.cancellable.CancellableManager

import org.reactivestreams.Publisher

class DefaultPlatformPlayerHelperProvider(
    platformPlayer: JasperPlatformPlayer,
    nativePlayer: Publisher<Any>,
    configuration: JasperConfigurationProvider,
    platformInformation: JasperPlatformInformation,
    userSettingsUseCase: JasperUserSettingsUseCase,
    watchPreferencesUseCase: WatchPreferencesUseCase,
    cancellableManager: CancellableManager
) : PlatformPlayerHelperProvider {

    /**
     * Receives the whole configuration provider, while the user-settings helper below gets only
     * its player configuration.
     */
    override val tracksHelper = PlatformPlayerTracksHelperImpl(
        configuration,
        platformPlayer,
        userSettingsUseCase,
        cancellableManager
    )
    /**
     * The only helper given the native player publisher.
     */
    override val userSettingsHelper = PlatformPlayerUserSettingsHelperImpl(
        configuration.playerConfiguration,
        platformPlayer,
        userSettingsUseCase,
        nativePlayer,
        cancellableManager
    )
    override val castHelper = PlatformPlayerCastHelperImpl(platformPlayer, cancellableManager)
    /**
     * Must stay declared after castHelper, tracksHelper and userSettingsHelper, because its
     * initializer reads those three properties during construction.
     */
    override val playbackHelper = PlatformPlayerPlaybackHelper(
        platformPlayer,
        castHelper,
        tracksHelper,
        userSettingsHelper,
        configuration,
        watchPreferencesUseCase,
        platformInformation,
        cancellableManager
    )
}
