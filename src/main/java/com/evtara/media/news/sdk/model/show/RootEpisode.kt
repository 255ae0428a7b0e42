package com.evtara.media.news.sdk.model.show

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The root object of a show episode response. */
@Serializable
data class RootEpisode(@SerialName("ResponseData") val responseData: ShowEpisodeResponseData)
