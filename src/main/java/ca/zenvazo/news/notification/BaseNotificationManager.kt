/*
 * Watches the section store, the local-notification store and the global notification flag, and
 * hands the combined notification setup to the subclass. Subclasses must call initialize for
 * anything to happen.
 */
package ca.zenvazo.news.notification

import ca.zenvazo.news.storage.LocalSectionStorage

import com.evtara.media.news.sdk.model.favorites.CityFavorite
import com.evtara.media.news.sdk.storage.favorites.LocalNotificationsLocalStorage
import com.evtara.media.news.sdk.usecase.StorageUseCase
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.onErrorReturn

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

import kotlinx.coroutines.reactive.asPublisher

abstract class BaseNotificationManager(
    private val localSectionStorage: LocalSectionStorage,
    private val localNotificationsLocalStorage: LocalNotificationsLocalStorage,
    private val storageUseCase: StorageUseCase
) {

    private val compositeDisposable = CompositeDisposable()

    open fun initialize() {
        // combineLatest emits nothing until all three sources have emitted once, and the
        // local-notification source only passes true values; after that, any update re-emits the
        // current enabled flag.
        compositeDisposable.add(
            Observable.combineLatest(
                localSectionStorage.hasUpdated(),
                Observable.fromPublisher(localNotificationsLocalStorage.hasUpdated.filter { it }),
                Observable.fromPublisher(storageUseCase.notificationEnabledFlow().asPublisher())
            ) { _, _, notificationEnabled -> notificationEnabled }
                .switchMap { notificationEnabled ->
                    Observable.combineLatest(
                        localSectionStorage.personalNotificationsEnabled(),
                        selectedLocalNotifications()
                    ) { personalNotificationEnable, selectedSections ->
                        Triple(notificationEnabled, personalNotificationEnable, selectedSections)
                    }
                }
                .subscribe { onNotificationConfigurationChanged(it) })
    }

    abstract fun onNotificationConfigurationChanged(setupData: Triple<Boolean, Boolean, List<CityFavorite>>)

    private fun selectedLocalNotifications(): Observable<List<CityFavorite>> {
        // A failed read becomes an empty list, so a storage error yields a setup with no selected
        // sections instead of ending the stream.
        return Observable.fromPublisher(localNotificationsLocalStorage.read().onErrorReturn { emptyList() })
    }
}
