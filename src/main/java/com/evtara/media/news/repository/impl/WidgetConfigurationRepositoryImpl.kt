/*
 * Exposes widget configuration as two lazily started state flows built from the remote
 * configuration, with stored favorite stocks added for the stock widget. Both flows skip null
 * configurations and stay null until their first complete value arrives. Both run on an IO scope
 * that the repository owns. The serialized setters do nothing, so values come only from these
 * upstream flows.
 */
package com.evtara.media.news.repository.impl

import com.evtara.media.news.base.bootstrap.NewsBrand
import com.evtara.media.news.base.model.WidgetStockConfiguration
import com.evtara.media.news.base.model.WidgetTopNewsConfiguration
import com.evtara.media.news.base.repository.WidgetConfigurationRepository
import com.evtara.media.news.repository.ConfigurationRepository
import com.evtara.media.news.repository.StorageRepository
import com.evtara.media.utils.coroutines.CommonDispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import org.koin.core.annotation.Single

/**
 * A widget configuration repository implementation.
 *
 * @property stockConfiguration The stock widget configuration [StateFlow].
 * @property topNewsConfiguration The top news widget configuration [StateFlow].
 *
 * @property fetchImages Whether to fetch images for the widget.
 *
 * @constructor Creates a widget configuration repository implementation.
 *
 * @param configurationRepository The configuration repository.
 * @param storageRepository The storage repository.
 *
 * @param brand The current [NewsBrand].
 *
 */
@Single
class WidgetConfigurationRepositoryImpl(
    configurationRepository: ConfigurationRepository,
    storageRepository: StorageRepository,
    brand: NewsBrand,
) : WidgetConfigurationRepository {

    /**
     * SupervisorJob keeps a failure in one of the shared flows from cancelling the scope that the
     * other flow also uses.
     */
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + CommonDispatchers.IO)

    /**
     * combine emits only after both the non-null configuration and the favorites have emitted at
     * least once, then again whenever either changes. Favorite symbols keep their stored order:
     * favorites AAPL then MSFT give [AAPL, MSFT].
     */
    override val stockConfiguration: StateFlow<WidgetStockConfiguration?> =
        configurationRepository.configuration
            .filterNotNull().map { it.stocks }.combine(
                storageRepository.favoritesStocksFlow
            ) { stocks, favorite ->
                @Suppress("RemoveRedundantQualifierName") WidgetStockConfiguration(
                    apiBaseUrl = stocks.apiBaseUrl,
                    apiOriginHeader = stocks.apiOriginHeader,
                    favoriteSymbols = favorite.map { it.symbol },
                )
            }.stateIn(scope, SharingStarted.Lazily, null)

    /**
     * A new value is built for every new configuration. maxItems is fixed at 6, and brand is the
     * one injected at construction.
     */
    override val topNewsConfiguration: StateFlow<WidgetTopNewsConfiguration?> =
        configurationRepository.configuration
            .filterNotNull()
            .map { config ->
                WidgetTopNewsConfiguration(
                    collectionAlias = config.widgets.topNewsCollectionAlias,
                    maxItems = 6,
                    displayContentTimestamp = config.displayContentTimestamp,
                    currentBrand = brand,
                    arcXpBaseUrl = config.arcxp.baseUrl,
                    arcXpOutboundFeedsPath = config.arcxp.outboundFeedsPath,
                    arcXpResizerV2BaseUrl = config.arcxp.resizerV2BaseUrl)
            }.stateIn(scope, SharingStarted.Lazily, null)

    /**
     * Starts false, and no code in this class assigns it.
     */
    override var fetchImages: Boolean = false
        private set

    override fun setStockConfiguration(serializedConfiguration: String) {
        // NOOP
    }

    override fun setTopNewsConfiguration(serializedConfiguration: String) {
        // NOOP
    }
}
