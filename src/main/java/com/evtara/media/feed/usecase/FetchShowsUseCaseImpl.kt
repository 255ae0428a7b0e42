/*
 * Turns repository show sections into display items and wraps the repository's show refresh.
 * fetchShows changes only the value held in each data state, building one ArcxpShowItem per
 * section, and resolves each section's image through the URL resolver. refreshShows logs a failure
 * rather than throwing it.
 */
package com.evtara.media.feed.usecase

import co.touchlab.kermit.Logger
import com.evtara.media.arcxp.data.repository.ArcxpRepository
import com.evtara.media.arcxp.data.resolver.ArcxpUrlResolver
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.flow.extensions.mapValue
import kotlinx.coroutines.flow.Flow
import org.koin.core.annotation.Single

@Single
class FetchShowsUseCaseImpl(
    private val repository: ArcxpRepository,
    private val urlResolver: ArcxpUrlResolver,
) : FetchShowsUseCase {

    override fun fetchShows(): Flow<DataState<List<ArcxpShowItem>, Throwable>> = repository
        .fetchShows()
        .mapValue { sections ->
            sections.map { section ->
                val show = section.site?.tagline.orEmpty()
                val description = section.site?.about.orEmpty()
                // A section without image content skips the resolver, and both that case and a
                // null resolved URL give an empty thumbnail URL.
                val thumbnailUrl = section.imageContent
                    ?.let { urlResolver.resolveShowImageCanonicalUrl(it) }
                    .orEmpty()
                ArcxpShowItem(
                    id = section.id,
                    name = section.name,
                    tagline = show,
                    about = description,
                    thumbnailUrl = thumbnailUrl,
                )
            }
        }

    /**
     * runCatching turns any throwable from the repository into Result.failure, which is logged as
     * a warning under the Feed tag and then returned.
     */
    override suspend fun refreshShows(): Result<Unit> = runCatching {
        repository.refreshShows()
    }.onFailure { throwable ->
        Logger.w("Caught error ${throwable.message}", throwable, tag = "Feed")
    }
}
