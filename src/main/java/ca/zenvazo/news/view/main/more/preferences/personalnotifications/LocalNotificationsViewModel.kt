/*
 * Backs a settings screen where the user turns personal notifications on or off and picks which
 * local sections (cities) send them. On creation it posts the current on/off flag and merges the
 * available local sections with the saved selections and the connectivity state into a checked
 * list for the screen. That merge also fills a map keyed by city, which city taps then change in
 * place. Each tap saves the whole selected set again and reports the change to analytics.
 */
package ca.zenvazo.news.view.main.more.preferences.personalnotifications

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import ca.zenvazo.news.domain.exception.NetworkDisconnectedException
import ca.zenvazo.news.domain.provider.MessageProvider
import ca.zenvazo.news.domain.provider.SchedulerProvider
import ca.zenvazo.news.domain.util.LogUtils
import ca.zenvazo.news.extension.toObservable
import ca.zenvazo.news.service.analytics.AnalyticsService
import ca.zenvazo.news.usecase.GetLocalSectionsUseCase
import ca.zenvazo.news.usecase.IsPersonalNotificationsEnabledUseCase
import ca.zenvazo.news.usecase.UpdateLocalNotificationsValueUseCase
import ca.zenvazo.news.view.base.BaseViewModel
import ca.zenvazo.news.view.presentation.FlavorPresentationEntityMapper
import ca.zenvazo.news.view.presentation.model.personalnotifications.CitySelectionPresentationEntity
import com.evtara.media.news.sdk.model.favorites.CityFavorite
import com.evtara.media.news.sdk.provider.FavouriteType
import com.evtara.media.news.sdk.service.ConnectivityService
import com.evtara.media.news.sdk.usecase.LocalNotificationsUseCase
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.functions.Function3
import javax.inject.Inject

class LocalNotificationsViewModel @Inject constructor(
        schedulerProvider: SchedulerProvider,
        messageProvider: MessageProvider,
        mapper: FlavorPresentationEntityMapper,
        logUtils: LogUtils,
        connectivityService: ConnectivityService,
        getLocalSectionsUseCase: GetLocalSectionsUseCase,
        private val localNotificationsUseCase: LocalNotificationsUseCase,
        isPersonalNotificationsEnabledUseCase: IsPersonalNotificationsEnabledUseCase,
        private val updateLocalNotificationsValueUseCase: UpdateLocalNotificationsValueUseCase,
        private val analyticsService: AnalyticsService
) : BaseViewModel(schedulerProvider, messageProvider, mapper, logUtils, connectivityService) {

    /**
     * Shared between the load in init and onCityClicked, keyed by city, so a later load replaces
     * the entry for the same city and the save reads whatever selection flags are current.
     */
    private val cities: MutableMap<String, CitySelectionPresentationEntity> = mutableMapOf()
    private val citiesLiveData: MutableLiveData<List<CitySelectionPresentationEntity>> = MutableLiveData()
    private val personalNotificationsLiveData: MutableLiveData<Boolean> = MutableLiveData()

    init {
        onLoadStarted()
        compositeDisposable.add(isPersonalNotificationsEnabledUseCase.execute().subscribe {
            personalNotificationsLiveData.postValue(it)
        })

        // combineLatest runs the mapping again whenever the saved selection or connectivity emits,
        // using the latest value of each source, so the list and the map follow outside changes.
        compositeDisposable.add(Observable.combineLatest(getLocalSectionsUseCase.execute().toList().toObservable(),
                Observable.fromPublisher(localNotificationsUseCase.getSelected()), connectivityService.isConnected().toObservable(),
                Function3<List<CityFavorite>, List<CityFavorite>, Boolean, Unit> { localCities, selectedCities, hasNetwork ->

                    val mappedCities = localCities.map {
                        // A local city is checked when any selected favourite has the same city
                        // value; with local [A, B] and selected [B], A maps to unchecked and B to
                        // checked.
                        val checked = selectedCities.firstOrNull { selectedCity -> selectedCity.city == it.city }?.let {
                            true
                        } ?: false
                        mapper.Content.from(it, checked).also { presentationEntity -> cities[it.city] = presentationEntity }
                    }
                    // When offline, the mapped list is still stored in the map but not posted, and
                    // the load ends with a disconnection error.
                    if(hasNetwork){
                        onLoadFinished()
                        citiesLiveData.postValue(mappedCities)
                    } else {
                        onLoadFinishedWithError(NetworkDisconnectedException())
                    }
                }).subscribe({}, { onLoadFinishedWithError(it) }))
    }

    /**
     * Posts the new flag only after the update completes; a failed update goes to the error path
     * and leaves the posted flag unchanged.
     */
    fun enablePersonalNotifications(enable: Boolean) {
        compositeDisposable.add(updateLocalNotificationsValueUseCase.execute(enable)
                .observeOn(schedulerProvider.io())
                .subscribeOn(schedulerProvider.io())
                .subscribe({
                    personalNotificationsLiveData.postValue(enable)
                    loadContent()
                }, { onLoadFinishedWithError(it) }))
    }
    /**
     * Emits true once the selected entities are saved as one list; a save error is turned into
     * false, so this never errors.
     */
    private fun saveSelectedCities() = Observable.fromIterable(cities.values.toList())
            .filter { it.selected }
            .map { it.localSectionEntity }
            .toList()
            .flatMapCompletable { Completable.fromPublisher(localNotificationsUseCase.saveSelected(it)) }
            .toSingleDefault(true)
            .onErrorReturnItem(false)

    fun onCityClicked(citySelectionPresentationEntity: CitySelectionPresentationEntity, selected: Boolean) {
        // A city not yet in the map is not changed here, but the save and the analytics call still
        // run.
        cities[citySelectionPresentationEntity.city]?.selected = selected
        // The true or false result is not used, so a failed save is not reported.
        compositeDisposable.add(saveSelectedCities().observeOn(schedulerProvider.io()).subscribeOn(schedulerProvider.io())
            .subscribe())
        analyticsService.trackFavourite(cities[citySelectionPresentationEntity.city]?.city ?: "", FavouriteType.LOCAL_NOTIFICATION, selected)
    }

    fun fetchCities(): LiveData<List<CitySelectionPresentationEntity>> = citiesLiveData

    fun fetchPersonalNotifications(): LiveData<Boolean> = personalNotificationsLiveData

}
