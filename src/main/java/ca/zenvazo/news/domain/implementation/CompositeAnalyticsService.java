package ca.zenvazo.news.domain.implementation;

import ca.zenvazo.news.domain.service.AnalyticsService;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * This provides an implementation of the interface AnalyticsService, so has the exact same API
 * but uses composition to wrap over a list of AnalyticsService items implementations. Consumers on
 * this layer are not aware of the details behind the implementations but also do not need to care: this
 * class will dispatch calls to every service and merge their results; errors from a single service are dropped.
 * */
public class CompositeAnalyticsService implements AnalyticsService {
    /**
     * Filled once, in the constructor, in the order the services were passed. bind visits them in
     * that order.
     */
    private final List<AnalyticsService> mAnalyticsServices = new ArrayList<>();

    /**
     * Passing no services is allowed. Then bind does nothing and every track stream completes with
     * no items.
     */
    public CompositeAnalyticsService(final AnalyticsService... analyticsServices) {
        mAnalyticsServices.addAll(Arrays.asList(analyticsServices));
    }

    @Override
    public void bind(boolean seenIntro, boolean locationEnabled) {
        // An exception from one service stops this loop, so services after it are not bound.
        for (AnalyticsService service : mAnalyticsServices) {
            service.bind(seenIntro, locationEnabled);
        }
    }

    @Override
    public Observable<? extends Serializable> trackCustom(Function<Custom, ? extends Serializable> function) {
        // flatMap subscribes to every service at once, so results interleave rather than arrive in
        // service order. The per-service onErrorResumeNext keeps one failing service from
        // cancelling the others.
        return Observable.fromIterable(mAnalyticsServices)
                .flatMap(analyticsService -> analyticsService.trackCustom(function)
                            .onErrorResumeNext(Observable.empty()));
    }

    @Override
    public Observable<? extends Serializable> trackAmp(Function<Amp, ? extends Serializable> function) {
        return Observable.fromIterable(mAnalyticsServices)
                .flatMap(analyticsService -> analyticsService.trackAmp(function)
                        .onErrorResumeNext(Observable.empty()));
    }

    @Override
    public Observable<? extends Serializable> trackLifecycle(Function<Lifecycle, ? extends Serializable> function) {
        return Observable.fromIterable(mAnalyticsServices)
                .flatMap(analyticsService -> analyticsService.trackLifecycle(function)
                        .onErrorResumeNext(Observable.empty()));
    }

    @Override
    public Observable<? extends Serializable> trackScreen(Function<Screen, ? extends Serializable> function) {
        return Observable.fromIterable(mAnalyticsServices)
                .flatMap(analyticsService -> analyticsService.trackScreen(function)
                        .onErrorResumeNext(Observable.empty()));
    }

    @Override
    public Observable<? extends Serializable> trackAction(Function<Action, ? extends Serializable> function) {
        return Observable.fromIterable(mAnalyticsServices)
                .flatMap(analyticsService -> analyticsService.trackAction(function)
                        .onErrorResumeNext(Observable.empty()));
    }

    @Override
    public Observable<? extends Serializable> trackHeartbeat(Function<Heartbeat, ? extends Serializable> function) {
        return Observable.fromIterable(mAnalyticsServices)
                .flatMap(analyticsService -> analyticsService.trackHeartbeat(function)
                        .onErrorResumeNext(Observable.empty()));
    }
}
