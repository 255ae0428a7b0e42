/*
 * Reports app-rating prompt counters and thresholds from the app rating manager singleton,
 * together with the seconds since the last request, which it reads from a private preference file.
 * It also resets the manager's counters on demand.
 */
package ca.zenvazo.news.repository.impl

import android.content.Context
import android.content.SharedPreferences
import ca.zenvazo.apprating.library.AppRatingManager
import com.evtara.media.news.sdk.service.AppRatingRepository

class AndroidAppRatingRepository(context: Context) : AppRatingRepository {
    /**
     * Private preference file named appRating; getData only reads the lastRequest timestamp from
     * it.
     */
    private val sharedPreferences = context.getSharedPreferences("appRating", Context.MODE_PRIVATE)
    private val appRatingManager
        get() = AppRatingManager.getInstance()

    override fun getData(): AppRatingRepository.Data {
        // A missing or zero timestamp gives 0 seconds; otherwise, for example, a request made
        // 90,500 ms ago gives 90 seconds, because integer division truncates.
        val lastRequest = sharedPreferences.getLong("lastRequest", 0L)
        val secondsSinceLastRequest = if (lastRequest == 0L) {
            0L
        } else {
            (System.currentTimeMillis() - lastRequest) / 1000
        }

        return AppRatingRepository.Data(
            appRatingManager.appLaunchCount,
            appRatingManager.minAppLaunchCount,
            appRatingManager.eventCount,
            appRatingManager.minEventCount,
            secondsSinceLastRequest,
            appRatingManager.minElapsedTimeSeconds,
        )
    }

    override fun reset() {
        appRatingManager.resetEventCount()
        appRatingManager.resetAppRatingState()
        appRatingManager.resetAppLaunchCount()
        appRatingManager.resetLastRateAppRequest()
    }

    companion object
}
