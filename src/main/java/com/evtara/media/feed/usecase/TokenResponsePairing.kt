/*
 * Pairs an item response with a token, response first, either directly or inside a data state.
 */
package com.evtara.media.feed.usecase

import com.evtara.media.arcxp.data.model.ArcxpItemResponse
import com.evtara.media.um.model.Token
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.mapData

object TokenResponsePairing {

    fun pairOf(
        token: Token,
        response: ArcxpItemResponse,
    ): Pair<ArcxpItemResponse, Token> = response to token

    /**
     * Calling the object maps the data held by dataState through mapData into a response-token
     * pair.
     */
    operator fun invoke(
        dataState: DataState<ArcxpItemResponse, Throwable>,
        token: Token,
    ) = dataState
        .mapData {
            pairOf(
                token,
                it,
            )
        }
}
