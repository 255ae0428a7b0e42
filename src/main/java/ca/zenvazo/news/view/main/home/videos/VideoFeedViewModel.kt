/*
 * Builds the video feed for the selected video category and republishes it through LiveData
 * whenever its inputs change. init() merges four streams into one reload trigger that carries only
 * connectivity. Each trigger resets the shared video list and group builder, then resolves the
 * category, loads its videos and wraps them in a single group. onContentClicked later reuses that
 * same list and builder to mark an item viewed and rebuild the group. fetch() and
 * fetchSelectedFavorite() expose the results; the favourite LiveData only receives values once
 * init() has subscribed.
 */
package ca.zenvazo.news.view.main.home.videos

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import ca.zenvazo.news.domain.categories.model.CategoryEntity
import ca.zenvazo.news.domain.categories.model.CategoryTypeEntity
import ca.zenvazo.news.domain.content.model.FavoriteEntity
import ca.zenvazo.news.domain.exception.ContentNotAvailableException
import ca.zenvazo.news.domain.exception.NetworkDisconnectedException
import ca.zenvazo.news.domain.provider.MessageProvider
import ca.zenvazo.news.domain.provider.SchedulerProvider
import ca.zenvazo.news.domain.util.LogUtils
import ca.zenvazo.news.domain.util.ValueHelper
import ca.zenvazo.news.extension.toObservable
import ca.zenvazo.news.service.CategoryService
import ca.zenvazo.news.service.NewsFeedService
import ca.zenvazo.news.view.main.categoryfeed.CategorizableBaseViewModel
import ca.zenvazo.news.view.presentation.FlavorPresentationEntityMapper
import ca.zenvazo.news.view.presentation.PresentationEntityException
import ca.zenvazo.news.view.presentation.model.GroupedContentPresentationEntity
import ca.zenvazo.news.view.presentation.model.content.ContentPresentationEntity

import com.evtara.media.news.sdk.service.ConnectivityService
import com.evtara.media.news.sdk.usecase.OpenedContentUseCase

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.functions.Function4

import javax.inject.Inject

class VideoFeedViewModel @Inject
constructor(schedulerProvider: SchedulerProvider,
            private val messageProvider: MessageProvider,
            private val mapper: FlavorPresentationEntityMapper,
            log: LogUtils,
            private val connectivityService: ConnectivityService,
            private val categoryService: CategoryService,
            private val openedContentUseCase: OpenedContentUseCase,
            private val newsFeedService: NewsFeedService) :
    CategorizableBaseViewModel(schedulerProvider,
                               messageProvider,
                               mapper,
                               log,
                               connectivityService,
                               openedContentUseCase)
{
    // Always holds a one-element list with the single video group. It is posted from io-scheduler
    // threads, so postValue is used rather than setValue.
    private val videosLiveData = MutableLiveData<List<GroupedContentPresentationEntity>>()
    private val selectedFavoriteLiveData = MutableLiveData<FavoriteEntity>()
    // This builder is shared and mutated by both the load pipeline and onContentClicked. Its name,
    // items and favourite persist between builds, which is why each reload resets them first.
    private val videosGroupBuilder = GroupedContentPresentationEntity.newBuilder()
    // Collects the raw items returned for the current load. It is cleared at the start of each
    // reload and searched by onContentClicked to find the clicked entity.
    private val videos = ArrayList<ContentPresentationEntity>()

    // Prefers the category already held in categoryEntity, wrapped as a one-item Observable. Only
    // when that is null does it ask categoryService for the selected video category.
    override fun getSelectedCategory(): Observable<CategoryEntity> =
        categoryEntity?.let { Observable.just(it) } ?: categoryService.getSelectedVideoCategory(
            CategoryTypeEntity.VIDEO)

    override fun init(): CategorizableBaseViewModel
    {
        // Reload the videos whenever the favourite, connectivity, auth status or a forced reload emits
        compositeDisposable.add(Observable.combineLatest(categoryService.hasSelectedCategoryFavoriteUpdated(CategoryTypeEntity.VIDEO),
                                                         connectivityService.isConnected().toObservable(),
                                                         authenticationStatusUpdated,
                                                         mForceLoadSubject,
                                                         Function4<Boolean, Boolean, Boolean, Boolean, Boolean> { hasUpdated, hasNetwork, authStatus, forceLoad ->
                                                             log.i(TAG,
                                                                   "hasUpdated = [$hasUpdated], hasNetwork = [$hasNetwork], authStatus = [$authStatus], forceLoad = [$forceLoad]")
                                                             // The combiner keeps only hasNetwork; the other
                                                             // three values are just logged and serve to trigger
                                                             // a new emission. combineLatest emits nothing until
                                                             // every one of the four sources has emitted at least
                                                             // once.
                                                             hasNetwork
                                                         })
                                    .subscribeOn(schedulerProvider.io())
                                    .observeOn(schedulerProvider.io())
                                    .doOnNext {
                                        // Clears stale items and the favourite before switchMap
                                        // starts the new load. Posting null tells favourite
                                        // observers that nothing is selected while loading.
                                        onLoadStarted()
                                        videos.clear()
                                        videosGroupBuilder.withGroupName("")
                                            .withItems(ArrayList())
                                        selectedFavoriteLiveData.postValue(null)
                                    }
                                    .switchMap { hasNetwork ->
                                        getSelectedCategory()
                                            .doOnNext {
                                                // The resolved category is stored on the builder so
                                                // the built group carries it, and it is also posted
                                                // for observers of fetchSelectedFavorite.
                                                videosGroupBuilder.withFavorite(it)
                                                selectedFavoriteLiveData.postValue(it)
                                            }
                                            .flatMap { category ->
                                                (if (hasNetwork) newsFeedService.getVideos(category)
                                                    .toObservable()
                                                else Observable.error(NetworkDisconnectedException()))
                                                    .doOnNext { videos.addAll(it) }
                                                    .defaultIfEmpty(emptyList())
                                                    .onErrorReturnItem(emptyList())
                                            }
                                            .flatMap { items ->
                                                try
                                                {
                                                    // Both a disconnected network and any fetch error
                                                    // arrive here as an empty list, because of the
                                                    // onErrorReturnItem step just above. An empty list
                                                    // is replaced by one placeholder item that carries
                                                    // the message for ContentNotAvailableException.
                                                    // blockingGet waits for that message on the io
                                                    // thread; for example, offline loads end up as a
                                                    // one-item list holding that placeholder.
                                                    Observable.just(if (items.isEmpty()) listOf(mapper.Content.empty(
                                                        messageProvider.getMessage(
                                                            ContentNotAvailableException())
                                                            .blockingGet()))
                                                                    else items)
                                                }
                                                catch (e: PresentationEntityException)
                                                {
                                                    // If the placeholder cannot be built, the empty list
                                                    // is passed on unchanged, so the group is built with
                                                    // no items.
                                                    Observable.just(items)
                                                }
                                            }
                                            .flatMap { items ->
                                                try
                                                {
                                                    // Builds one group from the items and wraps it in a
                                                    // list. A build failure becomes a
                                                    // ContentNotAvailableException carrying the cause,
                                                    // which the subscriber hands to handleError.
                                                    Observable.just(listOf(videosGroupBuilder.withItems(items)
                                                                               .build()))
                                                }
                                                catch (e: PresentationEntityException)
                                                {
                                                    Observable.error(ContentNotAvailableException(e))
                                                }
                                            }
                                    }
                                    .subscribe({
                                                   // The loading state ends before the new list is
                                                   // posted.
                                                   onLoadFinished()
                                                   videosLiveData.postValue(it)
                                               }, ::handleError))
        // Returns the same instance so callers can chain init() with the base-class API.
        return this
    }

    fun onContentClicked(clickedEntity: ContentPresentationEntity,
                         clickAction: Completable)
    {
        // A null loading flag counts as not loading. Clicks during a load are only logged, since
        // the videos list may be mid-clear or mid-refill at that moment.
        when (ValueHelper.nullToDefault(isLoading.value, false))
        {
            true  -> log.w(TAG, "onContentClicked: Loading in progress")
            else ->
            {
                log.d(TAG, "onContentClicked() called with: clickedEntity = [$clickedEntity]")
                // Emits every stored video, and the filter keeps those equal to the clicked
                // entity; each match is marked viewed with clickAction. Once all marking
                // completes, the group is rebuilt from the whole list. For example, with three
                // videos and the second clicked, markEntityAsViewed runs once and a group of three
                // is posted. With no match, the rebuild still happens.
                compositeDisposable.add(Observable.fromIterable(videos)
                                            .subscribeOn(schedulerProvider.io())
                                            .observeOn(schedulerProvider.io())
                                            .filter { it == clickedEntity }
                                            .flatMapCompletable {
                                                // Any error from marking skips the rebuild and
                                                // reaches onLoadFinishedWithWarning instead.
                                                markEntityAsViewed(it, clickAction)
                                            }
                                            .andThen(Observable.just(videos))
                                            .flatMap {
                                                try
                                                {
                                                    Observable.just(listOf(videosGroupBuilder.withItems(videos)
                                                                               .build()))
                                                }
                                                catch (e: PresentationEntityException)
                                                {
                                                    // Build failures go to onLoadFinishedWithWarning,
                                                    // which means the previously posted list stays as it
                                                    // is.
                                                    Observable.error<List<GroupedContentPresentationEntity>>(
                                                        e)
                                                }
                                            }
                                            .subscribe(
                                                { list ->
                                                    videosLiveData.postValue(list)
                                                    // Runs after posting, the reverse of the order used
                                                    // in init().
                                                    onLoadFinished()
                                                },
                                                ::onLoadFinishedWithWarning))
            }
        }
    }

    // Returns the same LiveData instance on every call. Both init() and onContentClicked post into
    // it.
    override fun fetch(): LiveData<List<GroupedContentPresentationEntity>>
    {
        return videosLiveData
    }

    // Emits null at the start of each reload and the resolved category once it is known.
    fun fetchSelectedFavorite(): LiveData<FavoriteEntity>
    {
        return selectedFavoriteLiveData
    }
}
