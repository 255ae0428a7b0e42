package com.evtara.media.news.sdk.model.show

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The root object of a show response. */
@Serializable
internal data class RootShow(@SerialName("ResponseData") val responseData: ShowResponseData)
