/*
 * Connects the Braze SDK to the app's shared notification manager base. initialize installs Braze
 * logging, activity lifecycle tracking, deep-link handling and a custom notification factory, and
 * only then runs the base class setup. When the base class reports a configuration change, the
 * enabled flag is copied to the current Braze user's push subscription.
 */
package ca.zenvazo.news.notification.braze

import android.app.Application
import android.util.Log
import ca.zenvazo.news.notification.BaseNotificationManager
import ca.zenvazo.news.storage.LocalSectionStorage
import com.evtara.media.news.sdk.model.favorites.CityFavorite
import com.evtara.media.news.sdk.storage.favorites.LocalNotificationsLocalStorage
import com.evtara.media.news.sdk.usecase.StorageUseCase
import com.braze.Braze
import com.braze.BrazeActivityLifecycleCallbackListener
import com.braze.enums.NotificationSubscriptionType
import com.braze.support.BrazeLogger
import com.braze.ui.BrazeDeeplinkHandler

class BrazeManager(
    private val application: Application,
    localSectionStorage: LocalSectionStorage,
    localNotificationsLocalStorage: LocalNotificationsLocalStorage,
    storageUseCase: StorageUseCase
) : BaseNotificationManager(localSectionStorage, localNotificationsLocalStorage, storageUseCase) {

  /**
   * Looked up on each use instead of being kept in a field.
   */
  private fun getBraze() = Braze.getInstance(application)

  override fun initialize() {
    // Only error-level SDK messages reach logcat.
    BrazeLogger.logLevel = Log.ERROR
    application.registerActivityLifecycleCallbacks(BrazeActivityLifecycleCallbackListener())
    BrazeDeeplinkHandler.setBrazeDeeplinkHandler(BrazeCustomNavigator())
    Braze.customBrazeNotificationFactory = BrazeNotificationFactory()
    // Runs last, so the Braze hooks are already in place when the base class initializes.
    super.initialize()
  }

  override fun onNotificationConfigurationChanged(triple: Triple<Boolean, Boolean, List<CityFavorite>>) {
    // Only the enabled flag is used; the second flag and the city list play no part here.
    val (isEnabled, _, _) = triple
    // With no current Braze user nothing is sent. For example, true gives OPTED_IN and false gives
    // UNSUBSCRIBED.
    getBraze().currentUser?.setPushNotificationSubscriptionType(
      if (isEnabled) {
        NotificationSubscriptionType.OPTED_IN
      } else {
        NotificationSubscriptionType.UNSUBSCRIBED
      })
  }

  companion object
}
