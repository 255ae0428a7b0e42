/*
 * Builds the screen where the user picks a BDU provider to log in with. One refreshable publisher
 * runs the provider search, and most widgets derive from it. Two shared streams, one for "no data"
 * and one for "loaded", toggle the search box, the icon, the provider grid and the placeholder
 * grid. The retryable error view model watches the same publisher. Tapping an item, or finding the
 * provider named in the navigation data, serializes a BduLoginNavigationData to JSON and hands it
 * to the weakly held listener.
 */
package com.evtara.media.um.bdu

import com.evtara.media.um.analytics.UmAnalyticsTracker
import com.evtara.media.um.bdu.components.ProviderListItemViewModel
import com.evtara.media.um.bdu.components.impl.MutableProviderListItemViewModel
import com.evtara.media.um.configuration.UmLocalizedText
import com.evtara.media.um.configuration.UmRemoteConfiguration
import com.evtara.media.um.i18n.Language
import com.evtara.media.um.localization.UmKWordTranslation
import com.evtara.media.um.model.BduProvider
import com.evtara.media.um.resource.UmZenvaZoImageResources
import com.evtara.media.um.usecase.BduProvidersUseCase
import com.evtara.media.um.usecase.UmErrorUseCase
import com.evtara.media.um.viewmodel.inputText
import com.evtara.media.um.viewmodel.label
import com.evtara.media.um.viewmodel.list
import com.evtara.media.um.viewmodel.common.UmLegalFooterViewModel
import com.evtara.media.um.viewmodel.common.UmMutableLegalFooterViewModel
import com.evtara.media.um.viewmodel.common.UmMutableRetryableErrorViewModel
import com.evtara.media.um.viewmodel.common.UmRetryableErrorViewModel
import com.dralanor.trikot.datasources.extensions.filterIsData
import com.dralanor.trikot.foundation.ref.weakAtomicReference
import com.dralanor.trikot.http.HttpConfiguration
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.RefreshablePublisher
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.startWith
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.viewmodels.ImageHeight
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.ImageWidth
import com.dralanor.trikot.viewmodels.InputTextViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.ListViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableImageViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableListItemViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.SimpleImageFlow
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import kotlinx.serialization.json.Json
import org.reactivestreams.Publisher

internal class BduLoginProvidersViewModelImpl(
    i18N: I18N,
    json: Json,
    private val navigationData: BduLoginProvidersNavigationData,
    errorUseCase: UmErrorUseCase,
    providersUseCase: BduProvidersUseCase,
    listener: BduLoginProvidersListener,
    analyticsUseCase: UmAnalyticsTracker,
    pageSection: String,
    retryCancelAction: Publisher<ViewModelAction>,
    remoteConfiguration: Publisher<UmRemoteConfiguration>,
    navigationAction: (UmLocalizedText) -> Unit,
    language: Language,
    private val cancellableManager: CancellableManager
) : MutableViewModel(), BduLoginProvidersViewModel {
    /**
     * The listener is held through a weak reference, so each `listener?.` call below does nothing
     * once it is gone.
     */
    private var listener: BduLoginProvidersListener? by weakAtomicReference()

    /**
     * This init block runs before the property initializers below, because Kotlin runs
     * initializers in declaration order, so the listener is set before any item or auto-selection
     * can use it.
     */
    init {
        this.listener = listener
    }

    /**
     * The factory ignores its cancellable manager and refresh flag. Each time it runs, it calls
     * filterProviders with the text in searchInput at that moment, so a refresh re-runs the search
     * with the current input.
     */
    private val providersPublisher = RefreshablePublisher({ _: CancellableManager, _: Boolean ->
        providersUseCase.filterProviders(searchInput.userInput)
    })

    /**
     * This is true whenever the emitted value carries no data. shared() lets the search input,
     * icon and grid use one mapping instead of each subscribing separately.
     */
    private val emptyPublisher = providersPublisher.map { !it.hasData() }
        .shared()
    /**
     * This becomes true once the result is no longer pending, and it hides the placeholder grid
     * below.
     */
    private val loadedPublisher = providersPublisher.map { !it.isPending() }
        .shared()

    override val titleLabel: LabelViewModel = label {
        text = just(i18N[UmKWordTranslation.LOGIN_BDU_PROVIDERS_TITLE])
    }

    override val subtitleLabel: LabelViewModel = label {
        text = just(i18N[UmKWordTranslation.LOGIN_BDU_PROVIDERS_SUB_TITLE])
    }

    override val searchInput: InputTextViewModel = inputText {
        hidden = emptyPublisher
        placeholderText = just(i18N[UmKWordTranslation.LOGIN_BDU_PROVIDERS_SEARCH_PLACEHOLDER])
    }

    override val searchIcon: ImageViewModel = MutableImageViewModel { _: ImageWidth, _: ImageHeight ->
        just(SimpleImageFlow(UmZenvaZoImageResources.MAGNIFYING_GLASS))
    }.apply {
        hidden = emptyPublisher
    }

    override val grid: ListViewModel<ProviderListItemViewModel> = list<ProviderListItemViewModel> {
        hidden = emptyPublisher
        // Only data results reach the grid. Each provider becomes an item carrying the success and
        // error URLs from that same result. startWith emits an empty list so the grid has elements
        // before the first data arrives.
        elements = providersPublisher.filterIsData()
            .map { data ->
                data.value.providers.map { provider ->
                    createProviderItem(json, provider, data.value.successUrl, data.value.errorUrl)
                }
            }
            .startWith(listOf())
    }

    // Placeholder items shown while the providers are loading
    override val loadingGrid: ListViewModel<ListItemViewModel> = list<ListItemViewModel> {
        // The placeholder grid stays visible only while the providers request is pending.
        hidden = loadedPublisher
        // The placeholder grid uses a fixed set of empty items, with no content of their own.
        elements = just((1..42).map { MutableListItemViewModel() })
    }

    /**
     * Giving it the same providersPublisher lets the error view react to this load's failures and
     * retry that same source.
     */
    override val retryableError: UmRetryableErrorViewModel = UmMutableRetryableErrorViewModel(
        just(i18N),
        errorUseCase,
        providersPublisher,
        retryCancelAction,
        analyticsUseCase,
        pageSection
    )

    override val legalFooter: UmLegalFooterViewModel = UmMutableLegalFooterViewModel(remoteConfiguration, language, navigationAction, i18N)

    init {
        autoSelectProvider()
    }

    private fun createProviderItem(
        json: Json,
        provider: BduProvider,
        successUrl: String,
        errorUrl: String
    ): ProviderListItemViewModel {
        return MutableProviderListItemViewModel(provider).apply {
            // The action captures this provider and the result's URLs. Each tap encodes fresh
            // navigation data with the injected json and "select provider" as the last field.
            action = just(ViewModelAction {
                listener?.navigateToBduLogin(
                    json.encodeToString(
                        BduLoginNavigationData.serializer(),
                        BduLoginNavigationData(
                            provider.url,
                            successUrl,
                            errorUrl,
                            navigationData.options,
                            "select provider"
                        )
                    )
                )
            })
            // The provider's display name is the item's accessibility label.
            accessibilityLabel = just(provider.displayName)
        }
    }

    // Navigates straight to the login of the provider named in the navigation data, once it is loaded
    private fun autoSelectProvider() {
        // Nothing runs unless the navigation data names a provider id. The subscription lives
        // until cancellableManager cancels, and it fires on every data emission that contains that
        // id, not only the first. This path encodes with HttpConfiguration.json and passes
        // navigationData.referringPage instead of "select provider".
        navigationData.bduProviderId?.let { providerId ->
            providersPublisher.filterIsData()
                .map { data ->
                    val provider = data.value.providers.firstOrNull { it.id == providerId }
                    if (provider != null) {
                        {
                            listener?.navigateToBduLogin(
                                HttpConfiguration.json.encodeToString(
                                    BduLoginNavigationData.serializer(),
                                    BduLoginNavigationData(
                                        provider.url,
                                        data.value.successUrl,
                                        data.value.errorUrl,
                                        navigationData.options,
                                        navigationData.referringPage
                                    )
                                )
                            )
                        }
                    } else {
                        // When the id is absent from this result, the mapping yields null, so the
                        // subscriber's `it?.invoke()` does nothing.
                        null
                    }
                }
                .subscribe(cancellableManager) { it?.invoke() }
        }
    }
}
