/*
 * Turns category data from the use case into RxJava streams that emit one CategoryEntity per
 * category, and reads or saves the user's selected favorites through session storage. Each
 * category flow becomes a publisher, pending states are skipped, only the first settled state is
 * used, and its data is mapped to entities. Failures and missing data end as an empty stream
 * rather than an error. Lookups of a selection fall back from storage to fetched categories and
 * then to an error or a default. Storage calls are guarded against both thrown exceptions and
 * stream errors.
 */
package ca.zenvazo.news.service.impl

import androidx.compose.runtime.internal.StabilityInferred
import ca.zenvazo.news.domain.categories.model.CategoryEntity
import ca.zenvazo.news.domain.categories.model.CategoryTypeEntity
import ca.zenvazo.news.domain.exception.UseCaseException
import ca.zenvazo.news.domain.storage.SessionStorage
import ca.zenvazo.news.extension.toIterableObservable
import ca.zenvazo.news.extension.toObservable
import ca.zenvazo.news.service.CategoryService
import ca.zenvazo.news.usecase.toCategoryEntities
import ca.zenvazo.news.usecase.toCategoryEntity
import com.evtara.media.news.sdk.extension.filterNotPending
import com.evtara.media.news.sdk.model.category.CategoryModel
import com.evtara.media.news.sdk.repository.EnvironmentRepository
import com.evtara.media.news.sdk.usecase.CategoryUseCase
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.data
import com.dralanor.trikot.streams.reactive.first
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.onErrorReturn
import com.dralanor.trikot.viewmodels.declarative.extension.VMDFlow
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.functions.Function
import kotlin.collections.emptyList
import kotlinx.coroutines.reactive.asPublisher

@StabilityInferred(parameters = 0)
class CategoryServiceImpl(
    private val categoryUseCase: CategoryUseCase,
    private val sessionStorage: SessionStorage,
    environmentRepository: EnvironmentRepository,
) : CategoryService {
    /**
     * Built once at construction from the brand settings; getSelectedVideoCategory emits it when
     * nothing is stored and the video fetch emits no category.
     */
    private val defaultVideoCategory = environmentRepository.brand.defaultVideoCategory.toCategoryEntity(CategoryTypeEntity.VIDEO)

    /**
     * Only video categories pass VIDEO; the other fetches keep the helper's default type, NEWS.
     */
    override fun getVideoCategories(): Observable<CategoryEntity> = categoryDataStateToObservable(categoryUseCase.fetchVideoCategories(), CategoryTypeEntity.VIDEO)

    override fun getNewsCategories(): Observable<CategoryEntity> = categoryDataStateToObservable(categoryUseCase.fetchNewsCategories())

    override fun getOnboardingCategories(): Observable<CategoryEntity> = categoryDataStateToObservable(categoryUseCase.fetchOnboardingCategories())

    override fun getMyFeedNewsCategories(): Observable<CategoryEntity> = categoryDataStateToObservable(categoryUseCase.fetchMyFeedCategories())

    override fun getLocalNewsCategories(city: String): Observable<CategoryEntity> {
        // If the first non-pending state holds three categories, three entities are emitted and
        // the stream completes; missing data or any error completes it with no items.
        return categoryUseCase.fetchLocalCategories(city)
            .asPublisher()
            .filterNotPending()
            .first()
            .map { it.data() }
            .map { it?.toCategoryEntities() ?: emptyList() }
            .onErrorReturn { emptyList() }
            .toIterableObservable()
    }

    /**
     * Sources are tried in order: the stored favorite, then the first fetched local category, then
     * an error. Each later source is used only when the one before it completes without emitting.
     */
    override fun getSelectedLocalNewsFavorite(city: String): Observable<CategoryEntity> {
        return sessionStorage.getSelectedLocalFavorite(city)
            .switchIfEmpty(
                categoryUseCase.fetchLocalCategories(city)
                    .asPublisher()
                    .filterNotPending()
                    .first()
                    .map { it.data() }
                    .map { it?.toCategoryEntities()?.first() }
                    .toObservable()
            )
            .switchIfEmpty(
                Observable.error(
                    UseCaseException(
                        IllegalArgumentException("Can't retrieve favorites. Failed to fetch local categories.")
                    )
                )
            )
    }

    override fun hasSelectedLocalNewsFavoriteUpdated(city: String): Observable<Boolean> {
        return try {
            // A storage error, whether thrown here or emitted by the stream, ends in a stream that
            // completes with no value, unlike hasSelectedCategoryFavoriteUpdated, which emits
            // false.
            sessionStorage.hasSelectedLocalNewsFavoriteUpdated(city).onErrorResumeNext(Observable.empty())
        } catch (e: Exception) {
            Observable.empty()
        }
    }

    override fun saveSelectedLocalNewsFavorite(city: String, favorite: CategoryEntity): Completable {
        return try {
            // Only an IllegalArgumentException thrown while building the Completable is wrapped;
            // any other exception propagates to the caller.
            sessionStorage.setSelectedLocalFavorite(city, favorite)
        } catch (e: IllegalArgumentException) {
            Completable.error(UseCaseException(e))
        }
    }

    override fun getSelectedVideoCategory(type: CategoryTypeEntity): Observable<CategoryEntity> {
        return try {
            // getVideoCategories completes empty on errors or missing data, so
            // first(defaultVideoCategory) then emits the default. Storage errors are wrapped in
            // UseCaseException.
            sessionStorage.getSelectedFavoriteCategory(type)
                .switchIfEmpty(getVideoCategories().first(defaultVideoCategory).toObservable())
                .onErrorResumeNext(Function { throwable: Throwable -> Observable.error<CategoryEntity>(UseCaseException(throwable)) })
        } catch (e: Exception) {
            Observable.error(UseCaseException(e))
        }
    }

    override fun hasSelectedCategoryFavoriteUpdated(type: CategoryTypeEntity): Observable<Boolean> {
        return try {
            // A failed check is reported as false, not as an error.
            sessionStorage.hasSelectedFavoriteCategoryUpdated(type).onErrorReturn { false }
        } catch (e: Exception) {
            Observable.just(false)
        }
    }

    /**
     * Used by every list fetch except the local ones. The type is applied to each entity made from
     * the first settled state.
     */
    private fun categoryDataStateToObservable(
        categories: VMDFlow<DataState<List<CategoryModel>, Throwable>>,
        type: CategoryTypeEntity = CategoryTypeEntity.NEWS,
    ): Observable<CategoryEntity> {
        return categories
            .asPublisher()
            .filterNotPending()
            .first()
            .map {
                it.data()?.toCategoryEntities(type) ?: emptyList()
            }
            .onErrorReturn { emptyList() }
            .toIterableObservable()
    }
}
