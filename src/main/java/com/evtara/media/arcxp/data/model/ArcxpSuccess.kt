package com.evtara.media.arcxp.data.model

/**
 * Represents a successful result
 *
 * @property success Success response value
 */
data class ArcxpSuccess<S>(
    val success: S
) : ArcxpResult<S, Nothing>()
