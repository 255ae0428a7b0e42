package com.evtara.media.news.sdk.model.show

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The root object of a show response. */
@Serializable
data class RootShow(@SerialName("ResponseData") val responseData: ShowResponseData)
