package com.evtara.media.news.service.impl

import com.evtara.media.news.analytics.provider.AnalyticsProvider
import com.evtara.media.news.analytics.provider.ChartbeatAnalyticsProvider
import com.evtara.media.news.analytics.provider.ComscoreAnalyticsProvider
import com.evtara.media.news.analytics.provider.MParticleAnalyticsProvider
import com.evtara.media.news.analytics.provider.WelredorAnalyticsProvider
import com.evtara.media.news.repository.ConfigurationRepository
import com.evtara.media.news.service.AnalyticsService
import com.evtara.media.news.usecase.AnalyticsUseCase
import com.evtara.media.um.model.Token
import com.evtara.media.um.repository.TokenRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow

/**
 * Starts the analytics providers: fetches the configuration, initializes every provider with its
 * analytics section, then counts as initialized. It also hands each new user token to analytics,
 * and a change between signed in and signed out as a sign-in or sign-out.
 */
internal class AnalyticsServiceImpl(
    private val tokenRepository: TokenRepository,
    private val configurationRepository: ConfigurationRepository,
    mParticleAnalyticsProvider: MParticleAnalyticsProvider,
    comscoreAnalyticsProvider: ComscoreAnalyticsProvider,
    chartbeatAnalyticsProvider: ChartbeatAnalyticsProvider,
    welredorAnalyticsProvider: WelredorAnalyticsProvider,
    private val analyticsUseCase: AnalyticsUseCase,
    scope: CoroutineScope = MainScope(),
) : AnalyticsService {
    internal val analyticsProviders: List<AnalyticsProvider> = listOf(
        mParticleAnalyticsProvider,
        comscoreAnalyticsProvider,
        chartbeatAnalyticsProvider,
        welredorAnalyticsProvider,
    )

    private val initialized = MutableStateFlow(false)
    private var signedIn: Boolean? = null

    init {
        scope.launch { FetchConfigurationLambda(configurationRepository)() }
        scope.launch { ProviderInitializationLambda(configurationRepository, this@AnalyticsServiceImpl)() }
        scope.launch {
            tokenRepository.token.asFlow().distinctUntilChanged().collect(::onToken)
        }
    }

    internal fun completeInitialization() {
        initialized.value = true
    }

    override suspend fun waitForInitialization() {
        initialized.first { BooleanPassThroughLambda()(it) }
    }

    private fun onToken(token: Token) {
        analyticsUseCase.onAuthenticationTokenChanged(token)
        val isSignedIn = token is Token.Value
        // The first token only records the state; later ones report a change of state.
        when (signedIn) {
            null, isSignedIn -> Unit
            else -> if (isSignedIn) analyticsUseCase.onUserSignIn(token) else analyticsUseCase.onUserSignOut()
        }
        signedIn = isSignedIn
    }
}
