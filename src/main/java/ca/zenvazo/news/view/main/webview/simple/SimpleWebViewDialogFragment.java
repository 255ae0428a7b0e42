/*
 * Shows web content in a dialog fragment and reports analytics for it. newInstance packs a
 * fullscreen flag and a content entity into the arguments, and getFragmentArguments reads the
 * entity back into a map. Each loaded page starts a heartbeat and records a page view, and both
 * save the URL and title in mUrl and mTitle. onResume restarts the heartbeat from those saved
 * values, an activity ON_PAUSE observer stops it for the saved URL, and onDestroyView pauses it
 * and removes that observer. Each analytics call disposes its own previous subscription, then
 * subscribes on the io scheduler and observes on ui.
 */
package ca.zenvazo.news.view.main.webview.simple;

import android.os.Bundle;
import android.util.ArrayMap;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import ca.zenvazo.news.domain.service.AnalyticsService;
import ca.zenvazo.news.domain.util.ValueHelper;
import ca.zenvazo.news.view.main.webview.base.BaseWebViewDialogFragment;
import ca.zenvazo.news.view.main.webview.simple.model.SimpleWebViewEntity;

import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.util.Map;

import javax.inject.Inject;

public class SimpleWebViewDialogFragment extends BaseWebViewDialogFragment<SimpleWebViewViewModel> {

    @Inject
    SimpleWebViewViewModel mViewModel;

    /**
     * Held so the same observer can be removed again: before re-adding in onCreate, and in
     * onDestroyView, so the activity's pause no longer calls into this fragment.
     */
    private LifecycleObserver mActivityLifecycleObserver;
    /**
     * One handle per kind of analytics call, so a new call of one kind cancels only the previous
     * call of that kind.
     */
    private Disposable mStartAnalyticsHeartbeatDisposable;
    private Disposable mPauseAnalyticsHeartbeatDisposable;
    private Disposable mStopAnalyticsHeartbeatDisposable;
    private Disposable mAnalyticsTrackPageViewDisposable;

    /**
     * Last URL and title that passed validation, replayed by onResume and the pause observer; both
     * stay empty strings until a page loads.
     */
    private String mUrl = "";
    private String mTitle = "";

    /**
     * The entity goes into the Bundle with putSerializable under the key "simpleContent", and
     * getFragmentArguments reads it back under that same key.
     */
    public static SimpleWebViewDialogFragment newInstance(final boolean fullscreen, final SimpleWebViewEntity simpleWebViewEntity) {
        final Bundle bundle = new Bundle();
        bundle.putBoolean("fullscreen", fullscreen);
        bundle.putSerializable("simpleContent", simpleWebViewEntity);

        final SimpleWebViewDialogFragment fragment = new SimpleWebViewDialogFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public Map<String, Serializable> getFragmentArguments() {
        final Map<String, Serializable> argumentsMap = new ArrayMap<>();

        // If requireInstance throws IllegalArgumentException, the entry is skipped and an empty
        // map is returned instead of the exception propagating.
        try {
            final SimpleWebViewEntity simpleContent = (SimpleWebViewEntity) requireArguments().getSerializable("simpleContent");
            ValueHelper.requireInstance(simpleContent, SimpleWebViewEntity.class);
            argumentsMap.put("simpleContent", simpleContent);
        } catch (IllegalArgumentException e) {
            // a missing or invalid entity is left out of the map
        }

        return argumentsMap;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ComponentActivity activity = getActivity();
        // The old observer is removed first, so repeated onCreate calls on this instance leave
        // just one registered.
        if (verifyActivity()) {
            if (mActivityLifecycleObserver != null) {
                activity.getLifecycle().removeObserver(mActivityLifecycleObserver);
            }
            activity.getLifecycle().addObserver(
                    mActivityLifecycleObserver = new LifecycleObserver() {
                        // Fires when the host activity pauses, not the fragment, and stops the
                        // heartbeat for whatever URL mUrl holds at that moment.
                        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                        public void onPause() {
                            stopAnalyticsHeartbeat(mUrl);
                        }
                    }
            );
        }
    }

    @Override
    protected SimpleWebViewViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected void onPageLoaded(String url, String title) {
        // Starting the heartbeat and tracking the page view each validate and store url and title
        // on their own.
        startAnalyticsHeartbeat(url, title);
        trackAnalyticsPageView(url, title);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Replays the last stored page; before any page loads, both fields still hold their
        // initial empty strings and the outcome depends on requireValue.
        startAnalyticsHeartbeat(mUrl, mTitle);
    }

    @Override
    public void onDestroyView() {
        // Pauses the heartbeat, then removes the activity observer so ON_PAUSE stops reaching this
        // fragment once its view is gone.
        pauseAnalyticsHeartbeat();
        super.onDestroyView();

        if (verifyActivity()) {
            if (mActivityLifecycleObserver != null) {
                requireActivity().getLifecycle().removeObserver(mActivityLifecycleObserver);
            }
        }
    }

    private void trackAnalyticsPageView(String url, String title) {
        mLog.d(TAG, "trackAnalyticsPageView() called with: url = [" + url + "], title = [" + title + "]");
        try {
            if (mAnalyticsTrackPageViewDisposable != null) {
                mAnalyticsTrackPageViewDisposable.dispose();
            }
            // Fields are updated one at a time: a valid url with a rejected title leaves mUrl
            // updated, mTitle unchanged, and the earlier subscription already disposed.
            ValueHelper.requireValue(url, "Url cannot be null or empty");
            mUrl = url;
            ValueHelper.requireValue(title, "Title cannot be null or empty");
            mTitle = title;
            mAnalyticsTrackPageViewDisposable = mAnalyticsService.trackAmp(amp -> amp.track(url, title))
                    .subscribeOn(mSchedulerProvider.io())
                    .observeOn(mSchedulerProvider.ui())
                    .subscribe();
        } catch (IllegalArgumentException e) {
            mLog.e(TAG, "trackAnalyticsPageView: " + e.getMessage(), e);
        }
    }

    private void startAnalyticsHeartbeat(String url, String title) {
        mLog.d(TAG, "startAnalyticsHeartbeat() called with: url = [" + url + "], title = [" + title + "]");
        try {
            if (mStartAnalyticsHeartbeatDisposable != null) {
                mStartAnalyticsHeartbeatDisposable.dispose();
            }
            // Same partial-update order as trackAnalyticsPageView: a rejected title still leaves
            // the new url in mUrl and no heartbeat running.
            ValueHelper.requireValue(url, "Url cannot be null or empty");
            mUrl = url;
            ValueHelper.requireValue(title, "Title cannot be null or empty");
            mTitle = title;
            mStartAnalyticsHeartbeatDisposable = mAnalyticsService.trackHeartbeat(heartbeat -> heartbeat.start(url, title))
                    .subscribeOn(mSchedulerProvider.io())
                    .observeOn(mSchedulerProvider.ui())
                    .subscribe();
        } catch (IllegalArgumentException e) {
            mLog.e(TAG, "startAnalyticsHeartbeat: " + e.getMessage(), e);
        }
    }

    private void pauseAnalyticsHeartbeat() {
        mLog.d(TAG, "pauseAnalyticsHeartbeat() called");
        if (mPauseAnalyticsHeartbeatDisposable != null) {
            mPauseAnalyticsHeartbeatDisposable.dispose();
        }
        // No value check here, unlike start and stop, so a pause request is issued on every call.
        mPauseAnalyticsHeartbeatDisposable = mAnalyticsService.trackHeartbeat(heartbeat -> heartbeat.pause())
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe();
    }

    private void stopAnalyticsHeartbeat(String url) {
        mLog.d(TAG, "stopAnalyticsHeartbeat() called with: url = [" + url + "]");
        try {
            if (mStopAnalyticsHeartbeatDisposable != null) {
                mStopAnalyticsHeartbeatDisposable.dispose();
            }
            // Only the URL is checked and stored; mTitle keeps its previous value.
            ValueHelper.requireValue(url, "Url cannot be null or empty");
            mUrl = url;
            mStopAnalyticsHeartbeatDisposable = mAnalyticsService.trackHeartbeat(heartbeat -> heartbeat.stop(url))
            .subscribeOn(mSchedulerProvider.io())
            .observeOn(mSchedulerProvider.ui())
            .subscribe();
        } catch (IllegalArgumentException e) {
            mLog.e(TAG, "stopAnalyticsHeartbeat: " + e.getMessage(), e);
        }
    }
}
