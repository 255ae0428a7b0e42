package com.evtara.media.um.di

import com.evtara.media.um.http.UserManagementApi
import com.evtara.media.um.repository.AccountRepository
import com.evtara.media.um.repository.BduRepository
import com.evtara.media.um.repository.SubscriptionInfoRefreshReasonRepository
import com.evtara.media.um.repository.TokenRepository
import com.evtara.media.um.repository.impl.AccountRepositoryImpl
import com.evtara.media.um.repository.impl.BduRepositoryImpl
import com.evtara.media.um.repository.impl.SubscriptionInfoRefreshReasonRepositoryImpl
import com.evtara.media.um.repository.impl.TokenRepositoryImpl
import com.evtara.media.um.services.RefreshTokenService
import com.evtara.media.um.services.ShouldInvalidateSubscriptionService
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
import com.evtara.media.um.usecase.TokenUseCase
import com.evtara.media.um.usecase.UmAccountUseCase
import com.evtara.media.um.usecase.UmAuthenticationUseCase
import com.evtara.media.um.usecase.UmEmailConfirmationStatusUseCase
import com.evtara.media.um.usecase.UmErrorUseCase
import com.evtara.media.um.usecase.UmVerifyEmailErrorUseCase
import com.evtara.media.um.usecase.UmVerifyEmailUseCase
import com.evtara.media.um.usecase.UpdateUserInfoUseCase
import com.evtara.media.um.usecase.WebAuthWebViewUseCase
import com.evtara.media.um.usecase.impl.BduProvidersUseCaseImpl
import com.evtara.media.um.usecase.impl.BduWebViewUseCaseImpl
import com.evtara.media.um.usecase.impl.ChangePasswordUseCaseImpl
import com.evtara.media.um.usecase.impl.ConfigurationUseCaseImpl
import com.evtara.media.um.usecase.impl.DtcLoginUseCaseImpl
import com.evtara.media.um.usecase.impl.FeatureUseCaseImpl
import com.evtara.media.um.usecase.impl.IAPInitialStepUseCaseImpl
import com.evtara.media.um.usecase.impl.ResetPasswordUseCaseImpl
import com.evtara.media.um.usecase.impl.SubscriptionDialogInfoUseCaseImpl
import com.evtara.media.um.usecase.impl.SubscriptionInfoUseCaseImpl
import com.evtara.media.um.usecase.impl.TokenUseCaseImpl
import com.evtara.media.um.usecase.impl.UmAccountUseCaseImpl
import com.evtara.media.um.usecase.impl.UmAuthenticationUseCaseImpl
import com.evtara.media.um.usecase.impl.UmEmailConfirmationStatusUseCaseImpl
import com.evtara.media.um.usecase.impl.UmErrorUseCaseImpl
import com.evtara.media.um.usecase.impl.UmVerifyEmailErrorUseCaseImpl
import com.evtara.media.um.usecase.impl.UmVerifyEmailUseCaseImpl
import com.evtara.media.um.usecase.impl.UpdateUserInfoUseCaseImpl
import com.evtara.media.um.usecase.impl.WebAuthWebViewUseCaseImpl
import com.evtara.media.um.viewmodel.factory.UmViewModelControllerFactory
import com.evtara.media.um.viewmodel.factory.UmViewModelControllerFactoryImpl
import com.dralanor.trikot.viewmodels.lifecycle.ApplicationStatePublisher
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * The definitions of UmModule's annotated classes (repositories, services, use cases, the view
 * model controllers' factory), each bound to the type it implements; the platform pieces they take
 * (configuration, HTTP, storage, timers, texts) come from UmKoinBootstrap's own modules. They are
 * the ones the annotation processor would generate, written out.
 */
internal fun umKoinModule(): Module = module {
    single { UserManagementApi(get(), get(), get(), get(), get(named(UM_JSON))) }
    single { AccountRepositoryImpl(get(), get(named("SUBSCRIPTION_INFO_DATA_SOURCE_TYPE")), get(), get()) } bind AccountRepository::class
    single { BduRepositoryImpl(get()) } bind BduRepository::class
    single { SubscriptionInfoRefreshReasonRepositoryImpl() } bind SubscriptionInfoRefreshReasonRepository::class
    single { TokenRepositoryImpl(get(), get(), get(), get(), get(named(UM_JSON)), get()) } bind TokenRepository::class
    single(createdAtStart = true) { RefreshTokenService(get(), get(), get(), get<ApplicationStatePublisher>(), get()) }
    single { ShouldInvalidateSubscriptionService(get(), get(), get()) }
    single { BduProvidersUseCaseImpl(get()) } bind BduProvidersUseCase::class
    single { BduWebViewUseCaseImpl(get()) } bind BduWebViewUseCase::class
    single { ChangePasswordUseCaseImpl(get(), get(), get()) } bind ChangePasswordUseCase::class
    single { ConfigurationUseCaseImpl(get(), get()) } bind ConfigurationUseCase::class
    single { DtcLoginUseCaseImpl(get(), get()) } bind DtcLoginUseCase::class
    single { FeatureUseCaseImpl(get()) } bind FeatureUseCase::class
    single { IAPInitialStepUseCaseImpl(get()) } bind IAPInitialStepUseCase::class
    single { ResetPasswordUseCaseImpl(get()) } bind ResetPasswordUseCase::class
    single { SubscriptionDialogInfoUseCaseImpl(get()) } bind SubscriptionDialogInfoUseCase::class
    single { SubscriptionInfoUseCaseImpl(get(), get(), get(), get(), get()) } bind SubscriptionInfoUseCase::class
    single { TokenUseCaseImpl(get()) } bind TokenUseCase::class
    single { UmAccountUseCaseImpl(get(), get(), get()) } bind UmAccountUseCase::class
    single { UmAuthenticationUseCaseImpl(get()) } bind UmAuthenticationUseCase::class
    single { UmEmailConfirmationStatusUseCaseImpl(get()) } bind UmEmailConfirmationStatusUseCase::class
    single { UmErrorUseCaseImpl(get()) } bind UmErrorUseCase::class
    single { UmVerifyEmailErrorUseCaseImpl(get(), get()) } bind UmVerifyEmailErrorUseCase::class
    single { UmVerifyEmailUseCaseImpl(get()) } bind UmVerifyEmailUseCase::class
    single { UpdateUserInfoUseCaseImpl(get(), get()) } bind UpdateUserInfoUseCase::class
    single { WebAuthWebViewUseCaseImpl(get()) } bind WebAuthWebViewUseCase::class
    single {
        UmViewModelControllerFactoryImpl(
            json = get(named(UM_JSON)),
            i18n = get(),
            remoteConfiguration = get(named("REMOTE_CONFIGURATION")),
            dtcLoginUseCase = get(),
            analyticsTracker = get(),
            errorUseCase = get(),
            resetPasswordUseCase = get(),
            colorResourceProvider = get(),
            secureStorage = get(),
            bduProvidersUseCase = get(),
            bduWebViewUseCase = get(),
            accountUseCase = get(),
            changePasswordUseCase = get(),
            iapInitialStepUseCase = get(),
            tokenUseCase = get(),
            authenticationUseCase = get(),
            webAuthWebViewUseCase = get(),
            verifyEmailUseCase = get(),
            verifyEmailErrorUseCase = get(),
            emailConfirmationStatusUseCase = get(),
            applicationStatePublisher = get(),
        )
    } bind UmViewModelControllerFactory::class
}

private const val UM_JSON = "UM_JSON"
