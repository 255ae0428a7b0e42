/*
 * Loads the home screen's tab items once, when the view model is built, and exposes them as
 * LiveData for the view to observe. The stream is subscribed on and delivered to the IO scheduler,
 * so results are posted rather than set. An empty stream yields an empty list, and errors go to
 * the base class's fatal-error handling.
 */
package ca.zenvazo.news.view.main.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import ca.zenvazo.news.domain.provider.MessageProvider
import ca.zenvazo.news.domain.provider.SchedulerProvider
import ca.zenvazo.news.domain.util.LogUtils
import ca.zenvazo.news.usecase.GetHomeTabItemsUseCase
import ca.zenvazo.news.view.base.BaseViewModel
import ca.zenvazo.news.view.presentation.FlavorPresentationEntityMapper

import com.evtara.media.news.sdk.model.configuration.TabItem
import com.evtara.media.news.sdk.service.ConnectivityService

import javax.inject.Inject

class HomeViewModel @Inject constructor(
    schedulerProvider: SchedulerProvider,
    messageProvider: MessageProvider,
    mapper: FlavorPresentationEntityMapper,
    log: LogUtils,
    homeTabsUseCase: GetHomeTabItemsUseCase,
    connectivityService: ConnectivityService
) : BaseViewModel(schedulerProvider, messageProvider, mapper, log, connectivityService) {

    private val mHomeTabsLiveData = MutableLiveData<List<TabItem>>()

    init {
        // This runs in the constructor, so loading starts before any observer attaches, and
        // LiveData keeps the last posted list for observers that arrive later.
        compositeDisposable.add(
            homeTabsUseCase.execute()
                .subscribeOn(this.schedulerProvider.io())
                .observeOn(this.schedulerProvider.io())
                .defaultIfEmpty(ArrayList())
                .subscribe(mHomeTabsLiveData::postValue,
                    { throwable -> onLoadFinishedWithFatalError(throwable) })
        )
    }

    fun onHandleDeeplinkError(throwable: Throwable) {
        onLoadFinishedWithWarning(throwable)
    }

    // Fetch home tab items
    fun fetchHomeTabs(): LiveData<List<TabItem>> {
        // This returns the same LiveData on every call and starts no new request.
        return mHomeTabsLiveData
    }
}
