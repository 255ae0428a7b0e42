/*
 * Adapts the CastService interface to the casting library. A caster singleton obtained from the
 * context supplies connection state, availability and playback, while initialize sets up casting
 * with an application id and a player configuration.
 */
package com.evtara.media.news.android.service

import android.content.Context
import ca.zenvazo.jasper.cast.JasperCastPlayerConfiguration
import ca.zenvazo.jasper.cast.JasperCastState
import ca.zenvazo.jasper.common.JasperConfigurator
import ca.zenvazo.jasper.common.cast.JasperCaster
import com.evtara.media.news.service.CastService
import com.evtara.media.news.service.CastVideoData
import org.reactivestreams.Publisher

internal class AndroidCastService(private val context: Context) : CastService {

    private val caster = JasperCaster.getInstance(context)
    override val connectedState: Publisher<JasperCastState> = caster.castConnectionState

    override fun isCastingAvailable(): Boolean = caster.isCastApiAvailable()

    /**
     * Passes the playback request and the live flag through unchanged.
     */
    override fun cast(data: CastVideoData) = caster.cast(data.playbackRequest, data.isLive)

    override fun initialize(
        applicationId: String,
        castPlayerConfiguration: JasperCastPlayerConfiguration,
    ) {
        JasperConfigurator.configureChromecast(
            context,
            applicationId,
            castPlayerConfiguration,
        )
    }
}
