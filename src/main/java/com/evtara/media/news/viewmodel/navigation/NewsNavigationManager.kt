/*
 * Handles navigation for the news screens: it pushes the provider login, shows a not-authorized
 * dialog, and opens video routes only when the current token's entitlements allow it.
 * pushOrCastVideoIfAuthenticated sorts the request into one of three authorization states. If
 * authorized, castOrPushVideo casts when a cast session is connected and otherwise pushes the
 * route. If unauthorized, it shows the dialog. If not authenticated, it pushes the login, and the
 * success callback reruns the whole check in the stored coroutine scope. Services are injected
 * lazily through Koin on first use.
 */
package com.evtara.media.news.viewmodel.navigation

import ca.zenvazo.jasper.cast.JasperCastState
import com.evtara.media.utils.analytics.BmAnalyticsContext
import com.evtara.media.news.analytics.AnalyticsContextFormatter
import com.evtara.media.news.localization.KWordTranslation
import com.evtara.media.news.model.platformConfig
import com.evtara.media.news.service.CastService
import com.evtara.media.news.service.CastVideoData
import com.evtara.media.news.viewmodel.dialog.DialogButtonData
import com.evtara.media.news.viewmodel.dialog.DialogButtonStyle
import com.evtara.media.news.viewmodel.dialog.DialogNavigationData
import com.evtara.media.um.bdu.BduLoginProvidersNavigationData
import com.evtara.media.um.model.Token
import com.evtara.media.um.model.containsAtLeastOneEntitlement
import com.evtara.media.um.usecase.TokenUseCase
import com.dralanor.pilot.navigation.DefaultPilotNavigationManager
import com.dralanor.trikot.kword.I18N
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.annotation.Factory

@Factory
class NewsNavigationManager(coroutineScope: CoroutineScope, parentNavigationManager: NewsNavigationManager? = null) :
    DefaultPilotNavigationManager<NewsNavigationRoute, NewsNavigationAction>(coroutineScope, parentNavigationManager),
    KoinComponent {

    private val tokenUseCase: TokenUseCase by inject()
    private val i18n: I18N by inject()
    private val castService: CastService by inject()
    private val analyticsFormatter: AnalyticsContextFormatter by inject()
    /**
     * Kept as a field because a plain constructor parameter cannot be read later; launchCastOrPush
     * needs it to restart the video flow from the non-suspending login callback.
     */
    private val coroutineScope = coroutineScope

    fun pushBduLogin(
        analyticsContext: BmAnalyticsContext?,
        locally: Boolean = false,
        successCallback: () -> Unit = {}
    ) {
        // referringPage stays null when no analytics context is given; otherwise it is the
        // formatted screen title.
        val bduLoginData = BduLoginProvidersNavigationData(referringPage = analyticsContext?.let {
            analyticsFormatter.getScreenTitle(analyticsContext)
        })

        // The route branch keeps the analytics context and honours locally; the action branch
        // passes neither of them.
        if (platformConfig.useRouteNavigationForLogin) {
            val route = NewsNavigationRoute.BduLogin(bduLoginData, successCallback, analyticsContext)
            push(route, locally)
        } else {
            handleAction(NewsNavigationAction.BduLogin(bduLoginData, successCallback))
        }
    }


    fun pushContactYourTvProviderDialog(
        analyticsContext: BmAnalyticsContext?,
        locally: Boolean = false
    ) {
        // The single OK button pops with the same locally flag the dialog was pushed with, so
        // dismissal acts on the same stack.
        val data = DialogNavigationData(
            message = i18n.get(KWordTranslation.ERROR_NOT_AUTHORIZED_MESSAGE),
            buttons = listOf(
                DialogButtonData(
                    title = i18n.get(KWordTranslation.BUTTON_OK),
                    style = DialogButtonStyle.SECONDARY,
                    action = {
                        pop(locally)
                    }

                )
            )
        )
        val dialogRoute = NewsNavigationRoute.Dialog(data, analyticsContext)
        push(dialogRoute, locally)
    }

    /** True while no route is pushed over the root screen (the main view or onboarding). */
    fun isAtRoot(): Boolean = currentRoutes().isEmpty()

    fun pushIfNotTop(
        route: NewsNavigationRoute,
        locally: Boolean = false
    ) {
        // current is null when no route is pushed; isNotTheSame decides whether a repeat request
        // for the top screen is skipped.
        val current = currentRoutes().lastOrNull()
        if (current.isNotTheSame(route)) {
            push(route, locally)
        }
    }

    suspend fun pushOrCastVideoIfAuthenticated(
        castVideoData: CastVideoData,
        entitlements: List<String> = emptyList(),
        navigationRoute: NewsNavigationRoute,
        locally: Boolean = false
    ) {
        // The token is read once per call; after login the relaunch reads the new one.
        val token = tokenUseCase.currentToken
        when (resolveAuthorization(token, entitlements)) {
            AuthorizationState.AUTHORIZED -> castOrPushVideo(
                castVideoData = castVideoData,
                route = navigationRoute,
                locally = locally
            )

            AuthorizationState.UNAUTHORIZED -> pushContactYourTvProviderDialog(
                navigationRoute.parentAnalyticsContext,
                locally
            )

            // Login is always pushed non-locally, and the relaunch omits locally, so the retried
            // video push uses the default false.
            AuthorizationState.NOT_AUTHENTICATED -> pushBduLogin(
                navigationRoute.parentAnalyticsContext,
                false,
                successCallback = {
                    launchCastOrPush(
                        castVideoData = castVideoData,
                        entitlements = entitlements,
                        route = navigationRoute
                    )
                }
            )
        }
    }

    private suspend fun castOrPushVideo(
        castVideoData: CastVideoData,
        route: NewsNavigationRoute,
        locally: Boolean
    ) {
        // Suspends until connectedState emits at least once, then uses only that first value.
        val castState = castService.connectedState.asFlow().first()
        if (castState == JasperCastState.CONNECTED) {
            castService.cast(castVideoData)
        } else {
            push(route, locally)
        }
    }

    private fun launchCastOrPush(
        castVideoData: CastVideoData,
        entitlements: List<String>,
        route: NewsNavigationRoute
    ) {
        // launch is needed because the login success callback is a plain function and cannot call
        // the suspending check directly.
        coroutineScope.launch {
            pushOrCastVideoIfAuthenticated(
                castVideoData = castVideoData,
                entitlements = entitlements,
                navigationRoute = route
            )
        }
    }

    /**
     * For example, no entitlements gives AUTHORIZED even with a null token. ["a"] with a
     * Token.Value lacking "a" gives UNAUTHORIZED. ["a"] with a null or non-Value token gives
     * NOT_AUTHENTICATED.
     */
    private fun resolveAuthorization(token: Token?, entitlements: List<String>): AuthorizationState =
        when {
            entitlements.isEmpty() -> AuthorizationState.AUTHORIZED
            token is Token.Value -> if (token.accessTokenInfo.containsAtLeastOneEntitlement(entitlements)) {
                AuthorizationState.AUTHORIZED
            } else {
                AuthorizationState.UNAUTHORIZED
            }

            else -> AuthorizationState.NOT_AUTHENTICATED
        }

    private enum class AuthorizationState {
        AUTHORIZED,
        UNAUTHORIZED,
        NOT_AUTHENTICATED
    }
}
