/*
 * Connects the app rating prompt library to the app's remote configuration. The constructor
 * creates the manager and forwards the activity's start and stop events to it. Each public method
 * goes through call, which fetches the config and applies its launch, event and elapsed-time
 * thresholds and its enabled flag to the manager. Only then does it run the requested action, so
 * every action sees the latest config.
 */
package ca.zenvazo.news.util;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import ca.zenvazo.apprating.library.AppRatingManager;
import ca.zenvazo.cp24.R;
import ca.zenvazo.news.domain.configuration.repository.ConfigRepository;
import ca.zenvazo.news.domain.util.AppRatingUtils;
import ca.zenvazo.news.domain.util.LogUtils;

import io.reactivex.Completable;
import io.reactivex.functions.Action;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class AppRatingUtilsImpl implements AppRatingUtils {

    private final static String TAG = AppRatingUtilsImpl.class.getSimpleName();
    private final AppCompatActivity mActivity;
    private final AppRatingManager mAppRatingManager;
    private final ConfigRepository mConfigRepository;
    private final LogUtils mLog;

    /**
     * Guards onAppStarted so the launch count is incremented at most once per instance.
     */
    private final AtomicBoolean mIsStarted = new AtomicBoolean(false);

    public AppRatingUtilsImpl(final AppCompatActivity activity, ConfigRepository configRepository, LogUtils log) {
        mActivity = activity;
        mAppRatingManager = AppRatingManager.init(activity.getApplicationContext());
        mAppRatingManager.setButtonColor(R.color.colorBrand);
        mConfigRepository = configRepository;
        mLog = log;

        activity.getLifecycle().addObserver(new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_START)
            public void onStart() {
                mAppRatingManager.activityStarted();
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
            public void onStop() {
                mAppRatingManager.activityStopped();
            }
        });
    }

    /**
     * Nothing runs until the returned Completable is subscribed. If getConfig fails, the action is
     * skipped and the error is passed on, because doOnComplete fires only on success.
     */
    private Completable call(Action action) {
        return mConfigRepository.getConfig()
                .flatMapCompletable(configEntity -> Completable.fromAction(() -> {
                    mAppRatingManager.setMinAppLaunchCount(configEntity.getMinNumberOfAppLaunches());
                    mAppRatingManager.setMinEventCount(configEntity.getMinNumberOfTriggerEvents());
                    // The library takes seconds, so a five-minute minimum becomes 300.
                    mAppRatingManager.setMinElapsedTimeSeconds(configEntity.getMinElapseTime().getValue(TimeUnit.SECONDS));
                    // The config stores a disable flag, so the manager's enabled state is its
                    // inverse.
                    mAppRatingManager.setEnabled(!configEntity.isDisablePrompt());
                    mAppRatingManager.setResetOnBackground(true);
                }))
                .doOnComplete(action);
    }

    @Override
    public Completable onAppStarted() {
        // getAndSet flips the flag when this method is called, not when the returned Completable
        // runs. A second call only logs a warning and returns an already complete Completable.
        if (!mIsStarted.getAndSet(true)) {
            mLog.d(TAG, "onAppStarted() called");
            return call(mAppRatingManager::incrementAppLaunchCount);
        } else {
            mLog.w(TAG, "onAppStarted: Already called!");
            return Completable.complete();
        }
    }

    @Override
    public Completable showAppRating() throws RuntimeException {
        mLog.d(TAG, "showAppRating() called");
        return call(mAppRatingManager::rateApp);
    }

    @Override
    public Completable incrementOnEvent(boolean shouldShow) {
        mLog.d(TAG, "incrementOnEvent() called with: shouldShowAppRating = [" + shouldShow + "]");
        return call(() -> {
            if (shouldShow) {
                // Counting the event and possibly showing the prompt needs the activity's fragment
                // manager; otherwise the event is only counted.
                mAppRatingManager.incrementEventCountAndPrompt(mActivity.getSupportFragmentManager());
            } else {
                mAppRatingManager.incrementEventCount();
            }
        });
    }

}
