/*
 * Common base for the app's activities. After dependency injection it locks orientation, binds
 * analytics, inflates the optional layout, binds views and styles the navigation bar. Resume and
 * pause are reported to the analytics lifecycle tracker, and each user interaction is reported as
 * a heartbeat. All of these are subscriptions held in one CompositeDisposable, which onDestroy
 * clears together with the view bindings. Memory pressure callbacks are forwarded to the image
 * provider.
 */
package ca.zenvazo.news.view.base;

import android.os.Bundle;
import android.view.Window;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.WindowInsetsControllerCompat;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import ca.zenvazo.news.R;
import ca.zenvazo.news.domain.provider.DeviceOrientationManager;
import ca.zenvazo.news.domain.provider.SchedulerProvider;
import ca.zenvazo.news.domain.util.BrandConfigUtil;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.domain.util.ValueHelper;
import ca.zenvazo.news.provider.image.ImageProvider;
import ca.zenvazo.news.service.FlavorNavigationService;
import ca.zenvazo.news.service.analytics.AnalyticsService;

import dagger.android.support.DaggerAppCompatActivity;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

/**
 * Base implementation for {@link android.app.Activity}.
 * <p>
 * This class must be subclassed instead of extending from
 * {@link dagger.android.DaggerActivity} to ensure it takes care of
 * injecting itself with Dagger
 */
public abstract class BaseActivity extends DaggerAppCompatActivity {

    private static final String TAG = "BaseActivity";

    /**
     * Subclasses that set their content view themselves return this from getLayoutResId, and
     * onCreate then skips setContentView.
     */
    protected static int NO_LAYOUT = -1;

    /**
     * Read only once, when onCreate binds the analytics service, so a subclass must set this and
     * mIsPush before calling super.onCreate for the values to count.
     */
    protected boolean mIsDeepLink = false;

    protected boolean mIsPush = false;

    /**
     * Shared by this class and its subclasses through getCompositeDisposable; it is cleared in
     * onDestroy so lifecycle and heartbeat subscriptions end with the activity.
     */
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    @Inject
    protected DeviceOrientationManager mDeviceInfoProvider;

    @Inject
    protected BrandConfigUtil mBrandConfigUtil;

    @Inject
    protected AnalyticsService mAnalyticsService;

    // Image Provider
    @Inject
    ImageProvider mImageProvider;

    // Logger
    @Inject
    public LogUtils mLog;

    // Schedulers
    @Inject
    public SchedulerProvider mSchedulerProvider;

    @Inject
    protected FlavorNavigationService navigationService;

    private Unbinder mUnbinder;

    @CallSuper
    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        // The injected fields used below are set only once the Dagger superclass has run its
        // onCreate, so this call must stay first.
        super.onCreate(savedInstanceState);

        //initially locks the screen
        lockOrientation();

        //analytics service binding
        mAnalyticsService.bind(mIsDeepLink, mIsPush);

        // Init view
        int layoutResId = getLayoutResId();
        if (layoutResId != NO_LAYOUT) {
            setContentView(layoutResId);
        }

        // Bind view
        mUnbinder = ButterKnife.bind(this);

        // initializes the window
        final Window thisWindow = ValueHelper.requireNonNull(getWindow());

        // sets the navigation bar color
        thisWindow.setNavigationBarColor(getColor(R.color.colorNavigationBar));

        // sets the appearance of the navigation bar elements
        final WindowInsetsControllerCompat windowInsetsControllerCompat =
                new WindowInsetsControllerCompat(thisWindow, thisWindow.getDecorView());

        // The light or dark button style comes from a boolean resource, so it can vary with the
        // resource configuration.
        windowInsetsControllerCompat
                .setAppearanceLightNavigationBars(getResources().getBoolean(
                        R.bool.is_light_nav_bar));
    }

    @LayoutRes
    protected abstract int getLayoutResId();

    @CallSuper
    @Override
    protected void onResume() {
        super.onResume();

        // Orientation is reset again on every resume, not only at creation.
        lockOrientation();

        // --------------------------------
        // Track the application's lifecycle
        // --------------------------------
        getCompositeDisposable().add(mAnalyticsService
                .trackLifecycle()
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe(l -> l.resume(BaseActivity.this)));
    }

    @CallSuper
    @Override
    protected void onPause() {
        // This is subscribed before super.onPause runs; the pause callback itself is delivered
        // later on the UI scheduler.
        getCompositeDisposable().add(mAnalyticsService
                .trackLifecycle()
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe(l -> l.pause(BaseActivity.this)));

        super.onPause();
    }

    @CallSuper
    @Override
    protected void onDestroy() {
        // Free the composite disposable
        mCompositeDisposable.clear();

        // Unbind views
        mUnbinder.unbind();

        super.onDestroy();
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();

        // --------------------------------
        // Track user interactions as heartbeats
        // --------------------------------
        getCompositeDisposable().add(mAnalyticsService
                .trackHeartbeat(heartbeat -> heartbeat.interacted())
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe());
    }

    @Override
    public void onLowMemory() {
        this.mLog.d(TAG, "onLowMemory() called");
        super.onLowMemory();
        // The superclass runs first, then the image provider gets the same signal.
        mImageProvider.onLowMemory();
    }

    @Override
    public void onTrimMemory(final int level) {
        this.mLog.d(TAG, "onTrimMemory() called with: level = [" + level + "]");
        super.onTrimMemory(level);
        mImageProvider.onTrimMemory(level);
    }

    @NonNull
    public final CompositeDisposable getCompositeDisposable() {
        return mCompositeDisposable;
    }

    @NonNull
    protected final SchedulerProvider getSchedulerProvider() {
        return mSchedulerProvider;
    }

    protected void lockOrientation() {
        this.mDeviceInfoProvider.resetOrientation();
    }

}
