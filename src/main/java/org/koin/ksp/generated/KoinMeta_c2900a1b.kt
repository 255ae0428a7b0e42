/*
 * Declares one Unit-valued top-level property per injectable implementation in the um packages,
 * each carrying a Koin MetaDefinition annotation whose arguments hold the data, not the property
 * value. Every annotation names an implementation class, the interface it is bound to, its
 * constructor dependencies as "parameter:type" strings, and one moduleTagId that every entry here
 * shares. Read together, the annotations form a dependency graph. Repositories such as
 * TokenRepository sit at the bottom, use cases depend on them, and UmViewModelControllerFactory at
 * the end draws on most of the use cases. No state is held and nothing runs in order, since each
 * getter only returns Unit.
 */
package org.koin.ksp.generated

import org.koin.meta.annotations.MetaDefinition

/**
 * The value class lives in an impl package while binds names its interface, so a request for
 * AccountRepository is met by AccountRepositoryImpl. Each dependency string has the form
 * parameter:type. The subscriptionInfoDataSourceType key ends in
 * _Q_SUBSCRIPTION_INFO_DATA_SOURCE_TYPE, which makes it a different type key from a plain
 * ExecutableDataSourceType.
 */
@MetaDefinition(
    value = "com.evtara.media.um.repository.impl.AccountRepositoryImpl",
    binds = ["com.evtara.media.um.repository.AccountRepository"],
    dependencies = [
        "userManagementApi:com.evtara.media.um.http.UserManagementApi",
        "subscriptionInfoDataSourceType:com.evtara.media.um.http.ExecutableDataSourceType_Q_SUBSCRIPTION_INFO_DATA_SOURCE_TYPE",
        "tokenRepository:com.evtara.media.um.repository.TokenRepository",
        "configurationRepository:com.evtara.media.um.repository.ConfigurationRepository",
    ],
    moduleTagId = "vaxba7:ComZenvaZoUmDiUmModule",
)
/**
 * The property exists only to carry the annotation above, and its getter computes nothing. Its
 * name follows the bound interface (AccountRepository), not the Impl class.
 */
public val _KSP_ComZenvaZoUmRepositoryAccountRepository: Unit
    get() = Unit

/**
 * BduRepository needs only UserManagementApi, so it sits one level below BduProvidersUseCase,
 * which lists it under the parameter name repository.
 */
@MetaDefinition(
    value = "com.evtara.media.um.repository.impl.BduRepositoryImpl",
    binds = ["com.evtara.media.um.repository.BduRepository"],
    dependencies = [
        "userManagementApi:com.evtara.media.um.http.UserManagementApi",
    ],
    moduleTagId = "vaxba7:ComZenvaZoUmDiUmModule",
)
public val _KSP_ComZenvaZoUmRepositoryBduRepository: Unit
    get() = Unit

/**
 * With no dependencies attribute, this implementation is recorded as needing nothing from the
 * graph.
 */
@MetaDefinition(
    value = "com.evtara.media.um.repository.impl.SubscriptionInfoRefreshReasonRepositoryImpl",
    binds = ["com.evtara.media.um.repository.SubscriptionInfoRefreshReasonRepository"],
    moduleTagId = "vaxba7:ComZenvaZoUmDiUmModule",
)
public val _KSP_ComZenvaZoUmRepositorySubscriptionInfoRefreshReasonRepository: Unit
    get() = Unit

/**
 * TokenRepository is the most shared node in this file. AccountRepository, BduWebViewUseCase,
 * ChangePasswordUseCase, ConfigurationUseCase, DtcLoginUseCase, SubscriptionInfoUseCase,
 * TokenUseCase, UmAuthenticationUseCase and WebAuthWebViewUseCase each list it. Its jsonParser key
 * Json_Q_UM_JSON is the same key UmViewModelControllerFactory uses for json, so both ask for one
 * qualified Json rather than a plain Json. SecureStorage is likewise shared with the factory.
 */
@MetaDefinition(
    value = "com.evtara.media.um.repository.impl.TokenRepositoryImpl",
    binds = ["com.evtara.media.um.repository.TokenRepository"],
    dependencies = [
        "configurationRepository:com.evtara.media.um.repository.ConfigurationRepository",
        "basicHeaderProvider:com.dralanor.trikot.http.HttpHeaderProvider",
        "httpRequestFactory:com.evtara.media.um.http.UmHttpRequestFactory",
        "secureStorage:com.evtara.media.um.services.SecureStorage",
        "jsonParser:kotlinx.serialization.json.Json_Q_UM_JSON",
        "jwtParser:com.evtara.media.um.jwt.JWTParser",
    ],
    moduleTagId = "vaxba7:ComZenvaZoUmDiUmModule",
)
public val _KSP_ComZenvaZoUmRepositoryTokenRepository: Unit
    get() = Unit

/**
 * From here on the entries bind use-case interfaces. BduProvidersUseCase reaches UserManagementApi
 * only through BduRepository, two levels down.
 */
@MetaDefinition(
    value = "com.evtara.media.um.usecase.impl.BduProvidersUseCaseImpl",
    binds = ["com.evtara.media.um.usecase.BduProvidersUseCase"],
    dependencies = [
        "repository:com.evtara.media.um.repository.BduRepository",
    ],
    moduleTagId = "vaxba7:ComZenvaZoUmDiUmModule",
)
public val _KSP_ComZenvaZoUmUsecaseBduProvidersUseCase: Unit
    get() = Unit

@MetaDefinition(
    value = "com.evtara.media.um.usecase.impl.BduWebViewUseCaseImpl",
    binds = ["com.evtara.media.um.usecase.BduWebViewUseCase"],
    dependencies = [
        "tokenRepository:com.evtara.media.um.repository.TokenRepository",
    ],
    moduleTagId = "vaxba7:ComZenvaZoUmDiUmModule",
)
public val _KSP_ComZenvaZoUmUsecaseBduWebViewUseCase: Unit
    get() = Unit

/**
 * ChangePasswordUseCase depends on another use case, so DtcLoginUseCase must be resolvable before
 * this one can be built. The full chain is ChangePasswordUseCase to DtcLoginUseCase to
 * TokenRepository to ConfigurationRepository.
 */
@MetaDefinition(
    value = "com.evtara.media.um.usecase.impl.ChangePasswordUseCaseImpl",
    binds = ["com.evtara.media.um.usecase.ChangePasswordUseCase"],
    dependencies = [
        "accountRepository:com.evtara.media.um.repository.AccountRepository",
        "tokenRepository:com.evtara.media.um.repository.TokenRepository",
        "dtcLoginUseCase:com.evtara.media.um.usecase.DtcLoginUseCase",
    ],
    moduleTagId = "vaxba7:ComZenvaZoUmDiUmModule",
)
public val _KSP_ComZenvaZoUmUsecaseChangePasswordUseCase: Unit
    get() = Unit

/**
 * ConfigurationUseCase reaches ConfigurationRepository twice, directly and again through
 * TokenRepository, which lists the same type key.
 */
@MetaDefinition(
    value = "com.evtara.media.um.usecase.impl.ConfigurationUseCaseImpl",
    binds = ["com.evtara.media.um.usecase.ConfigurationUseCase"],
    dependencies = [
        "configurationRepository:com.evtara.media.um.repository.ConfigurationRepository",
        "tokenRepository:com.evtara.media.um.repository.TokenRepository",
    ],
    moduleTagId = "vaxba7:ComZenvaZoUmDiUmModule",
)
public val _KSP_ComZenvaZoUmUsecaseConfigurationUseCase: Unit
    get() = Unit

/**
 * DtcLoginUseCase also lists ConfigurationRepository directly as well as through TokenRepository.
 * Both routes name the same type key, so they ask for the same definition.
 */
@MetaDefinition(
    value = "com.evtara.media.um.usecase.impl.DtcLoginUseCaseImpl",
    binds = ["com.evtara.media.um.usecase.DtcLoginUseCase"],
    dependencies = [
        "tokenRepository:com.evtara.media.um.repository.TokenRepository",
        "configurationRepository:com.evtara.media.um.repository.ConfigurationRepository",
    ],
    moduleTagId = "vaxba7:ComZenvaZoUmDiUmModule",
)
public val _KSP_ComZenvaZoUmUsecaseDtcLoginUseCase: Unit
    get() = Unit

/**
 * FeatureUseCase, like SubscriptionDialogInfoUseCase below, needs only ConfigurationRepository.
 */
@MetaDefinition(
    value = "com.evtara.media.um.usecase.impl.FeatureUseCaseImpl",
    binds = ["com.evtara.media.um.usecase.FeatureUseCase"],
    dependencies = [
        "configurationRepository:com.evtara.media.um.repository.ConfigurationRepository",
    ],
    moduleTagId = "vaxba7:ComZenvaZoUmDiUmModule",
)
public val _KSP_ComZenvaZoUmUsecaseFeatureUseCase: Unit
    get() = Unit

/**
 * IAPInitialStepUseCase depends on TokenUseCase rather than TokenRepository, so it reaches the
 * repository one level further down.
 */
@MetaDefinition(
    value = "com.evtara.media.um.usecase.impl.IAPInitialStepUseCaseImpl",
    binds = ["com.evtara.media.um.usecase.IAPInitialStepUseCase"],
    dependencies = [
        "tokenUseCase:com.evtara.media.um.usecase.TokenUseCase",
    ],
    moduleTagId = "vaxba7:ComZenvaZoUmDiUmModule",
)
public val _KSP_ComZenvaZoUmUsecaseIAPInitialStepUseCase: Unit
    get() = Unit

@MetaDefinition(
    value = "com.evtara.media.um.usecase.impl.ResetPasswordUseCaseImpl",
    binds = ["com.evtara.media.um.usecase.ResetPasswordUseCase"],
    dependencies = [
        "accountRepository:com.evtara.media.um.repository.AccountRepository",
    ],
    moduleTagId = "vaxba7:ComZenvaZoUmDiUmModule",
)
public val _KSP_ComZenvaZoUmUsecaseResetPasswordUseCase: Unit
    get() = Unit

@MetaDefinition(
    value = "com.evtara.media.um.usecase.impl.SubscriptionDialogInfoUseCaseImpl",
    binds = ["com.evtara.media.um.usecase.SubscriptionDialogInfoUseCase"],
    dependencies = [
        "configurationRepository:com.evtara.media.um.repository.ConfigurationRepository",
    ],
    moduleTagId = "vaxba7:ComZenvaZoUmDiUmModule",
)
public val _KSP_ComZenvaZoUmUsecaseSubscriptionDialogInfoUseCase: Unit
    get() = Unit

/**
 * With five dependencies, SubscriptionInfoUseCase is the widest use case here. Through
 * subscriptionDialogInfoUseCase it also reaches ConfigurationRepository a second time, beside its
 * direct configurationRepository parameter. InAppPurchaseRepository is listed by no other entry in
 * this file.
 */
@MetaDefinition(
    value = "com.evtara.media.um.usecase.impl.SubscriptionInfoUseCaseImpl",
    binds = ["com.evtara.media.um.usecase.SubscriptionInfoUseCase"],
    dependencies = [
        "configurationRepository:com.evtara.media.um.repository.ConfigurationRepository",
        "tokenRepository:com.evtara.media.um.repository.TokenRepository",
        "accountRepository:com.evtara.media.um.repository.AccountRepository",
        "inAppPurchaseRepository:com.evtara.media.um.repository.InAppPurchaseRepository",
        "subscriptionDialogInfoUseCase:com.evtara.media.um.usecase.SubscriptionDialogInfoUseCase",
    ],
    moduleTagId = "vaxba7:ComZenvaZoUmDiUmModule",
)
public val _KSP_ComZenvaZoUmUsecaseSubscriptionInfoUseCase: Unit
    get() = Unit

@MetaDefinition(
    value = "com.evtara.media.um.usecase.impl.TokenUseCaseImpl",
    binds = ["com.evtara.media.um.usecase.TokenUseCase"],
    dependencies = [
        "tokenRepository:com.evtara.media.um.repository.TokenRepository",
    ],
    moduleTagId = "vaxba7:ComZenvaZoUmDiUmModule",
)
public val _KSP_ComZenvaZoUmUsecaseTokenUseCase: Unit
    get() = Unit

/**
 * UmAccountUseCase lists DtcLoginUseCase under the parameter name loginUseCase, while
 * ChangePasswordUseCase and UmViewModelControllerFactory call it dtcLoginUseCase. The name before
 * the colon belongs to each constructor, and the type after it is what matches.
 */
@MetaDefinition(
    value = "com.evtara.media.um.usecase.impl.UmAccountUseCaseImpl",
    binds = ["com.evtara.media.um.usecase.UmAccountUseCase"],
    dependencies = [
        "accountRepository:com.evtara.media.um.repository.AccountRepository",
        "errorUseCase:com.evtara.media.um.usecase.UmErrorUseCase",
        "loginUseCase:com.evtara.media.um.usecase.DtcLoginUseCase",
    ],
    moduleTagId = "vaxba7:ComZenvaZoUmDiUmModule",
)
public val _KSP_ComZenvaZoUmUsecaseUmAccountUseCase: Unit
    get() = Unit

@MetaDefinition(
    value = "com.evtara.media.um.usecase.impl.UmAuthenticationUseCaseImpl",
    binds = ["com.evtara.media.um.usecase.UmAuthenticationUseCase"],
    dependencies = [
        "tokenRepository:com.evtara.media.um.repository.TokenRepository",
    ],
    moduleTagId = "vaxba7:ComZenvaZoUmDiUmModule",
)
public val _KSP_ComZenvaZoUmUsecaseUmAuthenticationUseCase: Unit
    get() = Unit

/**
 * Here and in UmVerifyEmailUseCase the parameter name repository maps to AccountRepository. In
 * BduProvidersUseCase the same name maps to BduRepository.
 */
@MetaDefinition(
    value = "com.evtara.media.um.usecase.impl.UmEmailConfirmationStatusUseCaseImpl",
    binds = ["com.evtara.media.um.usecase.UmEmailConfirmationStatusUseCase"],
    dependencies = [
        "repository:com.evtara.media.um.repository.AccountRepository",
    ],
    moduleTagId = "vaxba7:ComZenvaZoUmDiUmModule",
)
public val _KSP_ComZenvaZoUmUsecaseUmEmailConfirmationStatusUseCase: Unit
    get() = Unit

/**
 * UmErrorUseCase asks for DynamicI18N, whereas UpdateUserInfoUseCase asks for I18N. These are
 * different type keys.
 */
@MetaDefinition(
    value = "com.evtara.media.um.usecase.impl.UmErrorUseCaseImpl",
    binds = ["com.evtara.media.um.usecase.UmErrorUseCase"],
    dependencies = [
        "i18N:com.dralanor.trikot.kword.streams.DynamicI18N",
    ],
    moduleTagId = "vaxba7:ComZenvaZoUmDiUmModule",
)
public val _KSP_ComZenvaZoUmUsecaseUmErrorUseCase: Unit
    get() = Unit

/**
 * UmVerifyEmailErrorUseCase takes DynamicI18N directly and also reaches it again through
 * errorUseCase.
 */
@MetaDefinition(
    value = "com.evtara.media.um.usecase.impl.UmVerifyEmailErrorUseCaseImpl",
    binds = ["com.evtara.media.um.usecase.UmVerifyEmailErrorUseCase"],
    dependencies = [
        "errorUseCase:com.evtara.media.um.usecase.UmErrorUseCase",
        "i18N:com.dralanor.trikot.kword.streams.DynamicI18N",
    ],
    moduleTagId = "vaxba7:ComZenvaZoUmDiUmModule",
)
public val _KSP_ComZenvaZoUmUsecaseUmVerifyEmailErrorUseCase: Unit
    get() = Unit

@MetaDefinition(
    value = "com.evtara.media.um.usecase.impl.UmVerifyEmailUseCaseImpl",
    binds = ["com.evtara.media.um.usecase.UmVerifyEmailUseCase"],
    dependencies = [
        "repository:com.evtara.media.um.repository.AccountRepository",
    ],
    moduleTagId = "vaxba7:ComZenvaZoUmDiUmModule",
)
public val _KSP_ComZenvaZoUmUsecaseUmVerifyEmailUseCase: Unit
    get() = Unit

@MetaDefinition(
    value = "com.evtara.media.um.usecase.impl.UpdateUserInfoUseCaseImpl",
    binds = ["com.evtara.media.um.usecase.UpdateUserInfoUseCase"],
    dependencies = [
        "accountRepository:com.evtara.media.um.repository.AccountRepository",
        "i18N:com.dralanor.trikot.kword.I18N",
    ],
    moduleTagId = "vaxba7:ComZenvaZoUmDiUmModule",
)
public val _KSP_ComZenvaZoUmUsecaseUpdateUserInfoUseCase: Unit
    get() = Unit

@MetaDefinition(
    value = "com.evtara.media.um.usecase.impl.WebAuthWebViewUseCaseImpl",
    binds = ["com.evtara.media.um.usecase.WebAuthWebViewUseCase"],
    dependencies = [
        "tokenRepository:com.evtara.media.um.repository.TokenRepository",
    ],
    moduleTagId = "vaxba7:ComZenvaZoUmDiUmModule",
)
public val _KSP_ComZenvaZoUmUsecaseWebAuthWebViewUseCase: Unit
    get() = Unit

/**
 * UmViewModelControllerFactory lists 21 dependencies, the most of any entry. Fourteen are use-case
 * interfaces declared above, and seven are other services such as Json_Q_UM_JSON, DynamicI18N and
 * a reactive-streams Publisher keyed as Publisher_Q_REMOTE_CONFIGURATION. Of the 19 use cases in
 * this file, it does not list ConfigurationUseCase, FeatureUseCase, SubscriptionDialogInfoUseCase,
 * SubscriptionInfoUseCase or UpdateUserInfoUseCase.
 */
@MetaDefinition(
    value = "com.evtara.media.um.viewmodel.factory.UmViewModelControllerFactoryImpl",
    binds = ["com.evtara.media.um.viewmodel.factory.UmViewModelControllerFactory"],
    dependencies = [
        "json:kotlinx.serialization.json.Json_Q_UM_JSON",
        "dynamicI18N:com.dralanor.trikot.kword.streams.DynamicI18N",
        "remoteConfiguration:org.reactivestreams.Publisher_Q_REMOTE_CONFIGURATION",
        "dtcLoginUseCase:com.evtara.media.um.usecase.DtcLoginUseCase",
        "analyticsTracker:com.evtara.media.um.analytics.UmAnalyticsTracker",
        "errorUseCase:com.evtara.media.um.usecase.UmErrorUseCase",
        "resetPasswordUseCase:com.evtara.media.um.usecase.ResetPasswordUseCase",
        "colorResourceProvider:com.evtara.media.um.resource.UmColorResourceProvider",
        "secureStorage:com.evtara.media.um.services.SecureStorage",
        "bduProvidersUseCase:com.evtara.media.um.usecase.BduProvidersUseCase",
        "bduWebViewUseCase:com.evtara.media.um.usecase.BduWebViewUseCase",
        "accountUseCase:com.evtara.media.um.usecase.UmAccountUseCase",
        "changePasswordUseCase:com.evtara.media.um.usecase.ChangePasswordUseCase",
        "iapInitialStepUseCase:com.evtara.media.um.usecase.IAPInitialStepUseCase",
        "tokenUseCase:com.evtara.media.um.usecase.TokenUseCase",
        "authenticationUseCase:com.evtara.media.um.usecase.UmAuthenticationUseCase",
        "webAuthWebViewUseCase:com.evtara.media.um.usecase.WebAuthWebViewUseCase",
        "verifyEmailUseCase:com.evtara.media.um.usecase.UmVerifyEmailUseCase",
        "verifyEmailErrorUseCase:com.evtara.media.um.usecase.UmVerifyEmailErrorUseCase",
        "emailConfirmationStatusUseCase:com.evtara.media.um.usecase.UmEmailConfirmationStatusUseCase",
        "applicationStatePublisher:com.dralanor.trikot.viewmodels.lifecycle.ApplicationStatePublisher_Expect",
    ],
    moduleTagId = "vaxba7:ComZenvaZoUmDiUmModule",
)
/**
 * Because the factory sits at the top of the graph, resolving it pulls in most entries above. This
 * includes TokenRepository, ConfigurationRepository, AccountRepository and BduRepository, reached
 * through its use cases.
 */
public val _KSP_ComZenvaZoUmViewmodelFactoryUmViewModelControllerFactory: Unit
    get() = Unit
