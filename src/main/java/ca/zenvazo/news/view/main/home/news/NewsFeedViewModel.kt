/*
 * Drives a news feed screen by merging three triggers into one reload stream. Each trigger clears
 * the cached feed, then loads it for the resolved category: a web-view placeholder, or articles
 * from NewsFeedService. Fetched articles are cached in mNews and posted as a single grouped entity
 * to mNewsLiveData. The click and opened-status paths reuse that cache and the shared group
 * builder to rebuild and repost the group. init must run first to start the streams; fetch and
 * fetchSelectedFavorite expose the LiveData to the view.
 */
package ca.zenvazo.news.view.main.home.news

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
import ca.zenvazo.news.service.NewsFeedService
import ca.zenvazo.news.usecase.GetSelectedFavoriteCategoryUseCase
import ca.zenvazo.news.usecase.HasSelectedFavoriteCategoryUpdatedUseCase
import ca.zenvazo.news.view.main.categoryfeed.CategorizableBaseViewModel
import ca.zenvazo.news.view.presentation.FlavorPresentationEntityMapper
import ca.zenvazo.news.view.presentation.PresentationEntityException
import ca.zenvazo.news.view.presentation.model.GroupedContentPresentationEntity
import ca.zenvazo.news.view.presentation.model.content.ContentPresentationEntity
import ca.zenvazo.news.view.presentation.model.content.EmptyContentPresentationEntity
import com.evtara.media.news.sdk.service.ConnectivityService
import com.evtara.media.news.sdk.usecase.OpenedContentUseCase
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Observable.fromIterable
import io.reactivex.Observable.just
import io.reactivex.disposables.SerialDisposable
import javax.inject.Inject

class NewsFeedViewModel @Inject constructor(schedulerProvider: SchedulerProvider,
                                            private val messageProvider: MessageProvider,
                                            private val connectivityService: ConnectivityService,
                                            private val mapper: FlavorPresentationEntityMapper,
                                            log: LogUtils,
                                            private val newsFeedService: NewsFeedService,
                                            private val hasFavoriteUpdatedUseCase: HasSelectedFavoriteCategoryUpdatedUseCase,
                                            private val getSelectedFavoriteCategoryUseCase: GetSelectedFavoriteCategoryUseCase,
                                            private val mOpenedContentUseCase: OpenedContentUseCase) :
    CategorizableBaseViewModel(schedulerProvider, messageProvider, mapper, log, connectivityService, mOpenedContentUseCase) {

    /**
     * Holds the one-element list of grouped content that the view observes; values are posted from
     * io threads.
     */
    private val mNewsLiveData: MutableLiveData<List<GroupedContentPresentationEntity>> = MutableLiveData()
    private val mSelectedFavoriteLiveData: MutableLiveData<FavoriteEntity?> = MutableLiveData()
    /**
     * One builder shared by reloads, clicks and opened-status refreshes, so whatever favorite,
     * name or items were last set on it carry into the next build until overwritten.
     */
    private val mNewsGroupBuilder: GroupedContentPresentationEntity.Builder = GroupedContentPresentationEntity.newBuilder()
    /**
     * Cached articles of the current feed, the source for every rebuild of the group.
     */
    private val mNews: MutableList<ContentPresentationEntity> = mutableListOf()
    /**
     * Setting a new load on a SerialDisposable disposes the previous one, so a newer trigger
     * cancels an in-flight fetch.
     */
    private val mNewsLoadDisposable: SerialDisposable = SerialDisposable()

    override fun init(): NewsFeedViewModel {
        // Registered in the composite so that clearing it also cancels any running load.
        compositeDisposable.add(mNewsLoadDisposable)
        // Reload the feed whenever the favorite, the connectivity or the force-load trigger emits
        compositeDisposable.add(Observable.combineLatest(hasFavoriteUpdatedUseCase.execute(CategoryTypeEntity.NEWS),
            connectivityService.isConnected().toObservable(), mForceLoadSubject)
            { hasUpdated, hasNetwork, forceLoad ->
                log.i(TAG, "hasUpdated = [$hasUpdated], hasNetwork = [$hasNetwork], forceLoad = [$forceLoad]")
                // Only the connectivity flag is passed on; the other two sources act purely as
                // triggers, and combineLatest emits only once all three have emitted at least
                // once.
                return@combineLatest hasNetwork
            }
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.io())
            .doOnNext {
                // Every trigger starts a load and empties the cache before fetching, so the feed
                // resets even when the device is offline.
                onLoadStarted()
                resetNewsFeed()
            }
            .subscribe({
                // A false flag makes updateNewsFeed emit NetworkDisconnectedException after
                // resolving the category.
                updateNewsFeed(it)
            }))

        return this
    }

    private fun resetNewsFeed() {
        synchronized(mNews) { mNews.clear() }
        // Clears the name and items on the shared builder; the favorite stays until the next
        // category overwrites it.
        mNewsGroupBuilder.withGroupName("").withItems(arrayListOf())
        // Posting null tells observers that no favorite is known while the reload runs.
        mSelectedFavoriteLiveData.postValue(null)
    }

    private fun fetchWebView(category: CategoryEntity): Observable<List<GroupedContentPresentationEntity>> {

        // For web-view categories the category URL is carried as the message of a single
        // empty-content item instead of fetched articles.
        return Observable.just(listOf(mNewsGroupBuilder.withItems(listOf(EmptyContentPresentationEntity.newBuilder()
            .withMessage(category.url).build())).build()))
    }

    private fun updateNewsFeed(hasNetwork: Boolean) {
        // Each category emitted by getSelectedCategory replaces the cache and posts a new group.
        mNewsLoadDisposable.set(getSelectedCategory()
            .flatMap { category ->
                mNewsGroupBuilder.withFavorite(category)
                mSelectedFavoriteLiveData.postValue(category)

                // Connectivity is checked only after the category resolves, so the selected
                // favorite is still posted before the offline error.
                if (hasNetwork) {
                    if (category.isIsWebView) {
                        return@flatMap fetchWebView(category)
                    } else {
                        return@flatMap newsFeedService.getNews(category).toObservable()
                            .flatMap { newsArticles ->
                                val list: List<ContentPresentationEntity> = synchronized(mNews) {
                                mNews.clear()
                                mNews.addAll(newsArticles)
                                try {
                                    // Example: zero articles give a one-item list holding the
                                    // "content not available" message, while three articles pass
                                    // through as the cached list itself; blockingGet waits for the
                                    // message on this io thread.
                                    mNews.takeIf { it.isEmpty() }
                                        ?.let { listOf(mapper.Content.empty(messageProvider.getMessage(ContentNotAvailableException()).blockingGet())) }
                                        ?: mNews
                                } catch (e: PresentationEntityException) {
                                    // If building the empty item fails, the empty cache is shown
                                    // instead.
                                    mNews
                                }
                                }

                                try {
                                    // build can throw PresentationEntityException, which becomes a
                                    // ContentNotAvailableException that wraps the cause.
                                    return@flatMap Observable.just(listOf(mNewsGroupBuilder.withItems(list).build()))
                                } catch (e: PresentationEntityException) {
                                    return@flatMap Observable.error<List<GroupedContentPresentationEntity>>(ContentNotAvailableException(e))
                                }
                            }
                    }
                } else {
                    return@flatMap Observable.error<List<GroupedContentPresentationEntity>>(NetworkDisconnectedException())
                }
            }
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.io())
            .subscribe({ newsContent ->
                mNewsLiveData.postValue(newsContent)
                // Called after each posted group, so repeated category emissions each finish a
                // load.
                onLoadFinished()
            }, {
                // Service, build and offline errors all reach the base handler and end this load's
                // subscription.
                handleError(it)
            })
        )
    }

    override fun getSelectedCategory(): Observable<CategoryEntity> {
        // A category set on this instance takes precedence over the stored favorite.
        return if (categoryEntity != null) {
            Observable.just(categoryEntity!!)
        } else
            getSelectedFavoriteCategoryUseCase.execute(CategoryTypeEntity.NEWS)
    }

    fun onContentClicked(clickedEntity: ContentPresentationEntity, clickAction: Completable) {

        // Clicks are ignored while loading; a null loading state counts as not loading.
        if (ValueHelper.nullToDefault(isLoading().value, false)) {
            log.w(TAG, "onContentClicked: Loading in progress")

        } else {
            log.d(TAG, "onContentClicked() called with: clickedEntity = [$clickedEntity]")
            // Only cached entries equal to the clicked one are marked; if none match, marking
            // completes at once and the feed is still rebuilt.
            compositeDisposable.add(fromIterable(mNews)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.io())
                .filter { it == clickedEntity }
                .flatMapCompletable { entity -> markEntityAsViewed(entity, clickAction) }
                .andThen(just(mNews))
                .flatMap { try
                    {
                        // Rebuilds the group from the whole cache once marking has completed.
                        Observable.just(listOf(mNewsGroupBuilder.withItems(mNews).build()))
                    } catch (e: PresentationEntityException) {
                        Observable.error<List<GroupedContentPresentationEntity>>(e)
                    }
                }
                .subscribe({ content ->
                    mNewsLiveData.postValue(content)
                    onLoadFinished()
                }, {
                    handleError(it)
                }))
        }
    }

    fun checkOpenedContent() {

        // Each cached item goes through updateOpenedStatus and the results are collected into a
        // list; flatMap does not guarantee that they keep mNews order.
        compositeDisposable.add(fromIterable(mNews)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.io())
            .flatMap { updateOpenedStatus(it) }
            .toList()
            .subscribe({ list ->
                try {
                    // An empty cache produces a group with no items.
                    mNewsLiveData.postValue(listOf(mNewsGroupBuilder.withItems(list ?: emptyList()).build()))
                } catch (e: Throwable) {
                    // Build errors are caught here because an exception thrown in the success
                    // callback would not reach the error callback below.
                    handleError(e)
                }
            },
                ::handleError
            ))
    }

    override fun fetch(): LiveData<List<GroupedContentPresentationEntity>> {
        // Always returns the same instance, so observers keep receiving later posts.
        return mNewsLiveData
    }

    fun fetchSelectedFavorite(): LiveData<FavoriteEntity?> {
        return mSelectedFavoriteLiveData
    }
}
