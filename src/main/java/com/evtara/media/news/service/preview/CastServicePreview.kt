/*
 * Cast service that reports casting as available but stays disconnected: the connected-state
 * publisher emits only DISCONNECTED, while initialize and cast do nothing.
 */
package com.evtara.media.news.service.preview

import ca.zenvazo.jasper.cast.JasperCastPlayerConfiguration
import ca.zenvazo.jasper.cast.JasperCastState
import com.evtara.media.news.service.CastService
import com.evtara.media.news.service.CastVideoData
import com.dralanor.trikot.streams.reactive.Publishers
import org.reactivestreams.Publisher

class CastServicePreview : CastService {
    /**
     * Fixed at true, so screens that check isCastingAvailable still offer casting even though no
     * session ever connects.
     */
    private val castingAvailable: Boolean = true
    override val connectedState: Publisher<JasperCastState> = Publishers.just(JasperCastState.DISCONNECTED)

    override fun initialize(
        applicationId: String,
        castPlayerConfiguration: JasperCastPlayerConfiguration
    ) = Unit

    override fun isCastingAvailable(): Boolean = castingAvailable

    override fun cast(data: CastVideoData) = Unit

}
