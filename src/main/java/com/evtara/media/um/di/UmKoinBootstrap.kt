/*
 * Builds the Koin definitions for the um code and loads them into the running Koin context.
 * initialize hands the bootstrap object and color provider to getUmModules, which returns three
 * modules: one whose singles mostly expose values held by the bootstrap, one with the networking,
 * header, data-source and timer singles, and the module from umKoinModule(). Every definition
 * written here is a lazy single, so its factory runs once, on first request, and the result is
 * cached. Dependencies are looked up through the Scope at that moment, which lets them cross
 * modules whatever the list order.
 */
package com.evtara.media.um.di

import com.evtara.media.um.bootstrap.UmBootStrap
import com.evtara.media.um.http.AnonymousAuthHttpHeaderProvider
import com.evtara.media.um.http.ExecutableDataSource
import com.evtara.media.um.http.UmHttpRequestFactory
import com.evtara.media.um.http.UmHttpRequestFactoryImpl
import com.evtara.media.um.http.UserAuthHttpHeaderProvider
import com.evtara.media.um.jwt.JWTParser
import com.evtara.media.um.jwt.impl.JWTParserImpl
import com.evtara.media.um.model.UmConfiguration
import com.evtara.media.um.repository.ConfigurationRepository
import com.evtara.media.um.repository.TokenRepository
import com.evtara.media.um.repository.impl.ConfigurationRepositoryImpl
import com.evtara.media.um.resource.UmColorResourceProvider
import com.evtara.media.um.services.ShouldInvalidateSubscriptionService
import com.dralanor.trikot.datasources.DataSource
import com.dralanor.trikot.datasources.InvalidatableDataSource
import com.dralanor.trikot.foundation.FoundationConfiguration
import com.dralanor.trikot.foundation.timers.TimerFactory
import com.dralanor.trikot.http.HttpHeaderProvider
import com.dralanor.trikot.kword.streams.DynamicI18N
import com.dralanor.trikot.viewmodels.lifecycle.ApplicationStatePublisher
import kotlinx.serialization.json.Json
import org.koin.core.component.KoinComponent
import org.koin.core.context.loadKoinModules
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module

object UmKoinBootstrap : KoinComponent {

    /**
     * Registers the singles fed from the bootstrap and color provider. Each single's bound type is
     * inferred from its factory's return type, so a lookup must ask for that exact type.
     */
    private fun registerCoreDefinitions(
        bootStrap: UmBootStrap,
        umColorResourceProvider: UmColorResourceProvider,
        module: Module
    ) {
        with(module) {
            single {
                brand(bootStrap, this, it)
            }

            single {
                platform(bootStrap, this, it)
            }

            single { environment(bootStrap, this, it) }

            single {
                dynamicI18N(bootStrap, this, it)
            }

            // Depends on the DynamicI18N single above being bound as DynamicI18N. Whatever
            // currentI18N returns on first request stays cached for the life of the Koin context.
            single { currentI18N(this, it) }

            single {
                analyticsTracker(bootStrap, this, it)
            }


            single { inAppPurchaseRepository(bootStrap, this, it) }

            // Bound only under this qualifier, so callers must pass named("REMOTE_CONFIGURATION")
            // to get it.
            single(named("REMOTE_CONFIGURATION")) { remoteConfiguration(bootStrap, this, it) }

            single {
                colorResourceProvider(umColorResourceProvider, this, it)
            }

            single {
                umConfiguration(bootStrap, this, it)
            }

            // The qualifier string must match the one used in httpRequestFactory, or that lookup
            // finds no Json under this name.
            single(named("UM_JSON")) {
                createJson(this, it)
            }

            single { secureStorage(bootStrap, this, it) }
        }
    }

    private fun registerNetworkDefinitions(module: Module) {
        with(module) {
            single<ConfigurationRepository> {
                configurationRepository(this, it)
            }

            single<JWTParser> {
                jwtParser(this, it)
            }

            // The anonymous provider is the instance any plain get<HttpHeaderProvider>() returns.
            // The user-auth provider below is bound only under its own class.
            single<HttpHeaderProvider> {
                anonymousAuthHeaderProvider(this, it)
            }

            single<UmHttpRequestFactory> {
                httpRequestFactory(this, it)
            }

            single<ApplicationStatePublisher> {
                applicationStatePublisher(this, it)
            }

            single<UserAuthHttpHeaderProvider> {
                userAuthHeaderProvider(this, it)
            }

            // DataSource<*, *> carries no usable type argument at runtime, so the qualifier is the
            // only way to tell this instance apart from another DataSource single.
            single(named("SUBSCRIPTION_INFO_DATA_SOURCE_TYPE")) { subscriptionInfoDataSource(this, it) }

            single<TimerFactory> { timerFactory(this, it) }
        }
    }

    /**
     * No factory in this object reads parametersHolder, so parameters passed to get are ignored.
     * The repository is built from the UmConfiguration single, which in turn comes straight from
     * the bootstrap fields.
     */
    private fun configurationRepository(scope: Scope, parametersHolder: ParametersHolder): ConfigurationRepository =
        ConfigurationRepositoryImpl(scope.get<UmConfiguration>())

    private fun jwtParser(scope: Scope, parametersHolder: ParametersHolder) = JWTParserImpl()

    private fun anonymousAuthHeaderProvider(scope: Scope, parametersHolder: ParametersHolder): HttpHeaderProvider {
        return AnonymousAuthHttpHeaderProvider(scope.get<ConfigurationRepository>())
    }

    private fun httpRequestFactory(scope: Scope, parametersHolder: ParametersHolder): UmHttpRequestFactory {
        return UmHttpRequestFactoryImpl(scope.get<Json>(named("UM_JSON")))
    }

    private fun applicationStatePublisher(scope: Scope, parametersHolder: ParametersHolder): ApplicationStatePublisher {
        return ApplicationStatePublisher()
    }

    private fun userAuthHeaderProvider(scope: Scope, parametersHolder: ParametersHolder): UserAuthHttpHeaderProvider {
        // The TokenRepository must be resolvable from the loaded modules when this single is first
        // requested, otherwise Koin throws at that call.
        return UserAuthHttpHeaderProvider(tokenRepository = scope.get<TokenRepository>())
    }

    /**
     * Pairs a new ExecutableDataSource with the publisher from
     * ShouldInvalidateSubscriptionService. The service is resolved on first request and must be
     * registered by then.
     */
    private fun subscriptionInfoDataSource(scope: Scope, parametersHolder: ParametersHolder): DataSource<*, *> {
        return InvalidatableDataSource(
            ExecutableDataSource<DataSource<*, *>>(),
            scope.get<ShouldInvalidateSubscriptionService>().shouldInvalidatePublisher()
        )
    }

    /**
     * Reads FoundationConfiguration.timerFactory once, when first requested. A later change to
     * that property does not reach this cached single.
     */
    private fun timerFactory(scope: Scope, parametersHolder: ParametersHolder) = FoundationConfiguration.timerFactory

    private fun brand(bootStrap: UmBootStrap, scope: Scope, parametersHolder: ParametersHolder) =
        bootStrap.brand

    private fun platform(bootStrap: UmBootStrap, scope: Scope, parametersHolder: ParametersHolder) =
        bootStrap.platform

    private fun createJson(scope: Scope, parametersHolder: ParametersHolder): Json {
        return Json {
            ignoreUnknownKeys = true
            isLenient = true
            allowSpecialFloatingPointValues = true
            useAlternativeNames = false
        }
    }

    /**
     * createSecureStorage runs only once, because the single caches the instance it returns.
     */
    private fun secureStorage(bootStrap: UmBootStrap, scope: Scope, parametersHolder: ParametersHolder) =
        bootStrap.createSecureStorage()

    private fun environment(bootStrap: UmBootStrap, scope: Scope, parametersHolder: ParametersHolder) =
        bootStrap.environment

    private fun dynamicI18N(bootStrap: UmBootStrap, scope: Scope, parametersHolder: ParametersHolder) =
        bootStrap.dynamicI18N

    private fun analyticsTracker(bootStrap: UmBootStrap, scope: Scope, parametersHolder: ParametersHolder) =
        bootStrap.analyticsTracker

    private fun inAppPurchaseRepository(bootStrap: UmBootStrap, scope: Scope, parametersHolder: ParametersHolder) =
        bootStrap.inAppPurchaseRepository

    private fun remoteConfiguration(bootStrap: UmBootStrap, scope: Scope, parametersHolder: ParametersHolder) =
        bootStrap.remoteConfiguration

    private fun colorResourceProvider(
        umColorResourceProvider: UmColorResourceProvider,
        scope: Scope,
        parametersHolder: ParametersHolder
    ) =
        umColorResourceProvider

    private fun currentI18N(scope: Scope, parametersHolder: ParametersHolder) =
        scope.get<DynamicI18N>().currentI18N

    /**
     * Reads platform, brand and environment directly from the bootstrap rather than from the
     * singles above, so it does not depend on those definitions.
     */
    private fun umConfiguration(bootStrap: UmBootStrap, scope: Scope, parametersHolder: ParametersHolder) =
        UmConfiguration(
            platform = bootStrap.platform,
            brand = bootStrap.brand,
            environment = bootStrap.environment
        )

    private fun createUmModule(
        bootStrap: UmBootStrap,
        umColorResourceProvider: UmColorResourceProvider
    ) = module {
        registerCoreDefinitions(bootStrap, umColorResourceProvider, this)
    }

    /**
     * The three modules are returned in this order. Because all definitions here resolve lazily,
     * the order does not have to follow their dependencies.
     */
    fun getUmModules(
        bootStrap: UmBootStrap,
        umColorResourceProvider: UmColorResourceProvider
    ): List<Module> = listOf(
        createUmModule(bootStrap, umColorResourceProvider),
        createBootstrapModule(),
        umKoinModule()
    )

    private fun createBootstrapModule() = module {
        registerNetworkDefinitions(this)
    }

    /**
     * loadKoinModules adds these modules to a Koin context that must already have been started. No
     * definition here is built until something first requests it.
     */
    fun initialize(
        bootStrap: UmBootStrap,
        umColorResourceProvider: UmColorResourceProvider
    ) {
        loadKoinModules(getUmModules(bootStrap, umColorResourceProvider))
    }
}
