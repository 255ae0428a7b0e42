package com.evtara.media.um.servicelocator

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
import org.reactivestreams.Publisher

/**
 * The user management's services, for the screens and the app that use them.
 */
interface UmServiceLocator {
    val configuration: UmConfiguration
    val jsonParser: Json
    val secureStorage: SecureStorage
    val analyticsTracker: UmAnalyticsTracker
    val remoteConfiguration: Publisher<UmRemoteConfiguration>
    val httpRequestFactory: UmHttpRequestFactory
    val featureUseCase: FeatureUseCase
    val tokenRepository: TokenRepository
    val userManagementApi: UserManagementApi
    val accountRepository: AccountRepository
    val subscriptionDialogInfoUseCase: SubscriptionDialogInfoUseCase
    val subscriptionInfoUseCase: SubscriptionInfoUseCase
    val bduWebViewUseCase: BduWebViewUseCase
    val dtcLoginUseCase: DtcLoginUseCase
    val resetPasswordUseCase: ResetPasswordUseCase
    val changePasswordUseCase: ChangePasswordUseCase
    val updateUserInfoUseCase: UpdateUserInfoUseCase
    val bduProvidersUseCase: BduProvidersUseCase
    val accountUseCase: UmAccountUseCase
    val authenticationUseCase: UmAuthenticationUseCase
    val configurationUseCase: ConfigurationUseCase
    val iapInitialStepUseCase: IAPInitialStepUseCase
    val emailConfirmationStatusUseCase: UmEmailConfirmationStatusUseCase
    val umViewModelControllerFactory: UmViewModelControllerFactory
}
