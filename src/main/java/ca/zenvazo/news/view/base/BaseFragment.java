/*
 * Base for the app's dialog-capable fragments. When the view is created it binds ButterKnife views
 * and installs a back-key listener; when the view is destroyed it cancels the shared RxJava
 * subscriptions and unbinds. Subclasses implement updateToolbar, which runs right after binding,
 * and may override the navigation hooks that the back-key listener calls. Messages appear as a
 * Toast, in the bound error view, or in a fatal-error Snackbar whose action relaunches the app
 * after a one-second timer. That timer sits in the same CompositeDisposable, so destroying the
 * view cancels it.
 */
package ca.zenvazo.news.view.base;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.CallSuper;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import ca.zenvazo.news.R;
import ca.zenvazo.news.domain.provider.DeviceInfoProvider;
import ca.zenvazo.news.domain.provider.SchedulerProvider;
import ca.zenvazo.news.domain.util.BrandConfigUtil;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.provider.image.ImageProvider;
import ca.zenvazo.news.service.FlavorNavigationService;
import ca.zenvazo.news.service.ads.AdService;
import ca.zenvazo.news.service.analytics.AnalyticsService;
import ca.zenvazo.news.util.FragmentUtils;
import ca.zenvazo.news.util.delegate.BackNavigationDelegate;
import ca.zenvazo.news.util.delegate.MessageDelegate;
import ca.zenvazo.news.util.ui.ErrorMessageView;
import ca.zenvazo.news.util.ui.ProgressView;
import ca.zenvazo.news.view.main.breakingnews.BreakingNewsHostFragment;
import ca.zenvazo.news.view.presentation.model.weather2.Weather2ToolbarIconPresentationEntity;
import ca.zenvazo.news.view.splash.SplashActivity;

import com.google.android.material.snackbar.Snackbar;

import dagger.android.support.DaggerAppCompatDialogFragment;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * Also serves as the MessageDelegate and BackNavigationDelegate for its subclasses, giving each
 * hook a default body.
 */
public abstract class BaseFragment extends DaggerAppCompatDialogFragment implements
        MessageDelegate, BackNavigationDelegate
{

    /**
     * Public delay of 1000 ms, declared to be at least 1.
     */
    @IntRange(from = 1)
    public static final long CLICK_DELAY_MS = 1000;

    @Inject
    protected FlavorNavigationService mNavigationService;

    @Inject
    protected SchedulerProvider mSchedulerProvider;

    @Inject
    protected BrandConfigUtil mBrandConfigUtil;

    @Inject
    protected DeviceInfoProvider mDeviceInfoProvider;

    @Inject
    protected ImageProvider mImageProvider;

    @Inject
    protected AnalyticsService mAnalyticsService;

    @Inject
    protected AdService mAdService;

    @Inject
    protected LogUtils mLog;

    /**
     * Simple name of the runtime subclass, so verifyActivity warnings show which fragment logged
     * them.
     */
    @NonNull
    protected final String TAG = getClass().getSimpleName();

    /**
     * Filled by ButterKnife in onViewCreated and set back to null on unbind, so it holds a view
     * only while the fragment's view exists.
     */
    @BindView(R.id.v_error)
    ErrorMessageView mViewErrorMessage;

    @BindView(R.id.v_progress)
    protected ProgressView mViewProgress;

    /**
     * Null until onViewCreated runs; onDestroyView checks for this before unbinding.
     */
    private Unbinder mUnbinder;
    /**
     * Kept so a later fatal-error call can dismiss the Snackbar that is still showing.
     */
    private Snackbar mFatalSnackbar;
    /**
     * Created once per fragment and only cleared, never disposed, so subscriptions added after the
     * view is rebuilt still run.
     */
    private final CompositeDisposable mCompositeDisposable;

    /**
     * Starts as the default instance so the field is never null.
     */
    @NonNull
    protected Weather2ToolbarIconPresentationEntity mLastKnownWeather2ToolbarIcon;

    /**
     * Called from onViewCreated after binding, so implementations can use the bound views.
     */
    protected abstract void updateToolbar();

    public BaseFragment()
    {
        mLastKnownWeather2ToolbarIcon = Weather2ToolbarIconPresentationEntity.DEFAULT_INSTANCE;
        mCompositeDisposable = new CompositeDisposable();
    }

    @Override
    @CallSuper
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        mUnbinder = ButterKnife.bind(this, view);
        updateToolbar();

        // Only ACTION_UP of the back key reaches onNavigateBack, so one press does not fire it
        // twice. Its return value decides whether the event is consumed. All other keys return
        // false and pass on.
        view.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                return onNavigateBack();
            }
            return false;
        });
    }

    @Override
    @CallSuper
    public void onDestroyView()
    {
        // Cancels pending work first, including the restart timer, so no callback runs against
        // views that are about to be unbound.
        mCompositeDisposable.clear();

        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        super.onDestroyView();
    }


    @Override
    public void onCreateOptionsMenu(@NonNull final Menu menu, @NonNull final MenuInflater inflater)
    {
        super.onCreateOptionsMenu(menu, inflater);
        // Android calls this only when the fragment has enabled an options menu; it then adds the
        // toolbar menu items.
        inflater.inflate(R.menu.menu_toolbar, menu);
    }

    @NonNull
    protected Map<String, Serializable> getFragmentArguments()
    {
        // Returns a new, empty, mutable map on each call; subclasses supply their own entries by
        // overriding.
        return new HashMap<>();
    }

    /*
     * MessageDelegate Implementation
     */

    /**
     * Base implementation to show Toast for client to see.
     *
     * @param message String
     */
    @Override
    @CallSuper
    public void showWarningMessage(@Nullable final String message)
    {
        // A null message shows nothing, but an empty string still shows an empty Toast.
        if (message == null) {
            return;
        }

        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Base implementation to show ErrorMessageView for client actions.
     *
     * @param message         String
     * @param actionButton    Action
     * @param neutralBarFixer Action
     */
    @Override
    @CallSuper
    public void showErrorMessage(@Nullable final String message,
                                 @NonNull final Action actionButton,
                                 @NonNull final Action neutralBarFixer)
    {
        // Needs a bound view, because mViewErrorMessage is null before onViewCreated and after
        // onDestroyView.
        mViewErrorMessage.setMessage(message, actionButton, neutralBarFixer);
    }

    /**
     * Client-executable function to allow user to restart app in case something drastic happens
     *
     * @param actionMsg detailed error message.
     */
    @Override
    @CallSuper
    public void showFatalErrorMessage(@Nullable final String actionMsg)
    {
        // Delay in ms between tapping restart and the relaunch.
        int mDurationMillis = 1000;

        final View mRootView = getView();
        // Any fatal Snackbar already showing is dismissed, even when this call returns early
        // below, so a null or empty message just hides the current one.
        if (mFatalSnackbar != null && mFatalSnackbar.isShown()) {
            mFatalSnackbar.dismiss();
        }

        if (mRootView == null || actionMsg == null || actionMsg.isEmpty() || !verifyActivity()) {
            //Nothing to display or no usable activity, return
            return;
        }

        // The timer runs on the io scheduler and delivers on the ui scheduler. It sits in the
        // composite, so onDestroyView cancels a pending restart.
        Runnable exitAction = () -> mCompositeDisposable.add(Observable.timer(mDurationMillis,
                TimeUnit.MILLISECONDS)
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe(tick -> {
                    Context mCtx = getActivity();

                    // Checks the activity again, since it may have finished during the one-second
                    // wait.
                    if (verifyActivity() && mCtx != null) {
                        final AlarmManager mAlarmManager = (AlarmManager) mCtx.getSystemService(Context.ALARM_SERVICE);
                        final PendingIntent mPendingIntent =
                                PendingIntent.getActivity(mCtx, 0, new Intent(mCtx, SplashActivity.class),
                                        Intent.FLAG_ACTIVITY_CLEAR_TOP
                                                | Intent.FLAG_ACTIVITY_NEW_TASK);

                        // Observable.timer emits 0, so the alarm is set for the current wall-clock
                        // time. System.exit then ends the process, and the alarm launches
                        // SplashActivity as a fresh start.
                        mAlarmManager.set(AlarmManager.RTC, System.currentTimeMillis() + tick, mPendingIntent);
                        System.exit(0);
                    }
                }));

        // LENGTH_INDEFINITE keeps the bar on screen until the user taps restart or a later call
        // dismisses it.
        mFatalSnackbar = Snackbar.make(mRootView, getString(R.string.fatal_error_message), Snackbar.LENGTH_INDEFINITE)
                .setActionTextColor(ContextCompat.getColor(mRootView.getContext(), R.color.fatal_error_action_color))
                .setAction(getString(R.string.fatal_error_restart), v -> exitAction.run());

        View mSnackbarView = mFatalSnackbar.getView();

        //Below line would change the text color of the message.
        ((TextView) mSnackbarView.findViewById(R.id.snackbar_text))
                .setTextColor(ContextCompat.getColor(mRootView.getContext(), R.color.fatal_error_text_color));

        //Below line would change the color of the actual snackbar.
        mSnackbarView.setBackgroundColor(ContextCompat.getColor(mRootView.getContext(),
                R.color.fatal_error_bg_color));

        mFatalSnackbar.show();

    }

    /**
     * BreakingNews functionality helpers.
     */
    protected final void createBreakingNewsHostFragment()
    {
        // Each call creates a new host and replaces whatever the child fragment manager holds in
        // fl_breaking_news_fragment_host, so the layout must contain that container.
        BreakingNewsHostFragment mBreakingNewsHostFragment =
                BreakingNewsHostFragment.newInstance();
        FragmentUtils.replaceFragment(this.getChildFragmentManager(),
                R.id.fl_breaking_news_fragment_host, mBreakingNewsHostFragment);
    }

    /**
     * True only when an activity is attached and is neither finishing nor destroyed; each failing
     * case logs a warning under TAG.
     */
    protected boolean verifyActivity()
    {
        Activity activity = getActivity();
        if (activity == null) {
            mLog.w(TAG, "verifyActivity: Activity is null");
            return false;
        }

        if (activity.isFinishing() || activity.isDestroyed()) {
            mLog.w(TAG, "verifyActivity: isFinishing = [" + activity.isFinishing() + "], or isDestroyed = [" + activity.isDestroyed() + "]");
            return false;
        }
        return true;
    }

    /*
     * Navigation Helpers
     */
    @Override
    public boolean onNavigateBack()
    {
        // By default this returns false, so the back-key listener does not consume the event.
        return false;
    }

    @Override
    public void onFocusedFromNavigateBack()
    {

    }

    /**
     * Returns a composite disposable that is cleared onDestroyView
     *
     * @return the CompositeDisposable.
     */
    @NonNull
    protected final CompositeDisposable getCompositeDisposable()
    {
        // The same instance for the whole life of the fragment; anything added here is cancelled
        // in each onDestroyView.
        return mCompositeDisposable;
    }
}
