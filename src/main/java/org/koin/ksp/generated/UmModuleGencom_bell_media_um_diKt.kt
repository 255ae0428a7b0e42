/*
 * Sets up the Koin dependency graph for the user-management feature as a set of singletons: an API
 * client, repositories, two services, use cases and a view-model controller factory. Each
 * definition builds its object by calling get() for every constructor argument. Koin resolves
 * those arguments by type, or by a named qualifier, when the object is first requested, so the
 * order of definitions inside the block does not matter. Most implementations are registered under
 * their concrete class and, through bind, under their interface, and both lookups return the same
 * instance. Callers reach the module through the UmModule.module extension and must load it
 * together with modules that supply the types it does not define itself.
 */
package org.koin.ksp.generated

import com.evtara.media.um.di.UmModule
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
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Extension on UmModule that ignores its receiver and returns the top-level property below, so
 * every UmModule instance yields the same definitions.
 */
public val UmModule.module: Module
  get() = com_evtara_media_um_di_UmModule

/**
 * The getter runs module { } on every read, so each access builds a new Module object that holds
 * the same definitions.
 */
public val com_evtara_media_um_di_UmModule: Module
  get() = module {
  // Registered only under UserManagementApi itself, with no bind. Its json argument uses the
  // UM_JSON qualifier, as TokenRepositoryImpl and the view-model factory do, so all three receive
  // that qualified definition rather than any unqualified one.
  single<UserManagementApi> {
    UserManagementApi(configurationRepository = get(), httpRequestFactory = get(),
    tokenRepository = get(), userAuthHttpHeaderProvider = get(), json = get(qualifier =
    named("UM_JSON")))
    }
  // subscriptionInfoDataSource is looked up under the SUBSCRIPTION_INFO_DATA_SOURCE_TYPE name. A
  // plain get() would not select a definition that was registered with a qualifier.
  single<AccountRepositoryImpl> {
    AccountRepositoryImpl(userManagementApi = get(), subscriptionInfoDataSource = get(qualifier =
        named("SUBSCRIPTION_INFO_DATA_SOURCE_TYPE")), tokenRepository =
        get(), configurationRepository = get())
    } bind(AccountRepository::class)
  single<BduRepositoryImpl> { BduRepositoryImpl(userManagementApi = get()) } bind(BduRepository::class)
  single<SubscriptionInfoRefreshReasonRepositoryImpl> {
    SubscriptionInfoRefreshReasonRepositoryImpl()
    } bind(SubscriptionInfoRefreshReasonRepository::class)
  // bind adds TokenRepository as a secondary type of this one definition. A lookup by either
  // TokenRepositoryImpl or TokenRepository therefore returns the same shared instance.
  single<TokenRepositoryImpl> {
    TokenRepositoryImpl(configurationRepository = get(), basicHeaderProvider = get(), httpRequestFactory =
        get(), secureStorage = get(), jsonParser = get(qualifier = named("UM_JSON")), jwtParser = get())
    } bind(TokenRepository::class)
  // createdAtStart = true makes Koin build this service when the application starts instead of on
  // first request. Its timer factory, token repository, error use case and configuration
  // repository must therefore be resolvable at that moment, and a missing one fails at startup
  // rather than on a later call.
  single<RefreshTokenService>(createdAtStart = true) { RefreshTokenService(timerFactory = get(), tokenRepository = get(),
      errorUseCase = get(), configurationRepository = get()) }
  // No bind, so it resolves only by its own class, and unlike RefreshTokenService it is created
  // lazily on first request.
  single<ShouldInvalidateSubscriptionService> {
    ShouldInvalidateSubscriptionService(tokenRepository = get(), subscriptionInfoRefreshReasonRepository =
        get(), applicationStatePublisher = get())
    }
  single<BduProvidersUseCaseImpl> { BduProvidersUseCaseImpl(repository = get()) } bind(BduProvidersUseCase::class)
  single<BduWebViewUseCaseImpl> { BduWebViewUseCaseImpl(tokenRepository = get()) } bind(BduWebViewUseCase::class)
  // Resolving this definition also creates the dtcLoginUseCase dependency if it does not exist
  // yet. Koin follows such chains of singletons on demand.
  single<ChangePasswordUseCaseImpl> {
    ChangePasswordUseCaseImpl(accountRepository = get(), tokenRepository = get(), dtcLoginUseCase =
        get())
    } bind(ChangePasswordUseCase::class)
  single<ConfigurationUseCaseImpl> {
    ConfigurationUseCaseImpl(configurationRepository = get(), tokenRepository = get())
    } bind(ConfigurationUseCase::class)
  single<DtcLoginUseCaseImpl> {
    DtcLoginUseCaseImpl(tokenRepository = get(), configurationRepository = get())
    } bind(DtcLoginUseCase::class)
  single<FeatureUseCaseImpl> { FeatureUseCaseImpl(configurationRepository = get()) } bind(FeatureUseCase::class)
  single<IAPInitialStepUseCaseImpl> { IAPInitialStepUseCaseImpl(tokenUseCase = get()) } bind(IAPInitialStepUseCase::class)
  single<ResetPasswordUseCaseImpl> { ResetPasswordUseCaseImpl(accountRepository = get()) } bind(ResetPasswordUseCase::class)
  single<SubscriptionDialogInfoUseCaseImpl> {
    SubscriptionDialogInfoUseCaseImpl(configurationRepository = get())
    } bind(SubscriptionDialogInfoUseCase::class)
  // Takes five dependencies, including subscriptionDialogInfoUseCase and an
  // inAppPurchaseRepository that this module does not define. That repository must come from
  // another module loaded into the same Koin application.
  single<SubscriptionInfoUseCaseImpl> {
    SubscriptionInfoUseCaseImpl(configurationRepository = get(), tokenRepository = get(),
        accountRepository = get(), inAppPurchaseRepository = get(), subscriptionDialogInfoUseCase =
        get())
    } bind(SubscriptionInfoUseCase::class)
  single<TokenUseCaseImpl> { TokenUseCaseImpl(tokenRepository = get()) } bind(TokenUseCase::class)
  // loginUseCase and errorUseCase are matched purely by their parameter types; the argument names
  // play no part in which definition Koin picks.
  single<UmAccountUseCaseImpl> {
    UmAccountUseCaseImpl(accountRepository = get(), errorUseCase = get(), loginUseCase = get())
    } bind(UmAccountUseCase::class)
  single<UmAuthenticationUseCaseImpl> {
    UmAuthenticationUseCaseImpl(tokenRepository = get())
    } bind(UmAuthenticationUseCase::class)
  single<UmEmailConfirmationStatusUseCaseImpl> {
    UmEmailConfirmationStatusUseCaseImpl(accountRepository = get())
    } bind(UmEmailConfirmationStatusUseCase::class)
  single<UmErrorUseCaseImpl> { UmErrorUseCaseImpl(i18n = get()) } bind(UmErrorUseCase::class)
  single<UmVerifyEmailErrorUseCaseImpl> {
    UmVerifyEmailErrorUseCaseImpl(errorUseCase = get(), i18n = get())
    } bind(UmVerifyEmailErrorUseCase::class)
  single<UmVerifyEmailUseCaseImpl> {
    UmVerifyEmailUseCaseImpl(repository = get())
    } bind(UmVerifyEmailUseCase::class)
  single<UpdateUserInfoUseCaseImpl> {
    UpdateUserInfoUseCaseImpl(accountRepository = get(), i18n = get())
    } bind(UpdateUserInfoUseCase::class)
  single<WebAuthWebViewUseCaseImpl> {
    WebAuthWebViewUseCaseImpl(tokenRepository = get())
    } bind(WebAuthWebViewUseCase::class)
  // The widest consumer in the graph, with 21 constructor arguments, two of them qualified
  // (UM_JSON and REMOTE_CONFIGURATION). Creating it on first request resolves every one of those
  // dependencies, and with them each singleton they depend on.
  single<UmViewModelControllerFactoryImpl> {
    UmViewModelControllerFactoryImpl(json = get(qualifier = named("UM_JSON")), i18n = get(), remoteConfiguration =
        get(qualifier = named("REMOTE_CONFIGURATION")), dtcLoginUseCase = get(), analyticsTracker =
        get(), errorUseCase = get(), resetPasswordUseCase = get(), colorResourceProvider =
        get(), secureStorage = get(), bduProvidersUseCase = get(), bduWebViewUseCase = get(),
        accountUseCase = get(), changePasswordUseCase = get(), iapInitialStepUseCase = get(),
        tokenUseCase = get(), authenticationUseCase = get(), webAuthWebViewUseCase = get(),
        verifyEmailUseCase = get(), verifyEmailErrorUseCase = get(),
        emailConfirmationStatusUseCase = get(), applicationStatePublisher = get())
    } bind(UmViewModelControllerFactory::class)
}
