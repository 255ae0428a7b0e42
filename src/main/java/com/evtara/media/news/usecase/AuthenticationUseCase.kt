/*
 * Contract exposing the logged-in status as a stream of Boolean values.
 */
package com.evtara.media.news.usecase

import kotlinx.coroutines.flow.Flow

interface AuthenticationUseCase {
    val isLoggedIn: Flow<Boolean>
}
