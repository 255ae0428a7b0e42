/*
 * Builds a concrete controller for each user-management screen. Each method first turns the
 * screen's payload string into its navigation-data class using the injected Json instance. It then
 * passes that data to the controller constructor, together with a subset of the shared use cases,
 * the analytics tracker and the remote-configuration publisher. Four methods turn a null or empty
 * payload into default navigation data; the others decode directly, and no method here catches a
 * kotlinx.serialization decode exception. I18N and language are read from DynamicI18N each time a
 * controller is built, so each controller receives the values current at that moment.
 */
package com.evtara.media.um.viewmodel.factory

import com.evtara.media.um.analytics.UmAnalyticsTracker
import com.evtara.media.um.bdu.BDULoginOptions
import com.evtara.media.um.bdu.BduLoginNavigationData
import com.evtara.media.um.bdu.BduLoginProvidersNavigationData
import com.evtara.media.um.bdu.BduLoginProvidersViewModelController
import com.evtara.media.um.bdu.BduLoginProvidersViewModelControllerImpl
import com.evtara.media.um.bdu.BduLoginViewModelController
import com.evtara.media.um.bdu.BduLoginViewModelControllerImpl
import com.evtara.media.um.configuration.UmRemoteConfiguration
import com.evtara.media.um.dtc.emailverification.UmEmailVerificationViewModelController
import com.evtara.media.um.dtc.emailverification.UmEmailVerificationViewModelControllerImpl
import com.evtara.media.um.dtc.emailverification.UmVerifyEmailNavigationData
import com.evtara.media.um.dtc.login.UMDTCLoginNavigationData
import com.evtara.media.um.dtc.login.UmDTCLoginViewModelController
import com.evtara.media.um.dtc.login.UmDTCLoginViewModelControllerImpl
import com.evtara.media.um.dtc.login.portal.DTCLoginPortalOptions
import com.evtara.media.um.dtc.login.portal.UMDTCLoginPortalNavigationData
import com.evtara.media.um.dtc.login.portal.UmDTCLoginPortalViewModelController
import com.evtara.media.um.dtc.login.portal.UmDTCLoginPortalViewModelControllerImpl
import com.evtara.media.um.dtc.reset.UmDTCResetPasswordNavigationData
import com.evtara.media.um.dtc.reset.UmDTCResetPasswordViewModelController
import com.evtara.media.um.dtc.reset.UmDTCResetPasswordViewModelControllerImpl
import com.evtara.media.um.dtc.subscribe.UmCreateAccountNavigationData
import com.evtara.media.um.dtc.subscribe.UmCreateAccountViewModelController
import com.evtara.media.um.dtc.subscribe.UmCreateAccountViewModelControllerImpl
import com.evtara.media.um.dtc.subscribe.UmCreateNavigationData
import com.evtara.media.um.dtc.subscribe.UmCreatePasswordViewModelController
import com.evtara.media.um.dtc.subscribe.UmCreatePasswordViewModelControllerImpl
import com.evtara.media.um.i18n.Language
import com.evtara.media.um.loginportal.UmLoginPortalViewModelControllerImpl
import com.evtara.media.um.resource.UmColorResourceProvider
import com.evtara.media.um.services.SecureStorage
import com.evtara.media.um.usecase.BduProvidersUseCase
import com.evtara.media.um.usecase.BduWebViewUseCase
import com.evtara.media.um.usecase.ChangePasswordUseCase
import com.evtara.media.um.usecase.DtcLoginUseCase
import com.evtara.media.um.usecase.IAPInitialStepUseCase
import com.evtara.media.um.usecase.ResetPasswordUseCase
import com.evtara.media.um.usecase.TokenUseCase
import com.evtara.media.um.usecase.UmAccountUseCase
import com.evtara.media.um.usecase.UmAuthenticationUseCase
import com.evtara.media.um.usecase.UmEmailConfirmationStatusUseCase
import com.evtara.media.um.usecase.UmErrorUseCase
import com.evtara.media.um.usecase.UmVerifyEmailErrorUseCase
import com.evtara.media.um.usecase.UmVerifyEmailUseCase
import com.evtara.media.um.usecase.WebAuthWebViewUseCase
import com.evtara.media.um.viewmodel.consolidation.UmAccountConsolidationConfirmationNavigationData
import com.evtara.media.um.viewmodel.consolidation.UmAccountConsolidationConfirmationViewModelController
import com.evtara.media.um.viewmodel.consolidation.UmAccountConsolidationConfirmationViewModelControllerImpl
import com.evtara.media.um.viewmodel.consolidation.UmAccountConsolidationNavigationData
import com.evtara.media.um.viewmodel.consolidation.UmAccountConsolidationViewModelController
import com.evtara.media.um.viewmodel.consolidation.UmAccountConsolidationViewModelControllerImpl
import com.evtara.media.um.webauth.UMWebAuthNavigationData
import com.evtara.media.um.webauth.UmWebAuthViewModelController
import com.evtara.media.um.webauth.UmWebAuthViewModelControllerImpl
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.kword.streams.DynamicI18N
import com.dralanor.trikot.viewmodels.lifecycle.ApplicationStatePublisher
import kotlinx.serialization.json.Json
import org.koin.core.annotation.Named
import org.koin.core.annotation.Single
import org.reactivestreams.Publisher

@Single
class UmViewModelControllerFactoryImpl(
    @param:Named("UM_JSON")
    private val json: Json,
    private val i18n: DynamicI18N,
    @Named("REMOTE_CONFIGURATION")
    private val remoteConfiguration: Publisher<UmRemoteConfiguration>,
    private val dtcLoginUseCase: DtcLoginUseCase,
    private val analyticsTracker: UmAnalyticsTracker,
    private val errorUseCase: UmErrorUseCase,
    private val resetPasswordUseCase: ResetPasswordUseCase,
    private val colorResourceProvider: UmColorResourceProvider,
    private val secureStorage: SecureStorage,
    private val bduProvidersUseCase: BduProvidersUseCase,
    private val bduWebViewUseCase: BduWebViewUseCase,
    private val accountUseCase: UmAccountUseCase,
    private val changePasswordUseCase: ChangePasswordUseCase,
    private val iapInitialStepUseCase: IAPInitialStepUseCase,
    private val tokenUseCase: TokenUseCase,
    private val authenticationUseCase: UmAuthenticationUseCase,
    private val webAuthWebViewUseCase: WebAuthWebViewUseCase,
    private val verifyEmailUseCase: UmVerifyEmailUseCase,
    private val verifyEmailErrorUseCase: UmVerifyEmailErrorUseCase,
    private val emailConfirmationStatusUseCase: UmEmailConfirmationStatusUseCase,
    private val applicationStatePublisher: ApplicationStatePublisher,

    ) : UmViewModelControllerFactory {

    /**
     * A getter, not a stored value, so each access re-reads `i18n.currentI18N`; a controller built
     * after a language switch gets the new I18N.
     */
    private val currentI18N: I18N
        get() = i18n.currentI18N

    /**
     * Falls back to Language.DEFAULT when no language value is set, or when `Language.fromCode`
     * yields null for the code it is given.
     */
    private val currentLanguage: Language
        get() = i18n.language.value?.let { Language.fromCode(it) } ?: Language.DEFAULT

    /**
     * The payload is decoded before the constructor runs, so a malformed or empty string throws
     * here and no controller is created. The same Json instance is also handed to the controller.
     */
    override fun accountConsolidationViewModelController(serializedData: String): UmAccountConsolidationViewModelController {
        return UmAccountConsolidationViewModelControllerImpl(
            analyticsUseCase = analyticsTracker,
            i18N = currentI18N,
            errorUseCase = errorUseCase,
            changePasswordUseCase = changePasswordUseCase,
            navigationData = json.decodeFromString(UmAccountConsolidationNavigationData.serializer(), serializedData),
            json = json,
        )
    }

    /**
     * Unlike the consolidation controller above, this one receives neither an error use case nor
     * the change-password use case.
     */
    override fun accountConsolidationConfirmationViewModelController(serializedData: String): UmAccountConsolidationConfirmationViewModelController {
        return UmAccountConsolidationConfirmationViewModelControllerImpl(
            analyticsUseCase = analyticsTracker,
            i18N = currentI18N,
            navigationData = json.decodeFromString(
                UmAccountConsolidationConfirmationNavigationData.serializer(),
                serializedData
            ),
            json = json
        )
    }

    /**
     * Accepts a missing payload, unlike `bduLoginViewModelController`.
     */
    override fun bduLoginProvidersViewModelController(serializedData: String?): BduLoginProvidersViewModelController {
        // The chain is `takeIf` then `let` then elvis. Null and "" both reach the default, so ""
        // gives options `[PERSIST_TOKEN]`. A whitespace-only string such as " " is not empty, so
        // it goes to the decoder instead. A decoded payload replaces the default options entirely;
        // nothing is merged.
        val navigationData = serializedData?.takeIf { it.isNotEmpty() }
            ?.let { json.decodeFromString(BduLoginProvidersNavigationData.serializer(), it) }
            ?: BduLoginProvidersNavigationData(options = listOf(BDULoginOptions.PERSIST_TOKEN))
        // Receives both the remote-configuration publisher and the language resolved at this call.
        return BduLoginProvidersViewModelControllerImpl(
            i18N = currentI18N,
            navigationData = navigationData,
            json = json,
            errorUseCase = errorUseCase,
            providersUseCase = bduProvidersUseCase,
            analyticsUseCase = analyticsTracker,
            remoteConfiguration = remoteConfiguration,
            language = currentLanguage,
        )
    }

    /**
     * Payload is required and is decoded with BduLoginNavigationData's serializer. This controller
     * gets the BDU web-view use case and no Json, language or remote configuration.
     */
    override fun bduLoginViewModelController(serializedData: String): BduLoginViewModelController {
        return BduLoginViewModelControllerImpl(
            i18N = currentI18N,
            navigationData = json.decodeFromString(BduLoginNavigationData.serializer(), serializedData),
            webViewUseCase = bduWebViewUseCase,
            errorUseCase = errorUseCase,
            analyticsUseCase = analyticsTracker,
        )
    }

    /**
     * Same null-or-empty rule as the BDU providers method, but the fallback is the no-argument
     * UmCreateAccountNavigationData constructor.
     */
    override fun createAccountViewModelController(serializedData: String?): UmCreateAccountViewModelController {
        val navigationData = serializedData?.takeIf { it.isNotEmpty() }
            ?.let { json.decodeFromString(UmCreateAccountNavigationData.serializer(), it) }
            ?: UmCreateAccountNavigationData()
        // The constructor's `iapAccountUseCase` parameter receives the factory's shared
        // `accountUseCase`. That is the same instance passed to the create-password and DTC login
        // portal controllers.
        return UmCreateAccountViewModelControllerImpl(
            i18n = currentI18N,
            json = json,
            navigationData = navigationData,
            language = currentLanguage,
            remoteConfiguration = remoteConfiguration,
            iapAccountUseCase = accountUseCase,
            errorUseCase = errorUseCase,
            analyticsTracker = analyticsTracker,
            authenticationUseCase = authenticationUseCase,
        )
    }

    /**
     * The payload is decoded with the UmCreateNavigationData serializer. The remote-configuration
     * publisher goes in under the `remoteConfigurationPublisher` parameter name.
     */
    override fun createPasswordViewModelController(serializedData: String): UmCreatePasswordViewModelController {
        return UmCreatePasswordViewModelControllerImpl(
            navigationData = json.decodeFromString(UmCreateNavigationData.serializer(), serializedData),
            i18n = currentI18N,
            accountUseCase = accountUseCase,
            errorUseCase = errorUseCase,
            analyticsTracker = analyticsTracker,
            remoteConfigurationPublisher = remoteConfiguration,
            language = currentLanguage,
        )
    }

    /**
     * Accepts a missing payload and then falls back to fixed options.
     */
    override fun dtcLoginPortalViewModelController(serializedData: String?): UmDTCLoginPortalViewModelController {
        // With a null or empty payload, the options list is NAV_BACK_BUTTON followed by
        // PERSIST_TOKEN. A supplied payload carries its own options list, which is used instead of
        // both defaults.
        val navigationData = serializedData?.takeIf { it.isNotEmpty() }
            ?.let { json.decodeFromString(UMDTCLoginPortalNavigationData.serializer(), it) }
            ?: UMDTCLoginPortalNavigationData(options = listOf(DTCLoginPortalOptions.NAV_BACK_BUTTON, DTCLoginPortalOptions.PERSIST_TOKEN))
        // This is the only controller given the token use case, alongside both the account and the
        // authentication use cases.
        return UmDTCLoginPortalViewModelControllerImpl(
            accountUseCase = accountUseCase,
            authenticationUseCase = authenticationUseCase,
            i18N = currentI18N,
            json = json,
            errorUseCase = errorUseCase,
            analyticsUseCase = analyticsTracker,
            tokenUseCase = tokenUseCase,
            navigationData = navigationData,
            remoteConfigurationPublisher = remoteConfiguration,
            language = currentLanguage,
        )
    }

    /**
     * Payload is required. This is the only controller given SecureStorage, next to the DTC login
     * use case.
     */
    override fun dtcLoginViewModelController(serializedData: String): UmDTCLoginViewModelController {
        return UmDTCLoginViewModelControllerImpl(
            loginUseCase = dtcLoginUseCase,
            i18N = currentI18N,
            json = json,
            errorUseCase = errorUseCase,
            analyticsUseCase = analyticsTracker,
            navigationData = json.decodeFromString(UMDTCLoginNavigationData.serializer(), serializedData),
            secureStorage = secureStorage,
            remoteConfiguration = remoteConfiguration,
            language = currentLanguage,
        )
    }

    /**
     * Payload is required. This is the only controller given the ApplicationStatePublisher. The
     * email-confirmation status use case is passed under the `emailVerificationStatusUseCase`
     * parameter name.
     */
    override fun emailVerificationViewModelController(serializedData: String): UmEmailVerificationViewModelController {
        return UmEmailVerificationViewModelControllerImpl(
            navigationData = json.decodeFromString(UmVerifyEmailNavigationData.serializer(), serializedData),
            verifyEmailUseCase = verifyEmailUseCase,
            verifyEmailErrorUseCase = verifyEmailErrorUseCase,
            emailVerificationStatusUseCase = emailConfirmationStatusUseCase,
            i18N = currentI18N,
            analyticsTracker = analyticsTracker,
            remoteConfiguration = remoteConfiguration,
            language = currentLanguage,
            statePublisher = applicationStatePublisher
        )
    }

    /**
     * The override narrows the return type to the Impl class, which Kotlin allows. Callers going
     * through the interface still see UmLoginPortalViewModelController. No payload is decoded;
     * this is the only controller that gets the color resource provider.
     */
    override fun loginPortalViewModelController(): UmLoginPortalViewModelControllerImpl {
        return UmLoginPortalViewModelControllerImpl(
            i18N = currentI18N,
            colorResourceProvider = colorResourceProvider,
            analyticsTracker = analyticsTracker,
        )
    }

    /**
     * Payload is required. The controller gets the reset-password use case but no Json, language
     * or remote configuration.
     */
    override fun resetPasswordViewModelController(serializedData: String): UmDTCResetPasswordViewModelController {
        return UmDTCResetPasswordViewModelControllerImpl(
            navigationData = json.decodeFromString(UmDTCResetPasswordNavigationData.serializer(), serializedData),
            i18N = currentI18N,
            resetPasswordUseCase = resetPasswordUseCase,
            errorUseCase = errorUseCase,
            analyticsUseCase = analyticsTracker,
        )
    }

    override fun webAuthViewModelController(serializedData: String?): UmWebAuthViewModelController {
        // Null or "" gives a default-constructed UMWebAuthNavigationData; any other string is
        // decoded and may throw.
        val navigationData = serializedData?.takeIf { it.isNotEmpty() }
            ?.let { json.decodeFromString(UMWebAuthNavigationData.serializer(), it) }
            ?: UMWebAuthNavigationData()
        // The controller's `authenticationUseCase` parameter receives `webAuthWebViewUseCase`, not
        // the factory's `authenticationUseCase` field. No I18N or language is passed to this
        // controller.
        return UmWebAuthViewModelControllerImpl(
            analyticsUseCase = analyticsTracker,
            navigationData = navigationData,
            authenticationUseCase = webAuthWebViewUseCase,
            errorUseCase = errorUseCase,
            remoteConfiguration = remoteConfiguration,
        )
    }
}
