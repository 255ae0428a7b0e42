/*
 * Loads the local feed for one city and its selected favourite category, and exposes it as a
 * single grouped list through LiveData. In init, four trigger streams are combined, and each
 * emission resets state, resolves the category, fetches news or videos, stores the items in news,
 * and builds one group with the shared newsGroupBuilder. withCity must run before init or
 * getSelectedCategory, because both read city. Clicks and checkOpenedContent rebuild that same
 * group after updating viewed or opened state.
 */
package ca.zenvazo.news.view.main.local.content

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import ca.zenvazo.news.NewsApp
import ca.zenvazo.news.domain.categories.model.CategoryEntity
import ca.zenvazo.news.domain.categories.model.CategoryTypeEntity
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
import ca.zenvazo.news.view.presentation.model.content.ViewableContentPresentationEntity

import com.evtara.media.news.sdk.service.ConnectivityService
import com.evtara.media.news.sdk.usecase.OpenedContentUseCase

import io.reactivex.Completable
import io.reactivex.Observable

import javax.inject.Inject

class LocalNewsFeedViewModel @Inject constructor(
    schedulerProvider: SchedulerProvider,
    private val messageProvider: MessageProvider,
    private val connectivityService: ConnectivityService,
    private val mapper: FlavorPresentationEntityMapper,
    log: LogUtils,
    private val categoryService: CategoryService,
    private val openedContentUseCase: OpenedContentUseCase,
    private val newsFeedService: NewsFeedService
) : CategorizableBaseViewModel(schedulerProvider, messageProvider, mapper, log, connectivityService, openedContentUseCase) {

    /**
     * Reading this before withCity has set it throws UninitializedPropertyAccessException.
     */
    private lateinit var city: String

    private val newsLiveData: MutableLiveData<List<GroupedContentPresentationEntity>> = MutableLiveData()
    private val selectedFavoriteLiveData: MutableLiveData<CategoryEntity> = MutableLiveData()
    /**
     * This builder is shared by init, onContentClicked and checkOpenedContent. init sets the group
     * name and favourite, so later builds reuse them and only replace the items.
     */
    private val newsGroupBuilder : GroupedContentPresentationEntity.Builder = GroupedContentPresentationEntity.newBuilder()
    /**
     * Holds the items currently shown. resetValues clears it, init fills it, and onContentClicked
     * reads it, all on io scheduler threads.
     */
    private val news: MutableList<ContentPresentationEntity> = mutableListOf()

    fun onContentClicked(clickedEntity: ContentPresentationEntity, clickAction: Completable) {
        // Clicks are ignored while a load runs, and a null isLoading counts as not loading.
        if (ValueHelper.nullToDefault(isLoading.value, false)) {
            log.w(TAG, "onContentClicked: Loading in progress")
        } else {
            log.d(TAG, "onContentClicked() called with: clickedEntity = [" + clickedEntity + "]")
            // Only entries equal to the clicked entity are marked viewed. If none match, the
            // stream still completes and the group is rebuilt from news.
            compositeDisposable.add(
                Observable.fromIterable(news)
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.io())
                    .filter { it == clickedEntity }
                    .flatMapCompletable { markEntityAsViewed(it, clickAction) }
                    .andThen(Observable.just(news))
                    .flatMap {
                        try {
                            // The group is rebuilt from the whole news list, so the posted value
                            // always holds one group.
                            Observable.just(listOf(newsGroupBuilder.withItems(news).build()))
                        } catch (e: PresentationEntityException) {
                            Observable.error(e)
                        }
                    }
                    .subscribe({ items ->
                        newsLiveData.postValue(items)
                        // A failure when marking or building is reported through
                        // onLoadFinishedWithWarning rather than handleError.
                        onLoadFinished()
                    }, { onLoadFinishedWithWarning(it) })
            )
        }
    }

    /**
     * Does nothing until a feed has been posted. Otherwise it flattens the items of every posted
     * group, refreshes each one through updateOpenedStatus, and collects them back into a single
     * group.
     */
    fun checkOpenedContent() {
        newsLiveData.value?.let {
            compositeDisposable.add(
                Observable.fromIterable(it)
                    .subscribeOn(schedulerProvider.io())
                    .observeOn(schedulerProvider.io())
                    .flatMapIterable { items -> items.items }
                    .flatMap { item -> updateOpenedStatus(item) }
                    .toList()
                    .flatMapObservable {
                        try {
                            Observable.just(listOf(newsGroupBuilder.withItems(it).build()))
                        } catch (e: PresentationEntityException) {
                            // A builder failure is wrapped so that handleError receives
                            // ContentNotAvailableException.
                            Observable.error(ContentNotAvailableException(e))
                        }
                    }
                    .subscribe({ entities -> newsLiveData.postValue(entities) }, { handleError(it) })
            )
        }
    }

    override fun init(): CategorizableBaseViewModel {
        // combineLatest waits until each of the four sources has emitted once. After that, an
        // emission from any source triggers a full reload.
        compositeDisposable.add(
            Observable.combineLatest(
                categoryService.hasSelectedLocalNewsFavoriteUpdated(city),
                connectivityService.isConnected().toObservable(),
                authenticationStatusUpdated,
                mForceLoadSubject
            ) { hasUpdated, hasNetwork, authStatus, forceLoad ->
                log.i(
                    TAG,
                    "hasUpdated = [" + hasUpdated + "], hasNetwork = [" + hasNetwork
                        + "], authStatus = [" + authStatus + "], forceLoad = [" + forceLoad + "]"
                )
                // Only the connectivity flag goes downstream. The other three values serve as
                // triggers and are only logged.
                return@combineLatest hasNetwork
            }
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.io())
                .doOnNext { resetValues() }
                .switchMap { hasNetwork ->
                    getSelectedCategory()
                        .doOnNext { item ->
                            newsGroupBuilder
                                .withGroupName(city)
                                .withFavorite(item)
                                .withItems(emptyList())
                            // The favourite is published before its content is fetched, so
                            // observers learn the selection first.
                            selectedFavoriteLiveData.postValue(item)
                        }
                        .flatMap { item -> fetchData(hasNetwork, item, city) }
                        .defaultIfEmpty(emptyList())
                        .onErrorReturnItem(emptyList())
                        .flatMap { items ->
                            try {
                                // An empty feed is replaced by a single "content not available" placeholder
                                return@flatMap Observable.just<List<ContentPresentationEntity>>(
                                    if (items.isEmpty()) {
                                        // blockingGet holds the io thread until the message is
                                        // available.
                                        listOf(mapper.Content.empty(messageProvider.getMessage(ContentNotAvailableException()).blockingGet()))
                                    } else items
                                )
                            } catch (e: PresentationEntityException) {
                                // If the placeholder cannot be built, the empty list passes
                                // through unchanged.
                                return@flatMap Observable.just<List<ContentPresentationEntity>>(items)
                            }
                        }
                        .doOnNext { items ->
                            news.addAll(items)
                        }
                        .flatMap { items ->
                            try {
                                // For example, three fetched items give a one-element list: a
                                // group with the city name, the favourite and those three items.
                                return@flatMap Observable.just(
                                    listOf(
                                        newsGroupBuilder.withItems(items).build()
                                    )
                                )
                            } catch (e: PresentationEntityException) {
                                // Only a failure to build the group reaches handleError, because
                                // fetch errors were already turned into empty lists.
                                return@flatMap Observable.error(ContentNotAvailableException(e))
                            }
                        }
                }
                .subscribe({ entities ->
                    onLoadFinished()
                    // onLoadFinished is called before the feed is posted.
                    newsLiveData.postValue(entities)
                }, { handleError(it) })
        )
        // Returns itself so init can be chained after withCity.
        return this
    }

    /**
     * Must precede init, since the trigger stream and the category lookup both use this value.
     */
    fun withCity(city: String): CategorizableBaseViewModel {
        this.city = city
        return this
    }

    /**
     * Runs on every trigger. It marks loading, clears news, and blanks the builder's name and
     * items while keeping its favourite. It also posts null so observers see that no favourite is
     * selected.
     */
    private fun resetValues() {
        onLoadStarted()
        news.clear()
        newsGroupBuilder.withGroupName("").withItems(emptyList())
        selectedFavoriteLiveData.postValue(null)
    }

    /**
     * Chooses the source by the category type: NEWS goes to getLocalNews, and every other type
     * goes to getLocalVideos. Either publisher is converted to an Observable. Without a network it
     * fails immediately with NetworkDisconnectedException.
     */
    private fun fetchData(
        hasNetwork: Boolean,
        selectedFavorite: CategoryEntity,
        city: String
    ): Observable<List<ViewableContentPresentationEntity>> {
        // The authentication state is read from the global service locator each time data is
        // fetched.
        val isAuthenticated = NewsApp.instance.serviceLocator.authenticationUseCase.isAuthenticated()
        return when {
            hasNetwork -> {
                when (selectedFavorite.type) {
                    CategoryTypeEntity.NEWS -> Observable.fromPublisher<List<ViewableContentPresentationEntity>>(
                        newsFeedService.getLocalNews(
                            city,
                            selectedFavorite.name,
                            isAuthenticated
                        )
                    )
                    else -> Observable.fromPublisher<List<ViewableContentPresentationEntity>>(
                        newsFeedService.getLocalVideos(
                            city,
                            selectedFavorite.name,
                            isAuthenticated
                        )
                    )
                }
            }
            else -> Observable.error(NetworkDisconnectedException())
        }
    }

    /**
     * Uses the categoryEntity already held, if any. Otherwise it asks categoryService for the
     * saved favourite of the current city.
     */
    override fun getSelectedCategory(): Observable<CategoryEntity> {
        return when {
            categoryEntity == null -> categoryService.getSelectedLocalNewsFavorite(city)
            else -> Observable.just(categoryEntity)
        }
    }

    /**
     * Emits null after each reset, then the resolved favourite.
     */
    fun fetchSelectedFavorite(): LiveData<CategoryEntity> {
        return selectedFavoriteLiveData
    }

    /**
     * Each load posts a list holding one group.
     */
    override fun fetch(): LiveData<List<GroupedContentPresentationEntity>> {
        return newsLiveData
    }
}
