/*
 * Supplies section lists for three section types as DataState flows of SectionViewData, and offers
 * a matching refresh. SECTION data is fetched from the Arcxp repository for the hierarchy named in
 * the current configuration, and custom feed top bar images are added to it. SHOW data comes
 * straight from the repository, and LOCAL data is the configuration's local region list. The
 * top-level extension functions convert the models to view data for these flows. Refresh logs any
 * thrown error and returns it as a failed Result.
 */
package com.evtara.media.news.usecase.impl

import com.evtara.media.arcxp.data.model.ArcxpSection
import com.evtara.media.news.configuration.ImageConfiguration
import com.evtara.media.news.configuration.LocalRegion
import com.evtara.media.news.usecase.SectionImageViewData
import com.evtara.media.news.usecase.SectionViewData
import co.touchlab.kermit.Logger
import com.evtara.media.arcxp.data.repository.ArcxpRepository
import com.evtara.media.arcxp.data.resolver.ArcxpUrlResolver
import com.evtara.media.news.configuration.NewsArcxpConfiguration
import com.evtara.media.news.model.SectionType
import com.evtara.media.news.repository.ConfigurationRepository
import com.evtara.media.news.usecase.GetSectionsUseCase
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.flow.extensions.mapValue
import com.dralanor.trikot.datasources.stateDataData
import com.dralanor.trikot.datasources.stateDataPending
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import org.koin.core.annotation.Factory

/**
 * Returns null when the configuration has no image, so alignment and constraint are only carried
 * along with an actual image.
 */
fun ImageConfiguration.imageConfigToImageViewData(): SectionImageViewData? {
    val image = image ?: return null
    return SectionImageViewData(image, alignment, constraint)
}

/**
 * When no imageConfiguration is given, image stays null.
 */
fun ArcxpSection.arcxpSectionToViewData(imageConfiguration: ImageConfiguration? = null) =
    SectionViewData(id, name, image = imageConfiguration?.imageConfigToImageViewData())

/**
 * The region's arcxpSectionId is kept as sectionId, and no image is set.
 */
fun LocalRegion.localRegionToViewData() =
    SectionViewData(id, name, sectionId = arcxpSectionId)

@Factory
class GetSectionsUseCaseImpl(
    private val arcxpRepository: ArcxpRepository,
    private val configurationRepository: ConfigurationRepository,
    private val arcxpUrlResolver: ArcxpUrlResolver
) : GetSectionsUseCase {

    // This property reference is passed to both fetchSections and hierarchy, so both read the same
    // hierarchy name from configuration.
    private val hierarchySupplier = NewsArcxpConfiguration::mobileHierarchy

    // Emits pending until a configuration is available, then its local regions
    private fun fetchLocals(): Flow<DataState<List<LocalRegion>, Throwable>> = configurationRepository.configuration
        .map { config ->
            when (config) {
                null -> stateDataPending()
                else -> stateDataData(config.local.list)
            }
        }

    // Null configurations are skipped, and flatMapLatest cancels the previous Arcxp fetch whenever
    // a new configuration arrives, so the emitted sections follow the newest configuration's
    // hierarchy.
    private fun fetchSections(hierarchySupplier: (NewsArcxpConfiguration) -> String) =
        configurationRepository.configuration.filterNotNull().flatMapLatest { config ->
            arcxpRepository.fetchSections(hierarchySupplier(config.arcxp))
                .mapValue { sections ->
                    sections.map { section ->
                        val customFeedData = config.sections.customFeeds.find { feed ->
                            feed.sectionId == section.id
                        }
                        // A section gets a top app bar image only when a custom feed's sectionId
                        // matches its id; the first matching feed is used, and unmatched sections
                        // get a null image.
                        section.arcxpSectionToViewData(customFeedData?.topAppBarImage)
                    }
                }
        }

    // Takes only the first non-null configuration when used by refresh, so refresh(SECTION)
    // suspends until a configuration exists.
    private fun hierarchy(hierarchySupplier: (NewsArcxpConfiguration) -> String) = configurationRepository.configuration
        .filterNotNull()
        .map {
            hierarchySupplier(it.arcxp)
        }

    private fun mapLocals(flow: Flow<DataState<List<LocalRegion>, Throwable>>) = flow.mapValue { regions ->
        regions.map {
            it.localRegionToViewData()
        }
    }

    private fun mapShows(flow: Flow<DataState<List<ArcxpSection>, Throwable>>) = flow.mapValue { sections ->
        sections.map {
            // Shows are converted without an image configuration, so their image is always null.
            it.arcxpSectionToViewData()
        }
    }

    override fun sections(sectionType: SectionType): Flow<DataState<List<SectionViewData>, Throwable>> = when (sectionType) {
        SectionType.SECTION -> fetchSections(hierarchySupplier)
        SectionType.SHOW -> mapShows(arcxpRepository.fetchShows())
        SectionType.LOCAL -> mapLocals(fetchLocals())
    }

    // Errors from either repository refresh or from the hierarchy lookup are caught, logged with
    // the Feed tag and returned as a failure. LOCAL does nothing and reports success.
    override suspend fun refresh(sectionType: SectionType): Result<Unit> = try {
        when (sectionType) {
            SectionType.SECTION -> arcxpRepository.refreshSections(
                hierarchy(hierarchySupplier).first()
            )
            SectionType.SHOW -> arcxpRepository.refreshShows()
            SectionType.LOCAL -> {}
        }
        Result.success(Unit)
    } catch (e: Throwable) {
        Logger.w(e, "Feed") { "Caught error ${e.message}" }
        Result.failure(e)
    }
}
