/*
 * Chooses, once at construction, which pair of collection and item adapters the app uses. The
 * choice follows the configuration's collectionDataAdapter setting and falls back to OBF when no
 * configuration value is present. Koin injects both candidates of each adapter type, and the pair
 * that isn't chosen stays unreferenced.
 */
package com.evtara.media.arcxp.data.adapter

import com.evtara.media.arcxp.data.adapter.collectiondata.ArcxpCollectionDataAdapter
import com.evtara.media.arcxp.data.adapter.itemdata.ArcxpItemDataAdapter
import com.evtara.media.arcxp.data.configuration.ArcxpConfigurationCollectionDataAdapter
import com.evtara.media.arcxp.data.repository.ArcxpConfigurationRepository
import org.koin.core.annotation.Named
import org.koin.core.annotation.Single

/**
 * Koin resolves each parameter by type plus qualifier, so the two ARCXP_OBF_DATA_ADAPTER
 * parameters receive different instances.
 */
@Single
internal class ArcxpDataAdapterProviderImpl(
    arcxpConfigurationRepository: ArcxpConfigurationRepository,
    @Named("ARCXP_OBF_DATA_ADAPTER")
    obfArcxpDataAdapterImpl: ArcxpCollectionDataAdapter,
    @Named("ARCXP_VIEW_API_DATA_ADAPTER")
    viewApiArcxpDataAdapterImpl: ArcxpCollectionDataAdapter,
    @Named("ARCXP_OBF_DATA_ADAPTER")
    obfArcxpItemDataAdapterImpl: ArcxpItemDataAdapter,
    @Named("ARCXP_VIEW_API_DATA_ADAPTER")
    viewApiArcxpItemDataAdapterImpl: ArcxpItemDataAdapter
) : ArcxpDataAdapterProvider {

    companion object {
        private val DEFAULT_COLLECTION_DATA_ADAPTER = ArcxpConfigurationCollectionDataAdapter.OBF
    }

    /**
     * This is read once, here; later configuration changes don't swap adapters, because both
     * properties below are fixed by their initializers.
     */
    private val configuration = arcxpConfigurationRepository.configuration.value

    override val collectionDataAdapter: ArcxpCollectionDataAdapter =
        when (configuration?.collectionDataAdapter ?: DEFAULT_COLLECTION_DATA_ADAPTER) {
            ArcxpConfigurationCollectionDataAdapter.OBF -> obfArcxpDataAdapterImpl
            ArcxpConfigurationCollectionDataAdapter.VIEW_API -> viewApiArcxpDataAdapterImpl
        }

    /**
     * This is keyed on the same collectionDataAdapter setting as the property above, so both
     * adapters always come from the same backend.
     */
    override val itemDataAdapter: ArcxpItemDataAdapter =
        when (configuration?.collectionDataAdapter ?: DEFAULT_COLLECTION_DATA_ADAPTER) {
            ArcxpConfigurationCollectionDataAdapter.OBF -> obfArcxpItemDataAdapterImpl
            ArcxpConfigurationCollectionDataAdapter.VIEW_API -> viewApiArcxpItemDataAdapterImpl
        }

}
