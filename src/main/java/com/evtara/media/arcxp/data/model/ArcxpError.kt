package com.evtara.media.arcxp.data.model

/** Failed [ArcxpResult] carrying the failure value. */
data class ArcxpError<E>(val failure: E) : ArcxpResult<Nothing, E>()
