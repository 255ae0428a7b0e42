/*
 * Declares an analytics facade. bind takes the opt-in and debug-id flags. Each track method takes
 * a function that receives one tracker interface (action, AMP, custom, heartbeat, lifecycle or
 * screen) and produces a Serializable value. The method's Observable is typed to that value. The
 * nested interfaces list the calls each tracker offers, and every one except getTrackableUrl
 * returns Boolean.
 */
package ca.zenvazo.news.domain.service;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.io.Serializable;

public interface AnalyticsService {

    void bind(boolean optedIn, boolean useDebugId);

    /**
     * The caller decides which tracker calls to make inside the function. The wildcard result type
     * lets each caller return its own Serializable type.
     */
    Observable<? extends Serializable> trackAction(Function<Action, ? extends Serializable> next);

    Observable<? extends Serializable> trackAmp(Function<Amp, ? extends Serializable> next);

    Observable<? extends Serializable> trackCustom(Function<Custom, ? extends Serializable> next);

    Observable<? extends Serializable> trackHeartbeat(Function<Heartbeat, ? extends Serializable> next);

    Observable<? extends Serializable> trackLifecycle(Function<Lifecycle, ? extends Serializable> next);

    Observable<? extends Serializable> trackScreen(Function<Screen, ? extends Serializable> next);

    interface Action {
        Boolean gallery(String storyPageName, String append);
    }

    interface Amp {
        Boolean track(String key, String value);
    }

    interface Custom {
        /**
         * Custom and Heartbeat take open Serializable varargs, so the meaning of each argument is
         * defined by the implementation, not by these signatures.
         */
        Boolean track(Serializable... args);
    }

    interface Heartbeat {
        Boolean interacted(Serializable... args);

        Boolean pause(Serializable... args);

        Boolean start(Serializable... args);

        Boolean stop(Serializable... args);
    }

    interface Lifecycle {
        Boolean pause();

        Boolean resume();
    }

    interface Screen {
        /**
         * The only Screen member that returns a String rather than a Boolean. It takes a URL
         * string and returns a string.
         */
        String getTrackableUrl(String url);

        Boolean homeHappeningNow();

        Boolean homeMostPopular();

        Boolean homeMyFeed();

        Boolean homeMyFeedCustomize();

        Boolean homeNews();

        Boolean homeVideos();

        Boolean live();

        Boolean marketCall();

        Boolean moreAbout();

        Boolean moreFeedback();

        Boolean morePreferences();

        Boolean onboardingSelectLocalCities();

        Boolean onboardingSelectMyFeedFavorites();

        Boolean selectNewsSections();

        Boolean showDetails(String showName);

        Boolean shows();

        Boolean traffic();

        Boolean weather(String city);
    }
}
