package ca.zenvazo.jasper.offline

import ca.zenvazo.jasper.JasperBootstrap
import ca.zenvazo.jasper.api.capi.usecase.JasperVerifyManifestResponse
import ca.zenvazo.jasper.api.config.impl.JasperConfigurationUseCaseImpl
import ca.zenvazo.jasper.api.config.models.JasperBrandConfiguration
import ca.zenvazo.jasper.player.JasperPlayerConfiguration
import ca.zenvazo.jasper.player.models.JasperCapiContentMetadata
import ca.zenvazo.jasper.player.models.JasperSupportedHDRFormat
import ca.zenvazo.jasper.player.provider.impl.DefaultKorePlayerDependencyProvider
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.http.HttpStatusCode
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.promise.Promise

object JasperOfflineContentHelper {

    /**
     * Builds the metadata with fixed options (no HDR, false flags, no extra parameter), then only
     * resolves once the manifest check passes.
     */
    private fun buildContentMetadataPromise(
        playerConfig: JasperPlayerConfiguration,
        contentId: String,
        brandConfiguration: JasperBrandConfiguration
    ): Promise<JasperCapiContentMetadata> {
        // A fresh provider is built from the resolved brand configuration, so the use cases and
        // access token follow that brand.
        val dependencyProvider = DefaultKorePlayerDependencyProvider(
            playerConfig,
            brandConfiguration
        )

        // Pending states are skipped, so the promise waits for data or an error rather than
        // resolving with a pending state.
        return Promise.from(
            dependencyProvider.metadataUseCase.buildMetadata(
                contentId,
                playerConfig.playbackLanguage,
                false,
                JasperSupportedHDRFormat(false, false),
                null,
                dependencyProvider.authenticationUseCase.getAccessToken(),
                brandConfiguration.playerConfiguration,
                false,
            ).filter { it !is DataState.Pending }
        ).onSuccessReturn { state ->
            when (state) {
                is DataState.Data -> verifyManifestPromise(dependencyProvider, state.value)
                is DataState.Error -> Promise.reject<JasperCapiContentMetadata>(state.error)
                else -> Promise.reject<JasperCapiContentMetadata>(Throwable("Metadata not loaded"))
            }
        }
    }

    private fun verifyManifestPromise(
        dependencyProvider: DefaultKorePlayerDependencyProvider,
        jasperCapiContentMetadata: JasperCapiContentMetadata,
    ) = dependencyProvider.metadataUseCase.verifyManifest(
        jasperCapiContentMetadata.manifestMetadata,
    ).onSuccessReturn {
        resolveManifestResult(
            jasperCapiContentMetadata,
            it
        )
    }

    private fun resolveManifestResult(
        jasperCapiContentMetadata: JasperCapiContentMetadata,
        it: JasperVerifyManifestResponse
    ) = if (it.code == HttpStatusCode.SUCCESS.statusCode.toString()) {
        Promise.resolve(jasperCapiContentMetadata)
    } else {
        Promise.reject(Throwable("${it.message} (${it.code})"))
    }

    /**
     * Fetches the metadata of the content identified by contentId once the brand configuration
     * is available. The fetched metadata is provided back into the promise when the manifest
     * verification responds with a success code; otherwise the promise is rejected.
     *
     * The brandConfigurationOverride can be provided as an optional parameter.
     *
     * @return A promise that provides the content metadata or the reason the
     * fetch of the metadata failed.
     */
    fun fetchContentMetadata(
        playerConfig: JasperPlayerConfiguration,
        contentId: String,
        brandConfigurationOverride: JasperBrandConfiguration = JasperBrandConfiguration.notConfigured,
    ): Promise<JasperCapiContentMetadata> {
        // A new use case is built on every call. The override is passed as the app brand
        // configuration and defaults to notConfigured.
        val brandConfigurationUseCase = JasperConfigurationUseCaseImpl(
            brandConfigurationRepository = JasperBootstrap.brandConfigurationRepository,
            configurationOverride = brandConfigurationOverride,
            brand = playerConfig.brand,
            brandConfigurationEnvironment = playerConfig.brandConfigurationEnvironment
        )

        // Steps run in order: brand configuration, then metadata, then manifest verification. A
        // rejection at any step rejects the returned promise.
        return Promise.from(brandConfigurationUseCase.configuration).onSuccessReturn {
            buildContentMetadataPromise(
                playerConfig,
                contentId,
                it,
            )
        }
    }
}
