/*
 * A WebView that reports each tap to analytics as an interaction heartbeat once setInjects has
 * supplied its services; until then taps behave as plain clicks.
 */
package ca.zenvazo.news.view.main.webview.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import ca.zenvazo.news.domain.provider.SchedulerProvider;
import ca.zenvazo.news.service.analytics.AnalyticsService;

import io.reactivex.disposables.Disposable;

public final class BaseWebView extends WebView {

  private Disposable mUserInteractedDisposable;
  private AnalyticsService mAnalyticsService;
  private SchedulerProvider mSchedulerProvider;

  public BaseWebView(Context context) {
    super(context);
  }

  public BaseWebView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public BaseWebView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    super.onTouchEvent(event);

    // Claiming ACTION_DOWN keeps the rest of the gesture coming to this view, and ACTION_UP is
    // turned into performClick so a tap triggers tracking; other actions report unhandled even
    // though super has already processed them.
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        return true;

      case MotionEvent.ACTION_UP:
        performClick();
        return true;
    }

    return false;
  }

  @Override
  public boolean performClick() {
    // Cancels any earlier, still running heartbeat so at most one tracking subscription is held at
    // a time.
    if (mUserInteractedDisposable != null) {
      mUserInteractedDisposable.dispose();
    }
    // Tracking is skipped when setInjects has not run, but the click itself still goes through.
    if (mAnalyticsService != null && mSchedulerProvider != null) {
      mUserInteractedDisposable =
          mAnalyticsService
              .trackHeartbeat(h -> h.interacted())
              .subscribeOn(mSchedulerProvider.io())
              .observeOn(mSchedulerProvider.ui())
              .subscribe();
    }

    return super.performClick();
  }

  /**
   * Sets the dependencies used to track user interaction with this view.
   *
   * @param analyticsService The analytics service.
   * @param schedulerProvider The scheduler provider.
   */
  public void setInjects(
      @NonNull AnalyticsService analyticsService, @NonNull SchedulerProvider schedulerProvider) {
    mAnalyticsService = analyticsService;
    mSchedulerProvider = schedulerProvider;
  }
}
