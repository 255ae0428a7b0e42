/*
 * Resolves every dependency of the UM module from Koin when an instance is built, and exposes them
 * through the UmServiceLocator interface. It picks a Koin scope first, then fills each property
 * eagerly from that scope, with two lookups using a named qualifier. Because all lookups run in
 * the constructor, every definition must already be registered in the Koin graph before the
 * locator is created. A missing definition makes construction throw, rather than failing later
 * when the property is read.
 */
package com.evtara.media.um.servicelocator

import org.koin.core.annotation.KoinInternalApi
import com.evtara.media.um.analytics.UmAnalyticsTracker
import com.evtara.media.um.configuration.UmRemoteConfiguration
import com.evtara.media.um.http.UmHttpRequestFactory
import com.evtara.media.um.http.UserManagementApi
import com.evtara.media.um.model.UmConfiguration
import com.evtara.media.um.repository.AccountRepository
import com.evtara.media.um.repository.TokenRepository
import com.evtara.media.um.services.SecureStorage
import com.evtara.media.um.usecase.BduProvidersUseCase
import com.evtara.media.um.usecase.BduWebViewUseCase
import com.evtara.media.um.usecase.ChangePasswordUseCase
import com.evtara.media.um.usecase.ConfigurationUseCase
import com.evtara.media.um.usecase.DtcLoginUseCase
import com.evtara.media.um.usecase.FeatureUseCase
import com.evtara.media.um.usecase.IAPInitialStepUseCase
import com.evtara.media.um.usecase.ResetPasswordUseCase
import com.evtara.media.um.usecase.SubscriptionDialogInfoUseCase
import com.evtara.media.um.usecase.SubscriptionInfoUseCase
import com.evtara.media.um.usecase.UmAccountUseCase
import com.evtara.media.um.usecase.UmAuthenticationUseCase
import com.evtara.media.um.usecase.UmEmailConfirmationStatusUseCase
import com.evtara.media.um.usecase.UpdateUserInfoUseCase
import com.evtara.media.um.viewmodel.factory.UmViewModelControllerFactory
import kotlinx.serialization.json.Json
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.qualifier.named
import org.reactivestreams.Publisher

/**
 * The opt-in covers the direct read of scopeRegistry.rootScope, which Koin marks as internal API.
 */
@OptIn(KoinInternalApi::class)
class UmServiceLocatorImpl : UmServiceLocator, KoinComponent {

    // Resolve from the component's own scope when it has one, otherwise from the root scope
    private val koinScope = if ((this as Any) is KoinScopeComponent) {
        (this as KoinScopeComponent).scope
    } else {
        getKoin().scopeRegistry.rootScope
    }

    override val configuration: UmConfiguration = koinScope.get()
    /**
     * The qualifier picks the Json instance registered under that name, not any unqualified Json
     * definition.
     */
    override val jsonParser: Json = koinScope.get(named("UM_JSON"))
    override val secureStorage: SecureStorage = koinScope.get()
    override val analyticsTracker: UmAnalyticsTracker = koinScope.get()
    /**
     * Publisher's type argument is erased at runtime, so the qualifier is what tells Koin which
     * Publisher definition to return.
     */
    override val remoteConfiguration: Publisher<UmRemoteConfiguration> = koinScope.get(named("REMOTE_CONFIGURATION"))
    override val httpRequestFactory: UmHttpRequestFactory = koinScope.get()
    /**
     * From here on, each dependency is looked up by type alone, so the graph needs an unqualified
     * definition for every one of these types.
     */
    override val featureUseCase: FeatureUseCase = koinScope.get()
    override val tokenRepository: TokenRepository = koinScope.get()
    override val userManagementApi: UserManagementApi = koinScope.get()
    override val accountRepository: AccountRepository = koinScope.get()
    override val subscriptionDialogInfoUseCase: SubscriptionDialogInfoUseCase = koinScope.get()
    override val subscriptionInfoUseCase: SubscriptionInfoUseCase = koinScope.get()
    override val bduWebViewUseCase: BduWebViewUseCase = koinScope.get()
    override val dtcLoginUseCase: DtcLoginUseCase = koinScope.get()
    override val resetPasswordUseCase: ResetPasswordUseCase = koinScope.get()
    override val changePasswordUseCase: ChangePasswordUseCase = koinScope.get()
    override val updateUserInfoUseCase: UpdateUserInfoUseCase = koinScope.get()
    override val bduProvidersUseCase: BduProvidersUseCase = koinScope.get()
    override val accountUseCase: UmAccountUseCase = koinScope.get()
    override val authenticationUseCase: UmAuthenticationUseCase = koinScope.get()
    override val configurationUseCase: ConfigurationUseCase = koinScope.get()
    override val iapInitialStepUseCase: IAPInitialStepUseCase = koinScope.get()
    override val emailConfirmationStatusUseCase: UmEmailConfirmationStatusUseCase = koinScope.get()
    /**
     * This lookup runs only after every earlier property has resolved, and an exception from any
     * earlier lookup stops construction before it.
     */
    override val umViewModelControllerFactory: UmViewModelControllerFactory = koinScope.get()
}
