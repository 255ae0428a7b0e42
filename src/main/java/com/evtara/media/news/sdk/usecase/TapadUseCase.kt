/*
 * Sends the hashed user id that the caller supplies and reports the outcome as a DataState of Unit
 * or Throwable in a VMDFlow.
 */
package com.evtara.media.news.sdk.usecase

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.viewmodels.declarative.extension.VMDFlow

interface TapadUseCase {
    fun sendUserIdToTapad(hashedWelredorUserId: String): VMDFlow<DataState<Unit, Throwable>>
}
