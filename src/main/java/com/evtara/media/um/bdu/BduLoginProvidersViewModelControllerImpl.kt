/*
 * Drives the BDU provider-selection screen: it builds the navigation bar and the provider list
 * view model, and turns that view model's callbacks into navigation delegate calls. The view model
 * gets this object as its listener, plus function references for going back and opening URLs.
 * Every exit goes through navigationDelegate and is skipped while that delegate is null.
 * handleWebAuthNavigation reads the remote configuration on the UI thread and, only when web auth
 * is enabled, forwards serialized web-auth options derived from navigationData. The view model and
 * that subscription share the same cancellableManager.
 */
package com.evtara.media.um.bdu

import com.evtara.media.um.analytics.UmAnalyticsTracker
import com.evtara.media.um.configuration.UmLocalizedText
import com.evtara.media.um.configuration.UmRemoteConfiguration
import com.evtara.media.um.configuration.getTranslatedValue
import com.evtara.media.um.configuration.mapConfigurationValue
import com.evtara.media.um.i18n.Language
import com.evtara.media.um.resource.UmZenvaZoImageResources
import com.evtara.media.um.usecase.BduProvidersUseCase
import com.evtara.media.um.usecase.UmErrorUseCase
import com.evtara.media.um.viewmodel.common.MutableNavigationBarViewModel
import com.evtara.media.um.viewmodel.common.navigationBar
import com.evtara.media.um.viewmodel.imageResource
import com.evtara.media.um.webauth.UMWebAuthNavigationData
import com.evtara.media.um.webauth.UmWebAuthOptions
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.UIThreadDispatchQueue
import com.dralanor.trikot.http.HttpConfiguration
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.observeOn
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import kotlinx.serialization.json.Json
import org.reactivestreams.Publisher

internal class BduLoginProvidersViewModelControllerImpl(
    i18N: I18N,
    val navigationData: BduLoginProvidersNavigationData,
    json: Json,
    errorUseCase: UmErrorUseCase,
    providersUseCase: BduProvidersUseCase,
    analyticsUseCase: UmAnalyticsTracker,
    val remoteConfiguration: Publisher<UmRemoteConfiguration>,
    private val language: Language
) : BduLoginProvidersViewModelController(analyticsUseCase, navigationData.referringPage), BduLoginProvidersListener {

    override val navigationBarViewModel: MutableNavigationBarViewModel = navigationBar(Companion::configureNavigationBar)
    /**
     * pageSection falls back to an empty string when null. The retry-cancel publisher emits a
     * single action that navigates back.
     */
    override val viewModel = BduLoginProvidersViewModelImpl(
        i18N,
        json,
        navigationData,
        errorUseCase,
        providersUseCase,
        listener = this,
        analyticsUseCase,
        pageSection = pageSection ?: "",
        retryCancelAction = just(ViewModelAction(::navigateBackAction)),
        remoteConfiguration,
        navigationAction = ::navigationToUrl,
        language,
        cancellableManager
    )

    override fun handleWebAuthNavigation() {
        // Each call adds another subscription to cancellableManager. Every emitted configuration
        // value can trigger navigation again.
        remoteConfiguration.mapConfigurationValue(Companion::isWebAuthEnabled)
            .observeOn(UIThreadDispatchQueue())
            .subscribe(cancellableManager, ::navigateToWebAuthIfEnabled)
    }

    private fun navigationToUrl(url: UmLocalizedText) {
        // The localized URL is resolved with the screen's language before it is handed to the
        // delegate.
        navigationDelegate?.navigateToWebUrl(url.getTranslatedValue(language))
    }

    override fun navigateToBduLogin(serializedData: String) {
        navigationDelegate?.navigateToBduLogin(serializedData)
    }

    override fun navigateToWebAuth(serializedData: String) {
        navigationDelegate?.navigateToWebAuth(serializedData)
    }

    /**
     * The action context is ignored; any trigger simply navigates back.
     */
    private fun navigateBackAction(actionContext: Any?) {
        navigationDelegate?.navigateBack()
    }

    private fun navigateToWebAuthIfEnabled(enabled: Boolean) {
        if (enabled) {
            // Options that include LINK_PROVIDER map to [BDU_LOGIN] and nothing else, so
            // PERSIST_TOKEN is dropped. The default [PERSIST_TOKEN] maps to [PERSIST_TOKEN].
            val options = if (navigationData.options.contains(BDULoginOptions.LINK_PROVIDER))
                listOf(UmWebAuthOptions.BDU_LOGIN)
            else
                listOf(UmWebAuthOptions.PERSIST_TOKEN)

            val data = UMWebAuthNavigationData(options)
            // The data is encoded with HttpConfiguration.json, not the json instance passed to the
            // constructor.
            navigationDelegate?.navigateToWebAuth(
                HttpConfiguration.json.encodeToString(
                    UMWebAuthNavigationData.serializer(),
                    data
                )
            )
        }
    }

    private companion object {

        fun isWebAuthEnabled(value: UmRemoteConfiguration.Value?): Boolean {
            // A null configuration value or a null webAuthConfiguration yields false, so web auth
            // stays off unless the configuration enables it.
            return value?.webAuthConfiguration?.enabled ?: false
        }

        fun configureNavigationBar(model: MutableNavigationBarViewModel) {
            // Only the brand logo is set on the navigation bar.
            model.navigationBarImage = imageResource(UmZenvaZoImageResources.BRAND_NAV_BAR_LOGO)
        }
    }
}
