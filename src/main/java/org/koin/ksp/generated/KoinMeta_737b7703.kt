/*
 * Lists the definitions tagged with the arcxp data module's moduleTagId, each as an annotated
 * property that returns Unit and exists only to carry that annotation. Two interfaces,
 * ArcxpCollectionDataAdapter and ArcxpItemDataAdapter, each have two implementations told apart
 * only by the qualifiers ARCXP_OBF_DATA_ADAPTER and ARCXP_VIEW_API_DATA_ADAPTER. Each qualifier
 * appears both in the qualifier field and as a _Q_ suffix on the property name.
 * ArcxpDataAdapterProviderImpl pulls in all four through dependencies ending in the matching _Q_
 * suffix. The adapters rest on ArcxpRepository or ArcxpViewRepository, whose own dependencies are
 * APIs and data sources.
 */
package org.koin.ksp.generated

import org.koin.meta.annotations.MetaDefinition

/**
 * Example of the qualifier link: obfAdapter asks for
 * ArcxpCollectionDataAdapter_Q_ARCXP_OBF_DATA_ADAPTER, which pairs with the entry below whose
 * binds is ArcxpCollectionDataAdapter and whose qualifier is ARCXP_OBF_DATA_ADAPTER. Renaming the
 * qualifier on only one side leaves this parameter with no definition in this list to match.
 */
@MetaDefinition(binds = arrayOf("com.evtara.media.arcxp.data.adapter.ArcxpDataAdapterProvider"), value = "com.evtara.media.arcxp.data.adapter.ArcxpDataAdapterProviderImpl", dependencies = arrayOf("arcxpConfigurationRepository:com.evtara.media.arcxp.data.repository.ArcxpConfigurationRepository", "obfAdapter:com.evtara.media.arcxp.data.adapter.collectiondata.ArcxpCollectionDataAdapter_Q_ARCXP_OBF_DATA_ADAPTER", "viewAdapter:com.evtara.media.arcxp.data.adapter.collectiondata.ArcxpCollectionDataAdapter_Q_ARCXP_VIEW_API_DATA_ADAPTER", "obfItemAdapter:com.evtara.media.arcxp.data.adapter.itemdata.ArcxpItemDataAdapter_Q_ARCXP_OBF_DATA_ADAPTER", "viewItemAdapter:com.evtara.media.arcxp.data.adapter.itemdata.ArcxpItemDataAdapter_Q_ARCXP_VIEW_API_DATA_ADAPTER"), moduleTagId = "t3ebkf:ComZenvaZoArcxpDataDiArcXPDataModule")
public val _KSP_ComZenvaZoArcxpDataAdapterArcxpDataAdapterProvider: Unit get() = Unit

/**
 * Binds the same interface as the next entry, so only the qualifier keeps the two definitions of
 * ArcxpCollectionDataAdapter apart.
 */
@MetaDefinition(binds = arrayOf("com.evtara.media.arcxp.data.adapter.collectiondata.ArcxpCollectionDataAdapter"), value = "com.evtara.media.arcxp.data.adapter.collectiondata.ObfArcxpCollectionDataAdapterImpl", qualifier = "ARCXP_OBF_DATA_ADAPTER", dependencies = arrayOf("arcxpRepository:com.evtara.media.arcxp.data.repository.ArcxpRepository"), moduleTagId = "t3ebkf:ComZenvaZoArcxpDataDiArcXPDataModule")
public val _KSP_ComZenvaZoArcxpDataAdapterCollectiondataArcxpCollectionDataAdapter_Q_ARCXP_OBF_DATA_ADAPTER: Unit get() = Unit

/**
 * This variant depends on ArcxpViewRepository instead of ArcxpRepository, the same split the two
 * item adapters that follow make.
 */
@MetaDefinition(binds = arrayOf("com.evtara.media.arcxp.data.adapter.collectiondata.ArcxpCollectionDataAdapter"), value = "com.evtara.media.arcxp.data.adapter.collectiondata.ViewApiArcxpCollectionDataAdapterImpl", qualifier = "ARCXP_VIEW_API_DATA_ADAPTER", dependencies = arrayOf("arcxpViewRepository:com.evtara.media.arcxp.data.repository.ArcxpViewRepository"), moduleTagId = "t3ebkf:ComZenvaZoArcxpDataDiArcXPDataModule")
public val _KSP_ComZenvaZoArcxpDataAdapterCollectiondataArcxpCollectionDataAdapter_Q_ARCXP_VIEW_API_DATA_ADAPTER: Unit get() = Unit

/**
 * Reuses the ARCXP_OBF_DATA_ADAPTER qualifier of the collection adapter. This stays unambiguous
 * because a qualifier is matched together with the bound type, which here is ArcxpItemDataAdapter.
 */
@MetaDefinition(binds = arrayOf("com.evtara.media.arcxp.data.adapter.itemdata.ArcxpItemDataAdapter"), value = "com.evtara.media.arcxp.data.adapter.itemdata.ObfArcxpItemDataAdapterImpl", qualifier = "ARCXP_OBF_DATA_ADAPTER", dependencies = arrayOf("arcxpRepository:com.evtara.media.arcxp.data.repository.ArcxpRepository"), moduleTagId = "t3ebkf:ComZenvaZoArcxpDataDiArcXPDataModule")
public val _KSP_ComZenvaZoArcxpDataAdapterItemdataArcxpItemDataAdapter_Q_ARCXP_OBF_DATA_ADAPTER: Unit get() = Unit

@MetaDefinition(binds = arrayOf("com.evtara.media.arcxp.data.adapter.itemdata.ArcxpItemDataAdapter"), value = "com.evtara.media.arcxp.data.adapter.itemdata.ViewApiArcxpItemDataAdapterImpl", qualifier = "ARCXP_VIEW_API_DATA_ADAPTER", dependencies = arrayOf("arcxpViewRepository:com.evtara.media.arcxp.data.repository.ArcxpViewRepository"), moduleTagId = "t3ebkf:ComZenvaZoArcxpDataDiArcXPDataModule")
public val _KSP_ComZenvaZoArcxpDataAdapterItemdataArcxpItemDataAdapter_Q_ARCXP_VIEW_API_DATA_ADAPTER: Unit get() = Unit

/**
 * Lists no dependencies, so nothing has to be resolved before this implementation is created.
 */
@MetaDefinition(binds = arrayOf("com.evtara.media.arcxp.data.bootstrap.ArcXpDataBookmarkService"), value = "com.evtara.media.arcxp.data.bootstrap.NoOpArcXpDataBookmarkServiceImpl", moduleTagId = "t3ebkf:ComZenvaZoArcxpDataDiArcXPDataModule")
public val _KSP_ComZenvaZoArcxpDataBootstrapArcXpDataBookmarkService: Unit get() = Unit

/**
 * Needs both repositories that the adapter pairs above split between them.
 */
@MetaDefinition(binds = arrayOf("com.evtara.media.arcxp.data.repository.ArcxpBookmarkRepository"), value = "com.evtara.media.arcxp.data.repository.ArcxpBookmarkRepositoryImpl", dependencies = arrayOf("arcxpRepository:com.evtara.media.arcxp.data.repository.ArcxpRepository", "arcxpViewRepository:com.evtara.media.arcxp.data.repository.ArcxpViewRepository"), moduleTagId = "t3ebkf:ComZenvaZoArcxpDataDiArcXPDataModule")
public val _KSP_ComZenvaZoArcxpDataRepositoryArcxpBookmarkRepository: Unit get() = Unit

/**
 * Has no dependencies of its own, yet the adapter provider and both resolvers in this list depend
 * on it, as does the news list use case in the widgets module.
 */
@MetaDefinition(binds = arrayOf("com.evtara.media.arcxp.data.repository.ArcxpConfigurationRepository"), value = "com.evtara.media.arcxp.data.repository.ArcxpConfigurationRepositoryImpl", moduleTagId = "t3ebkf:ComZenvaZoArcxpDataDiArcXPDataModule")
public val _KSP_ComZenvaZoArcxpDataRepositoryArcxpConfigurationRepository: Unit get() = Unit

/**
 * Follows the same API-plus-data-source pattern as the repositories below, with one of each.
 */
@MetaDefinition(binds = arrayOf("com.evtara.media.arcxp.data.repository.ArcxpPageLayoutRepository"), value = "com.evtara.media.arcxp.data.repository.ArcxpPageLayoutRepositoryImpl", dependencies = arrayOf("arcxpWebPageApi:com.evtara.media.arcxp.data.http.ArcxpWebPageApi", "pageDataSource:com.evtara.media.arcxp.data.datasources.ArcxpPageLayoutDataSource"), moduleTagId = "t3ebkf:ComZenvaZoArcxpDataDiArcXPDataModule")
public val _KSP_ComZenvaZoArcxpDataRepositoryArcxpPageLayoutRepository: Unit get() = Unit

/**
 * Combines one ArcxpApi with four data sources. The two obf adapters and the bookmark repository
 * reach it by type alone, with no qualifier.
 */
@MetaDefinition(binds = arrayOf("com.evtara.media.arcxp.data.repository.ArcxpRepository"), value = "com.evtara.media.arcxp.data.repository.ArcxpRepositoryImpl", dependencies = arrayOf("arcxpApi:com.evtara.media.arcxp.data.http.ArcxpApi", "itemDataSource:com.evtara.media.arcxp.data.datasources.ArcxpItemDataSource", "collectionDataSource:com.evtara.media.arcxp.data.datasources.ArcxpCollectionDataSource", "sectionDataSource:com.evtara.media.arcxp.data.datasources.ArcxpSectionsDataSource", "collectionsDataSource:com.evtara.media.arcxp.data.datasources.ArcxpCollectionsDataSource"), moduleTagId = "t3ebkf:ComZenvaZoArcxpDataDiArcXPDataModule")
public val _KSP_ComZenvaZoArcxpDataRepositoryArcxpRepository: Unit get() = Unit

/**
 * Shares ArcxpApi with ArcxpRepository while adding its own video API and two video data sources.
 */
@MetaDefinition(binds = arrayOf("com.evtara.media.arcxp.data.repository.ArcxpVideoRepository"), value = "com.evtara.media.arcxp.data.repository.ArcxpVideoRepositoryImpl", dependencies = arrayOf("videoApi:com.evtara.media.arcxp.data.http.ArcxpVideoApi", "arcxpApi:com.evtara.media.arcxp.data.http.ArcxpApi", "playlistDataSource:com.evtara.media.arcxp.data.datasources.ArcxpVideoPlaylistDataSource", "videoDataSource:com.evtara.media.arcxp.data.datasources.ArcxpVideoDataSource"), moduleTagId = "t3ebkf:ComZenvaZoArcxpDataDiArcXPDataModule")
public val _KSP_ComZenvaZoArcxpDataRepositoryArcxpVideoRepository: Unit get() = Unit

/**
 * Takes ArcxpCollectionDataSource, the same type ArcxpRepository takes, so both repositories are
 * resolved against whatever definition binds that type.
 */
@MetaDefinition(binds = arrayOf("com.evtara.media.arcxp.data.repository.ArcxpViewRepository"), value = "com.evtara.media.arcxp.data.repository.ArcxpViewRepositoryImpl", dependencies = arrayOf("viewApi:com.evtara.media.arcxp.data.http.ArcxpViewApi", "itemDataSource:com.evtara.media.arcxp.data.datasources.ArcxpViewItemDataSource", "collectionDataSource:com.evtara.media.arcxp.data.datasources.ArcxpCollectionDataSource"), moduleTagId = "t3ebkf:ComZenvaZoArcxpDataDiArcXPDataModule")
public val _KSP_ComZenvaZoArcxpDataRepositoryArcxpViewRepository: Unit get() = Unit

@MetaDefinition(binds = arrayOf("com.evtara.media.arcxp.data.repository.QuerylySearchRepository"), value = "com.evtara.media.arcxp.data.repository.QuerylySearchRepositoryImpl", dependencies = arrayOf("querylyApi:com.evtara.media.arcxp.data.http.QuerylyApi", "querylySearchDataSource:com.evtara.media.arcxp.data.datasources.QuerylySearchDataSource"), moduleTagId = "t3ebkf:ComZenvaZoArcxpDataDiArcXPDataModule")
public val _KSP_ComZenvaZoArcxpDataRepositoryQuerylySearchRepository: Unit get() = Unit

/**
 * This resolver and the next take only ArcxpConfigurationRepository, whose definition itself lists
 * no dependencies.
 */
@MetaDefinition(binds = arrayOf("com.evtara.media.arcxp.data.resolver.ArcxpImageResolver"), value = "com.evtara.media.arcxp.data.resolver.ArcxpImageResolverImpl", dependencies = arrayOf("arcxpConfigurationRepository:com.evtara.media.arcxp.data.repository.ArcxpConfigurationRepository"), moduleTagId = "t3ebkf:ComZenvaZoArcxpDataDiArcXPDataModule")
public val _KSP_ComZenvaZoArcxpDataResolverArcxpImageResolver: Unit get() = Unit

@MetaDefinition(binds = arrayOf("com.evtara.media.arcxp.data.resolver.ArcxpUrlResolver"), value = "com.evtara.media.arcxp.data.resolver.ArcxpUrlResolverImpl", dependencies = arrayOf("arcxpConfigurationRepository:com.evtara.media.arcxp.data.repository.ArcxpConfigurationRepository"), moduleTagId = "t3ebkf:ComZenvaZoArcxpDataDiArcXPDataModule")
public val _KSP_ComZenvaZoArcxpDataResolverArcxpUrlResolver: Unit get() = Unit
