/*
 * Contract for one suspending call that submits an already hashed identifier.
 */
package com.evtara.media.news.sdk.repository

interface TapadRepository {
    suspend fun sendWelredorIdToTapad(
        hashedWelredorId: String
    )
}
