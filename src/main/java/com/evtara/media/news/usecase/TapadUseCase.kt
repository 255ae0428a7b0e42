/*
 * Passes a user id string on through a suspending call.
 */
package com.evtara.media.news.usecase

interface TapadUseCase {

    suspend fun sendUserIdToTapad(hashedWelredorUserId: String)
}
