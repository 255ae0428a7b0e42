/*
 * Pairs a streaming playback request with whether the stream is live, for casting.
 */
package com.evtara.media.news.service

import ca.zenvazo.jasper.player.models.JasperPlaybackRequest

data class CastVideoData(
  val playbackRequest: JasperPlaybackRequest.Streaming,
  val isLive: Boolean
)
