/*
 * Holds the app-wide Jasper player setup as one shared instance. init stores the brand and
 * environment repository. It also configures the Jasper library with connectivity, Chromecast on
 * the default media receiver, an English UI and the given Welredor instance, then registers itself
 * as a cast event listener. Later calls read this stored state: the player configuration is built
 * from the brand and current environment, and the cast check reports the last connection state the
 * caster delivered. Until init runs, the CTV_NEWS brand, production environment and a disconnected
 * state apply.
 */
package ca.zenvazo.news.video.jasper

import com.google.android.gms.cast.CastMediaControlIntent
import android.app.Application

import ca.zenvazo.jasper.api.config.JasperBrand
import ca.zenvazo.jasper.api.config.JasperBrandConfigurationEnvironment
import ca.zenvazo.jasper.cast.JasperCastPlayerConfiguration
import ca.zenvazo.jasper.cast.JasperCastPlayerState
import ca.zenvazo.jasper.cast.JasperCastState
import ca.zenvazo.jasper.common.JasperConfigurator
import ca.zenvazo.jasper.common.cast.JasperCaster
import ca.zenvazo.jasper.player.JasperPlayerCastEventListener
import ca.zenvazo.jasper.player.JasperBackendConfiguration
import ca.zenvazo.jasper.player.JasperPlayerConfiguration
import ca.zenvazo.jasper.player.models.JasperUILanguage

import com.evtara.media.news.sdk.brand.destinationCode
import com.evtara.media.news.sdk.repository.EnvironmentRepository
import com.evtara.media.um.model.Token
import com.dralanor.trikot.http.connectivity.ConnectivityState
import com.welredor.android.Welredor

import org.reactivestreams.Publisher

class JasperCoreConfigurator : JasperPlayerCastEventListener {

    private var environmentRepository: EnvironmentRepository? = null
    /**
     * Changed only in onCastConnectionStateChanged, so it stays DISCONNECTED until the caster
     * reports a state.
     */
    private var currentCastState = JasperCastState.DISCONNECTED
    private var brand = JasperBrand.CTV_NEWS

    /**
     * Set through JasperPlayerService.setOnVideoPlayerClosed; by default it does nothing.
     */
    var onVideoPlayerClosed: () -> Unit = {}

    companion object {
        /**
         * Eagerly created, and the same instance is reached by JasperPlayerService through
         * instance.
         */
        val instance = JasperCoreConfigurator()
    }

    fun init(
        app: Application,
        brand: JasperBrand,
        connectivityStatePublisher: Publisher<ConnectivityState>,
        welredor: Welredor,
        environmentRepository: EnvironmentRepository
    ) {
        this.brand = brand
        this.environmentRepository = environmentRepository
        JasperConfigurator.configure(app, connectivityStatePublisher)
            .configureChromecast(app, CastMediaControlIntent.DEFAULT_MEDIA_RECEIVER_APPLICATION_ID, JasperCastPlayerConfiguration(JasperBackendConfiguration.CAPI(brand.destinationCode, brand)))
            .setUILanguage(JasperUILanguage.EN)
            .setWelredorInstance(welredor)

        // This registration is what keeps currentCastState updated; without it,
        // isCastConnectionActive returns false.
        JasperCaster.getInstance(app).addCastEventListener(this)
    }

    /**
     * Built fresh on each call, so it reflects the environment current at that moment. It falls
     * back to PRODUCTION when no repository was given or it has no current environment.
     */
    fun getJasperPlayerConfiguration(): JasperPlayerConfiguration =
        JasperPlayerConfiguration(
            destinationCode = brand.destinationCode,
            brand = brand,
            brandConfigurationEnvironment = environmentRepository?.currentEnvironment?.jasperEnvironment
                ?: JasperBrandConfigurationEnvironment.PRODUCTION
        )

    fun isCastConnectionActive(): Boolean = currentCastState == JasperCastState.CONNECTED

    fun setAuthToken(token: Token.Value?) {
        // A null token passes null for both the access token and the refresh token.
        JasperConfigurator.setAuthToken(token?.accessToken, token?.refreshToken)
    }

    fun setIsWifiOnlyForVideo(isWifiOnlyForVideo: Boolean) {
        JasperConfigurator.setWifiOnlySetting(isWifiOnlyForVideo)
    }

    override fun onCastPlayerStateChanged(jasperCastPlayerState: JasperCastPlayerState) {
        super.onCastPlayerStateChanged(jasperCastPlayerState)
    }

    override fun onDevicesAreAvailableChanged(areDevicesAvailable: Boolean) {
        super.onDevicesAreAvailableChanged(areDevicesAvailable)
    }

    override fun onCastConnectionStateChanged(connectionState: JasperCastState) {
        super.onCastConnectionStateChanged(connectionState)
        // The stored value is what isCastConnectionActive compares against CONNECTED.
        currentCastState = connectionState
    }
}
