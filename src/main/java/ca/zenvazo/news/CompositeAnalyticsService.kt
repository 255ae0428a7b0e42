/*
 * Fans each analytics call out to a fixed list of wrapped services, so that callers see a single
 * AnalyticsService and CommonAnalyticsProvider. The services are stored in constructor order, and
 * the plain methods call them in that order. The track methods that take a call function build an
 * Observable over the list, flatMap each service's own stream and merge the results. They turn a
 * failing service's error into completion, so the other services still emit. Common page views go
 * through trackScreen, while interaction names go straight to NewRelic instead of to the wrapped
 * services.
 */
package ca.zenvazo.news

import ca.zenvazo.news.service.analytics.AnalyticsService
import ca.zenvazo.news.service.analytics.WelredorAnalyticsService

import com.evtara.media.news.sdk.model.capiconfiguration.CapiConfiguration
import com.evtara.media.news.sdk.provider.FavouriteType
import com.evtara.media.news.sdk.service.SearchAction
import com.evtara.media.news.sdk.usecase.CommonAnalyticsProvider
import com.evtara.media.um.model.Token
import com.newrelic.agent.android.NewRelic

import io.reactivex.Observable
import io.reactivex.functions.Function

import java.io.Serializable

class CompositeAnalyticsService(vararg services: AnalyticsService) : AnalyticsService, CommonAnalyticsProvider {
    override fun onCommonEvent(
        pageSection: String,
        eventName: String,
        attributes: Map<String, Any>
    ) {
        // Common events are not forwarded to the wrapped services.
    }

    /**
     * Set once at construction. When no services are passed, every loop does nothing and every
     * track Observable completes without emitting.
     */
    private val mAnalyticsServices: List<AnalyticsService>

    init {
        mAnalyticsServices = listOf(*services)
    }

    override fun initialize(configuration: CapiConfiguration) {
        // These plain loops call the services in list order, so an exception thrown by one service
        // means the services after it are not called for that event.
        for (service in mAnalyticsServices) {
            service.initialize(configuration)
        }
    }

    override fun bind(isDeepLink: Boolean, isPush: Boolean) {
        for (service in mAnalyticsServices) {
            service.bind(isDeepLink, isPush)
        }
    }

    override fun trackCustom(call: Function<AnalyticsService.Custom, out Serializable>): Observable<out Serializable> {
        // Every service receives the same call function. flatMap subscribes to each service's
        // stream and merges them, so values from different services may interleave.
        // onErrorResumeNext(Observable.empty()) turns a service's error into completion, so one
        // failing service neither cancels the others nor reaches the subscriber.
        return Observable.fromIterable(mAnalyticsServices)
            .flatMap { service -> service.trackCustom(call).onErrorResumeNext(Observable.empty()) }
    }

    override fun trackAmp(call: Function<AnalyticsService.Amp, out Serializable>): Observable<out Serializable> {
        return Observable.fromIterable(mAnalyticsServices)
            .flatMap { service -> service.trackAmp(call).onErrorResumeNext(Observable.empty()) }
    }

    override fun trackLifecycle(): Observable<AnalyticsService.Lifecycle> {
        return Observable.fromIterable(mAnalyticsServices)
            .flatMap { analyticsService: AnalyticsService -> analyticsService.trackLifecycle() }
    }

    override fun trackScreen(call: Function<AnalyticsService.Screen, out Serializable>): Observable<out Serializable> {
        return Observable.fromIterable(mAnalyticsServices)
            .flatMap { service -> service.trackScreen(call).onErrorResumeNext(Observable.empty()) }
    }

    override fun trackAction(call: Function<AnalyticsService.Action, out Serializable>): Observable<out Serializable> {
        return Observable.fromIterable(mAnalyticsServices)
            .flatMap { service -> service.trackAction(call).onErrorResumeNext(Observable.empty()) }
    }

    override fun trackHeartbeat(call: Function<AnalyticsService.Heartbeat, out Serializable>): Observable<out Serializable> {
        return Observable.fromIterable(mAnalyticsServices)
            .flatMap { service -> service.trackHeartbeat(call).onErrorResumeNext(Observable.empty()) }
    }

    override fun onCommonPageViewed(pageSection: String, pageType: String?, pageTitleParts: List<String>, attributes: Map<String, Any>) {
        // The returned Observable is subscribed at once with no handlers, and its values are
        // discarded; trackScreen has already turned per-service errors into completion.
        trackScreen { screen: AnalyticsService.Screen -> screen.trackCommonScreen(pageSection, pageType, pageTitleParts, attributes) }.subscribe()
    }

    override fun setCommonPageInteractionName(currentPageName: String) {
        // Only NewRelic receives the page name; none of the wrapped services are called here.
        NewRelic.setInteractionName(currentPageName)
    }

    override fun onGenericAttributesChanged(attributes: Map<String, Any>) {
        for (service in mAnalyticsServices) {
            service.updateGenericAttributes(attributes)
        }
    }

    override fun onAuthenticationTokenChanged(token: Token) {
        for (service in mAnalyticsServices) {
            // A token change reaches each service as onAuthenticationChanged, in list order.
            service.onAuthenticationChanged(token)
        }
    }

    override fun onUserSignInSuccess(token: Token) {
        for (service in mAnalyticsServices) {
            service.onUserSignInSuccess(token)
        }
    }

    override fun trackFavourite(contentId: String, type: FavouriteType, isSelected: Boolean) {
        for (service in mAnalyticsServices) {
            service.trackFavourite(contentId, type, isSelected)
        }
    }

    override fun trackSearch(action: SearchAction) {
        for (service in mAnalyticsServices) {
            service.trackSearch(action)
        }
    }

    val welredorService: WelredorAnalyticsService?
        get() {
            // Returns the first Welredor service in list order, or null when none was passed.
            for (service in mAnalyticsServices) {
                if (service is WelredorAnalyticsService) return service
            }
            return null
        }
}
