/*
 * Declares casting: set up with an application id and player configuration, send video data to
 * cast, and observe connection state as a Publisher.
 */
package com.evtara.media.news.service

import ca.zenvazo.jasper.cast.JasperCastPlayerConfiguration
import ca.zenvazo.jasper.cast.JasperCastState

import org.reactivestreams.Publisher

interface CastService {

  fun initialize(
    applicationId: String,
    castPlayerConfiguration: JasperCastPlayerConfiguration
  )

  fun cast(data: CastVideoData)

  val connectedState: Publisher<JasperCastState>

  fun isCastingAvailable(): Boolean
}
