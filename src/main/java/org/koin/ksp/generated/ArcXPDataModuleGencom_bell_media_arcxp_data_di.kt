/*
 * Registers the ArcXP data layer with Koin. HTTP API clients and JSON data sources feed
 * repositories, and repositories feed the OBF and View API adapters for collections and items. A
 * provider receives all four adapters together with the configuration repository. Every definition
 * is a single, so Koin builds each object once per Koin application, on first request, and hands
 * that instance to every dependent; the configuration repository and the shared data sources are
 * therefore shared state. Declaration order does not matter, but another loaded module must supply
 * a Json qualified ARCXP_JSON, an HttpClient qualified ARCXP_HTTP_CLIENT and a QuerylyApi.
 */
package org.koin.ksp.generated

import com.evtara.media.arcxp.data.adapter.ArcxpDataAdapterProvider
import com.evtara.media.arcxp.data.adapter.ArcxpDataAdapterProviderImpl
import com.evtara.media.arcxp.data.adapter.collectiondata.ArcxpCollectionDataAdapter
import com.evtara.media.arcxp.data.adapter.collectiondata.ObfArcxpCollectionDataAdapterImpl
import com.evtara.media.arcxp.data.adapter.collectiondata.ViewApiArcxpCollectionDataAdapterImpl
import com.evtara.media.arcxp.data.adapter.itemdata.ArcxpItemDataAdapter
import com.evtara.media.arcxp.data.adapter.itemdata.ObfArcxpItemDataAdapterImpl
import com.evtara.media.arcxp.data.adapter.itemdata.ViewApiArcxpItemDataAdapterImpl
import com.evtara.media.arcxp.data.bootstrap.ArcXpDataBookmarkService
import com.evtara.media.arcxp.data.bootstrap.NoOpArcXpDataBookmarkServiceImpl
import com.evtara.media.arcxp.data.datasources.ArcxpCollectionDataSource
import com.evtara.media.arcxp.data.datasources.ArcxpCollectionsDataSource
import com.evtara.media.arcxp.data.datasources.ArcxpItemDataSource
import com.evtara.media.arcxp.data.datasources.ArcxpPageLayoutDataSource
import com.evtara.media.arcxp.data.datasources.ArcxpPermanentFileSystemDataSource
import com.evtara.media.arcxp.data.datasources.ArcxpSectionsDataSource
import com.evtara.media.arcxp.data.datasources.ArcxpVideoDataSource
import com.evtara.media.arcxp.data.datasources.ArcxpVideoPlaylistDataSource
import com.evtara.media.arcxp.data.datasources.ArcxpViewItemDataSource
import com.evtara.media.arcxp.data.datasources.ArcxpViewPermanentFileSystemDataSource
import com.evtara.media.arcxp.data.datasources.QuerylySearchDataSource
import com.evtara.media.arcxp.data.di.ArcXPDataModule
import com.evtara.media.arcxp.data.http.ArcxpApi
import com.evtara.media.arcxp.data.http.ArcxpVideoApi
import com.evtara.media.arcxp.data.http.ArcxpViewApi
import com.evtara.media.arcxp.data.http.ArcxpWebPageApi
import com.evtara.media.arcxp.data.http.QuerylyApi
import com.evtara.media.arcxp.data.repository.ArcxpBookmarkRepository
import com.evtara.media.arcxp.data.repository.ArcxpBookmarkRepositoryImpl
import com.evtara.media.arcxp.data.repository.ArcxpConfigurationRepository
import com.evtara.media.arcxp.data.repository.ArcxpConfigurationRepositoryImpl
import com.evtara.media.arcxp.data.repository.ArcxpPageLayoutRepository
import com.evtara.media.arcxp.data.repository.ArcxpPageLayoutRepositoryImpl
import com.evtara.media.arcxp.data.repository.ArcxpRepository
import com.evtara.media.arcxp.data.repository.ArcxpRepositoryImpl
import com.evtara.media.arcxp.data.repository.ArcxpVideoRepository
import com.evtara.media.arcxp.data.repository.ArcxpVideoRepositoryImpl
import com.evtara.media.arcxp.data.repository.ArcxpViewRepository
import com.evtara.media.arcxp.data.repository.ArcxpViewRepositoryImpl
import com.evtara.media.arcxp.data.repository.QuerylySearchRepository
import com.evtara.media.arcxp.data.repository.QuerylySearchRepositoryImpl
import com.evtara.media.arcxp.data.resolver.ArcxpImageResolver
import com.evtara.media.arcxp.data.resolver.ArcxpImageResolverImpl
import com.evtara.media.arcxp.data.resolver.ArcxpUrlResolver
import com.evtara.media.arcxp.data.resolver.ArcxpUrlResolverImpl
import io.ktor.client.HttpClient
import kotlinx.serialization.json.Json
import org.koin.core.module.Module
import org.koin.core.qualifier.StringQualifier
import org.koin.dsl.binds
import org.koin.dsl.module

/**
 * Lets code holding ArcXPDataModule reach the Koin module through an extension. Both this property
 * and the one below use getters with no backing field, so each read runs the module block again
 * and returns a fresh Module object with the same definitions.
 */
internal val ArcXPDataModule.module: Module
  get() = com_evtara_media_arcxp_data_di_ArcXPDataModule

/**
 * No instances are created here: the block only records factories, and Koin invokes each lambda
 * the first time its type and qualifier are requested.
 */
public val com_evtara_media_arcxp_data_di_ArcXPDataModule: Module
  get() = module {
		// OBF Collection Data Adapter
		single<ObfArcxpCollectionDataAdapterImpl>(qualifier = StringQualifier("ARCXP_OBF_DATA_ADAPTER")) {
				// The OBF item adapter below reuses the qualifier string ARCXP_OBF_DATA_ADAPTER.
				// The two do not clash because Koin keys definitions by type plus qualifier, and
				// this one is bound to ArcxpCollectionDataAdapter while that one is bound to
				// ArcxpItemDataAdapter.
				ObfArcxpCollectionDataAdapterImpl(get<ArcxpRepository>())
		} binds arrayOf(
			ArcxpCollectionDataAdapter::class,
		)


		// VIEW API Collection Data Adapter
		single<ViewApiArcxpCollectionDataAdapterImpl>(qualifier = StringQualifier("ARCXP_VIEW_API_DATA_ADAPTER")) {
				// This shares its interface with the OBF collection adapter and differs only by
				// the ARCXP_VIEW_API_DATA_ADAPTER qualifier. An unqualified
				// get<ArcxpCollectionDataAdapter>() matches neither, because both bindings carry a
				// qualifier.
				ViewApiArcxpCollectionDataAdapterImpl(get<ArcxpViewRepository>())
		} binds arrayOf(
			ArcxpCollectionDataAdapter::class,
		)


		// OBF Item Data Adapter
		single<ObfArcxpItemDataAdapterImpl>(qualifier = StringQualifier("ARCXP_OBF_DATA_ADAPTER")) {
				// Built on the same ArcxpRepository single as the OBF collection adapter, so both
				// OBF adapters work against one repository instance.
				ObfArcxpItemDataAdapterImpl(get<ArcxpRepository>())
		} binds arrayOf(
			ArcxpItemDataAdapter::class,
		)


		// VIEW API Item Data Adapter
		single<ViewApiArcxpItemDataAdapterImpl>(qualifier = StringQualifier("ARCXP_VIEW_API_DATA_ADAPTER")) {
				// Like the View API collection adapter, this one is built on the single
				// ArcxpViewRepository instance.
				ViewApiArcxpItemDataAdapterImpl(get<ArcxpViewRepository>())
		} binds arrayOf(
			ArcxpItemDataAdapter::class,
		)


		// Data Adapter Provider
		single<ArcxpDataAdapterProviderImpl> {
				// Each adapter argument is looked up by interface plus qualifier. For example,
				// ArcxpItemDataAdapter with ARCXP_VIEW_API_DATA_ADAPTER resolves to the
				// ViewApiArcxpItemDataAdapterImpl single. Changing a qualifier string at a
				// definition but not here makes this lookup throw when the provider is first
				// requested.
				ArcxpDataAdapterProviderImpl(
					arcxpConfigurationRepository = get<ArcxpConfigurationRepository>(),
					obfArcxpDataAdapterImpl = get<ArcxpCollectionDataAdapter>(qualifier = StringQualifier("ARCXP_OBF_DATA_ADAPTER")),
					viewApiArcxpDataAdapterImpl = get<ArcxpCollectionDataAdapter>(qualifier = StringQualifier("ARCXP_VIEW_API_DATA_ADAPTER")),
					obfArcxpItemDataAdapterImpl = get<ArcxpItemDataAdapter>(qualifier = StringQualifier("ARCXP_OBF_DATA_ADAPTER")),
					viewApiArcxpItemDataAdapterImpl = get<ArcxpItemDataAdapter>(qualifier = StringQualifier("ARCXP_VIEW_API_DATA_ADAPTER")),
				)
		} binds arrayOf(
			ArcxpDataAdapterProvider::class,
		)


		// Bookmark Service
		single<NoOpArcXpDataBookmarkServiceImpl> {
				// Consumers ask for the ArcXpDataBookmarkService interface, and this instance
				// needs no dependencies.
				NoOpArcXpDataBookmarkServiceImpl()
		} binds arrayOf(
			ArcXpDataBookmarkService::class,
		)


		// Data Sources
		single<ArcxpCollectionDataSource> {
				// Every data source receives the one Json qualified ARCXP_JSON, which this module
				// only consumes. If no loaded module declares it, creating any data source throws.
				ArcxpCollectionDataSource(get<Json>(qualifier = StringQualifier("ARCXP_JSON")))
		} binds arrayOf(
			ArcxpCollectionDataSource::class,
		)

		single<ArcxpCollectionsDataSource> {
				ArcxpCollectionsDataSource(get<Json>(qualifier = StringQualifier("ARCXP_JSON")))
		} binds arrayOf(
			ArcxpCollectionsDataSource::class,
		)

		single<ArcxpItemDataSource> {
				// getOrNull makes the permanent file-system data source optional. Nothing in this
				// module declares ArcxpPermanentFileSystemDataSource, so the item data source gets
				// null unless another module registers one.
				ArcxpItemDataSource(
					json = get<Json>(qualifier = StringQualifier("ARCXP_JSON")),
					permanentFileSystemDataSource = getOrNull<ArcxpPermanentFileSystemDataSource>(),
				)
		} binds arrayOf(
			ArcxpItemDataSource::class,
		)

		single<ArcxpPageLayoutDataSource> {
				ArcxpPageLayoutDataSource(get<Json>(qualifier = StringQualifier("ARCXP_JSON")))
		} binds arrayOf(
			ArcxpPageLayoutDataSource::class,
		)

		single<ArcxpSectionsDataSource> {
				ArcxpSectionsDataSource(get<Json>(qualifier = StringQualifier("ARCXP_JSON")))
		} binds arrayOf(
			ArcxpSectionsDataSource::class,
		)

		single<ArcxpVideoDataSource> {
				ArcxpVideoDataSource(get<Json>(qualifier = StringQualifier("ARCXP_JSON")))
		} binds arrayOf(
			ArcxpVideoDataSource::class,
		)

		single<ArcxpVideoPlaylistDataSource> {
				ArcxpVideoPlaylistDataSource(get<Json>(qualifier = StringQualifier("ARCXP_JSON")))
		} binds arrayOf(
			ArcxpVideoPlaylistDataSource::class,
		)

		single<ArcxpViewItemDataSource> {
				// This mirrors ArcxpItemDataSource for the view path, and
				// ArcxpViewPermanentFileSystemDataSource is likewise optional and null when
				// unregistered.
				ArcxpViewItemDataSource(
					json = get<Json>(qualifier = StringQualifier("ARCXP_JSON")),
					permanentFileSystemDataSource = getOrNull<ArcxpViewPermanentFileSystemDataSource>(),
				)
		} binds arrayOf(
			ArcxpViewItemDataSource::class,
		)

		// QuerylySearchDataSource
		single<QuerylySearchDataSource> {
				QuerylySearchDataSource(get<Json>(qualifier = StringQualifier("ARCXP_JSON")))
		} binds arrayOf(
			QuerylySearchDataSource::class,
		)

		// Http Clients
		single<ArcxpApi> {
				// All four API clients share the configuration repository and the HttpClient
				// qualified ARCXP_HTTP_CLIENT. They have no binds, so dependents resolve them by
				// their concrete class.
				ArcxpApi(
					configurationRepository = get<ArcxpConfigurationRepository>(),
					httpClient = get<HttpClient>(qualifier = StringQualifier("ARCXP_HTTP_CLIENT")),
				)
		}

		single<ArcxpVideoApi> {
				ArcxpVideoApi(
					configurationRepository = get<ArcxpConfigurationRepository>(),
					httpClient = get<HttpClient>(qualifier = StringQualifier("ARCXP_HTTP_CLIENT")),
				)
		}

		single<ArcxpViewApi> {
				ArcxpViewApi(
					configurationRepository = get<ArcxpConfigurationRepository>(),
					httpClient = get<HttpClient>(qualifier = StringQualifier("ARCXP_HTTP_CLIENT")),
				)
		}

		single<ArcxpWebPageApi> {
				ArcxpWebPageApi(
					arcxpConfigurationRepository = get<ArcxpConfigurationRepository>(),
					httpClient = get<HttpClient>(qualifier = StringQualifier("ARCXP_HTTP_CLIENT")),
				)
		}

		// Repositories
		single<ArcxpBookmarkRepositoryImpl> {
				// This receives both repositories plus the two optional file-system sources. Those
				// sources resolve to the same instances, or to the same nulls, as the ones
				// injected into the item data sources.
				ArcxpBookmarkRepositoryImpl(
					repository = get<ArcxpRepository>(),
					viewRepository = get<ArcxpViewRepository>(),
					permanentFileSystemDataSource = getOrNull<ArcxpPermanentFileSystemDataSource>(),
					viewPermanentFileSystemDataSource = getOrNull<ArcxpViewPermanentFileSystemDataSource>(),
				)
		} binds arrayOf(
			ArcxpBookmarkRepository::class,
		)


		single<ArcxpConfigurationRepositoryImpl> {
				// Built with no arguments. As a single, it is the one configuration object read by
				// the API clients, the adapter provider and both resolvers.
				ArcxpConfigurationRepositoryImpl()
		} binds arrayOf(
			ArcxpConfigurationRepository::class,
		)


		single<ArcxpPageLayoutRepositoryImpl> {
				ArcxpPageLayoutRepositoryImpl(
					api = get<ArcxpWebPageApi>(),
					dataSource = get<ArcxpPageLayoutDataSource>(),
				)
		} binds arrayOf(
			ArcxpPageLayoutRepository::class,
		)


		single<ArcxpRepositoryImpl> {
				// ArcxpRepositoryImpl and ArcxpViewRepositoryImpl both get the one
				// ArcxpCollectionDataSource single, while each has its own item data source.
				ArcxpRepositoryImpl(
					arcxpApi = get<ArcxpApi>(),
					itemDataSource = get<ArcxpItemDataSource>(),
					collectionDataSource = get<ArcxpCollectionDataSource>(),
					sectionDataSource = get<ArcxpSectionsDataSource>(),
					collectionsDataSource = get<ArcxpCollectionsDataSource>(),
				)
		} binds arrayOf(
			ArcxpRepository::class,
		)


		single<ArcxpVideoRepositoryImpl> {
				// Depends on both the video API and the general ArcxpApi, so the first request for
				// this repository also creates ArcxpApi if it has not been built yet.
				ArcxpVideoRepositoryImpl(
					videoApi = get<ArcxpVideoApi>(),
					arcxpApi = get<ArcxpApi>(),
					playlistDataSource = get<ArcxpVideoPlaylistDataSource>(),
					videoDataSource = get<ArcxpVideoDataSource>(),
				)
		} binds arrayOf(
			ArcxpVideoRepository::class,
		)


		single<ArcxpViewRepositoryImpl> {
				ArcxpViewRepositoryImpl(
					viewApi = get<ArcxpViewApi>(),
					itemDataSource = get<ArcxpViewItemDataSource>(),
					collectionDataSource = get<ArcxpCollectionDataSource>(),
				)
		} binds arrayOf(
			ArcxpViewRepository::class,
		)


		// QuerylySearchRepository
		single<QuerylySearchRepositoryImpl> {
				// QuerylyApi is requested without a qualifier and is not declared in this module.
				// Another loaded module must provide it, or creating the search repository throws.
				QuerylySearchRepositoryImpl(
					api = get<QuerylyApi>(),
					dataSource = get<QuerylySearchDataSource>(),
				)
		} binds arrayOf(
			QuerylySearchRepository::class,
		)


		// Resolvers
		single<ArcxpImageResolverImpl> {
				// Both resolvers take only the configuration repository, the same instance the API
				// clients use.
				ArcxpImageResolverImpl(get<ArcxpConfigurationRepository>())
		} binds arrayOf(
			ArcxpImageResolver::class,
		)


		single<ArcxpUrlResolverImpl> {
				ArcxpUrlResolverImpl(get<ArcxpConfigurationRepository>())
		} binds arrayOf(
			ArcxpUrlResolver::class,
		)
  }
