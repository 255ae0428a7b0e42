package com.evtara.media.news.usecase.preview

import com.evtara.media.news.usecase.AuthenticationUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class AuthentificationUseCasePreview(isLoggedIn: Boolean) : AuthenticationUseCase {
    /**
     * Built once, so every isLoggedIn read returns the same single-value flow.
     */
    private val loggedInFlow = flowOf(isLoggedIn)
    override val isLoggedIn: Flow<Boolean> = loggedInFlow
}
