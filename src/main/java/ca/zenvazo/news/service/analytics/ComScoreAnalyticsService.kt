package ca.zenvazo.news.service.analytics

import android.app.Activity
import android.content.Context
import ca.zenvazo.news.R
import com.comscore.Analytics
import com.comscore.PublisherConfiguration
import com.evtara.media.news.sdk.model.capiconfiguration.CapiConfiguration
import io.reactivex.Observable
import io.reactivex.functions.Function
import java.io.Serializable

/**
 * comScore's app measurement: it starts with the app's publisher id and counts the time the app
 * spends in the foreground through the lifecycle tracker. Screens, actions and heartbeats are not
 * sent to it.
 */
class ComScoreAnalyticsService(private val context: Context) : AnalyticsService {

    override fun bind(isDeepLink: Boolean, isPush: Boolean) {
        // Not required
    }

    override fun initialize(configuration: CapiConfiguration) {
        Analytics.getConfiguration().addClient(
            PublisherConfiguration.Builder()
                .publisherId(context.getString(R.string.comscore_publisher_id))
                .build()
        )
        Analytics.start(context.applicationContext)
    }

    override fun trackLifecycle(): Observable<AnalyticsService.Lifecycle> =
        Observable.just(object : AnalyticsService.Lifecycle {
            override fun resume(activity: Activity) = Analytics.notifyEnterForeground()
            override fun pause(activity: Activity) = Analytics.notifyExitForeground()
        })

    override fun trackCustom(call: Function<AnalyticsService.Custom, out Serializable>): Observable<out Serializable> = Observable.empty<Serializable>()
    override fun trackAmp(call: Function<AnalyticsService.Amp, out Serializable>): Observable<out Serializable> = Observable.empty<Serializable>()
    override fun trackScreen(call: Function<AnalyticsService.Screen, out Serializable>): Observable<out Serializable> = Observable.empty<Serializable>()
    override fun trackAction(call: Function<AnalyticsService.Action, out Serializable>): Observable<out Serializable> = Observable.empty<Serializable>()
    override fun trackHeartbeat(call: Function<AnalyticsService.Heartbeat, out Serializable>): Observable<out Serializable> = Observable.empty<Serializable>()
}
