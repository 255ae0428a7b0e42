package ca.zenvazo.news.service.analytics

import android.content.Context
import ca.zenvazo.news.R
import ca.zenvazo.news.domain.util.LogUtils
import com.evtara.media.news.sdk.model.capiconfiguration.CapiConfiguration
import com.newrelic.agent.android.NewRelic
import io.reactivex.Observable
import io.reactivex.functions.Function
import java.io.Serializable

/**
 * New Relic's monitoring: the agent starts with the app's token, and each tracked screen names the
 * current interaction by its page path.
 */
class NewRelicAnalyticsService(private val context: Context, private val log: LogUtils) : AnalyticsService {

    companion object {
        private val TAG = NewRelicAnalyticsService::class.java.simpleName
    }

    override fun bind(isDeepLink: Boolean, isPush: Boolean) {
        // Not required
    }

    override fun initialize(configuration: CapiConfiguration) {
        log.d(TAG, "initialize() starting the agent")
        NewRelic.withApplicationToken(context.getString(R.string.new_relic_application_token))
            .start(context.applicationContext)
    }

    override fun trackScreen(call: Function<AnalyticsService.Screen, out Serializable>): Observable<out Serializable> =
        Observable.just(call.apply(NewRelicScreen()))

    inner class NewRelicScreen : CommonScreen(emptyMap()) {
        override fun track(vararg pageData: String): Boolean {
            NewRelic.setInteractionName(pageData.joinToString(":"))
            return true
        }
    }

    override fun trackCustom(call: Function<AnalyticsService.Custom, out Serializable>): Observable<out Serializable> = Observable.empty<Serializable>()
    override fun trackAmp(call: Function<AnalyticsService.Amp, out Serializable>): Observable<out Serializable> = Observable.empty<Serializable>()
    override fun trackLifecycle(): Observable<AnalyticsService.Lifecycle> = Observable.empty()
    override fun trackAction(call: Function<AnalyticsService.Action, out Serializable>): Observable<out Serializable> = Observable.empty<Serializable>()
    override fun trackHeartbeat(call: Function<AnalyticsService.Heartbeat, out Serializable>): Observable<out Serializable> = Observable.empty<Serializable>()
}
