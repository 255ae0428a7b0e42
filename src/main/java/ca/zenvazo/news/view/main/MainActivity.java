/*
 * Hosts the main screen: a bottom navigation bar tied to a Navigation component controller, a cast
 * mini controller, and the handing of deeplinks to DeeplinkService from both the first intent and
 * later ones. The toolbar home item and the back key both go through handleBackNavigation. It
 * finds the topmost fragment implementing BackNavigationDelegate, including fragments inside a
 * NavHostFragment, lets it handle back, then tells the next delegate below that it has focus
 * again. The activity also observes the process lifecycle, so that on a return from background it
 * reports an app start to AppRatingService.
 */
package ca.zenvazo.news.view.main;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.NavigationUI;

import butterknife.BindView;

import ca.zenvazo.news.R;
import ca.zenvazo.news.domain.provider.SchedulerProvider;
import ca.zenvazo.news.domain.service.DeeplinkService;
import ca.zenvazo.news.domain.util.ValueHelper;
import ca.zenvazo.news.optin.OptInHelper;
import ca.zenvazo.news.service.AppRatingService;
import ca.zenvazo.news.util.FragmentUtils;
import ca.zenvazo.news.util.PermissionManager;
import ca.zenvazo.news.util.delegate.BackNavigationDelegate;
import ca.zenvazo.news.util.delegate.CastDelegate;
import ca.zenvazo.news.view.base.BaseActivity;
import ca.zenvazo.news.view.deeplink.DeeplinkActivity;
import ca.zenvazo.news.view.main.flavor.FlavorMainActivity;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.dralanor.trikot.viewmodels.lifecycle.ApplicationState;

import java.util.List;

import javax.inject.Inject;

public class MainActivity extends BaseActivity implements BackNavigationDelegate, DefaultLifecycleObserver {

    private static final String TAG = "MainActivity";

    @BindView(R.id.navigation_bottom)
    BottomNavigationView mBottomNavigationView;
    @Inject
    AppRatingService appRatingService;
    @Inject
    CastDelegate mCastDelegate;
    @Inject
    DeeplinkService mDeeplinkService;
    @Inject
    SchedulerProvider mSchedulerProvider;

    @Inject
    PermissionManager permissionManager;

    /**
     * Public and assigned in onCreate; null until then.
     */
    public NavController navController;

    /**
     * Set to BACKGROUND by the process-lifecycle onStop and read in onStart to detect a return to
     * the foreground; onCreate overwrites this initial value.
     */
    private ApplicationState status = ApplicationState.FOREGROUND;
    private final Lifecycle lifecycle = ProcessLifecycleOwner.get().getLifecycle();

    /**
     * Targets FlavorMainActivity with CLEAR_TOP. The navigate_to_settings_key extra is checked
     * only in onNewIntent, which then calls navigateToSettings; onCreate does not read it.
     */
    public static Intent goToSettingsIntent(final Context context) {
        final Intent intent = new Intent(context, FlavorMainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("navigate_to_settings_key", true);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The push flag is read before super.onCreate, as in DeeplinkActivity, but here
        // mIsDeepLink is left untouched.
        if (getIntent() != null) {
            mIsPush = getIntent().getBooleanExtra(DeeplinkActivity.KEY_OPEN_FROM_PUSH, false);
        }
        super.onCreate(savedInstanceState);
        new OptInHelper().checkOptIn(this);
        bindDeeplinkService(getIntent());
        navController = Navigation.findNavController(this, R.id.main_nav_host_fragment);
        // A null tint list makes the bottom bar draw the icons in their own colors instead of
        // tinting them.
        mBottomNavigationView.setItemIconTintList(null);
        NavigationUI.setupWithNavController(mBottomNavigationView, navController);
        mCastDelegate.setCastMiniController(R.id.cast_mini_controller_container, getSupportFragmentManager());
        // The notification runtime permission exists only from API 33 (TIRAMISU), so older devices
        // skip the request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissionManager.requestNotificationPermission();
        }

        // Seeds status from the process lifecycle instead of trusting the initial value. For
        // example, if the process is only CREATED when this runs, status becomes BACKGROUND, and
        // the next onStart reports an app start.
        this.status = lifecycle.getCurrentState().isAtLeast(Lifecycle.State.STARTED) ? ApplicationState.FOREGROUND : ApplicationState.BACKGROUND;
        lifecycle.addObserver(this);
    }


    /**
     * Closes open dialog fragments first so the nav_more destination is not left underneath one.
     */
    public void navigateToSettings() {
        FragmentUtils.clearDialogFragments(getSupportFragmentManager());
        navController.navigate(R.id.nav_more);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent() in step with the newest launch intent for later readers.
        setIntent(intent);
        bindDeeplinkService(intent);

        if (intent.getBooleanExtra("navigate_to_settings_key", false)) {
            navigateToSettings();
        }
    }

    /**
     * Bind deeplink service to intent, which will pass it to observer for processing
     */
    private void bindDeeplinkService(Intent intent) {
        mLog.d(TAG, "bindDeeplinkService() called with: intent = [" + intent + "]");

        // URI data takes priority; when an intent has both data and the custom action, only the
        // data string is bound.
        if (intent.getData() != null) {
            // If uri data exists, set these data as deeplink
            mDeeplinkService.bind(intent.getDataString());
        } else if (ValueHelper.nullToEmpty(intent.getAction()).equals(getString(R.string.deeplink_intent_action))) {
            // If this intent comes with deeplink intent constant, get data from StringExtra and then
            // unset the action.
            mDeeplinkService.bind(intent.getStringExtra(getString(R.string.deeplink_intent_extra)));
            // Clearing the action means a later call with this same Intent object no longer
            // matches this branch, so the extra is not bound twice.
            intent.setAction(null);
        }
    }

    @UiThread
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu resource comes from CastDelegate, which then binds the cast button inside that
        // menu.
        getMenuInflater().inflate(mCastDelegate.getCastButtonResourceId(), menu);
        mCastDelegate.setMediaRouteButton(menu);
        return super.onCreateOptionsMenu(menu);
    }

    @UiThread
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from the process-wide lifecycle, which outlives this activity and would
        // otherwise keep calling onStop on it.
        lifecycle.removeObserver(this);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Up is consumed only when a fragment delegate handled it; otherwise the default menu
        // handling runs.
        if (item.getItemId() != android.R.id.home || !onNavigateBack()) {
            return super.onOptionsItemSelected(item);
        } else {
            return true;
        }
    }

    @Override
    public boolean dispatchKeyEvent(final KeyEvent event) {
        // Only the ACTION_DOWN of the back key is offered to delegates, so one press asks them
        // once. If none consumes it, normal dispatch continues.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && onNavigateBack()) {
            return true;
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    /**
     * Walks fragments from last to first, descending into each NavHostFragment's children, to fill
     * two slots: the first delegate found handles back and the second regains focus. Example: for
     * [List(delegate), NavHost{Home(delegate), Detail(delegate)}], at i=1 Detail becomes the
     * handler and Home becomes focused, so List at i=0 matches neither slot.
     */
    private boolean handleBackNavigation(final List<Fragment> fragments, final Boolean skipNavigateBack) {
        // Let the topmost delegating fragment handle back navigation, then tell the
        // next delegating fragment that it has regained focus.
        if (!fragments.isEmpty()) {
            BackNavigationDelegate backNavigationDelegate = null;
            BackNavigationDelegate focusedFragment = null;
            final int backStackEntryCount = fragments.size();

            for (int i = backStackEntryCount - 1; i >= 0; i--) {
                Fragment fragment = fragments.get(i);
                if (fragment instanceof BackNavigationDelegate) {
                    if (backNavigationDelegate == null) {
                        backNavigationDelegate = (BackNavigationDelegate) fragment;
                    } else if (focusedFragment == null) {
                        focusedFragment = (BackNavigationDelegate) fragment;
                        break;
                    }
                }
                if (fragment instanceof NavHostFragment) {
                    final List<Fragment> childFragments = fragment.getChildFragmentManager().getFragments();

                    for (int j = childFragments.size() - 1; j >= 0; j--) {
                        Fragment childFragment = childFragments.get(j);
                        if (childFragment instanceof BackNavigationDelegate) {
                            if (backNavigationDelegate == null) {
                                backNavigationDelegate = (BackNavigationDelegate) childFragment;
                            } else if (focusedFragment == null) {
                                focusedFragment = (BackNavigationDelegate) childFragment;
                                break;
                            }
                        }
                    }
                }
            }
            if (backNavigationDelegate != null) {
                // With skipNavigateBack true, the delegate is not called and the result is true.
                // This lets onNavigateBackFromFragment only refresh the focus of the delegate
                // underneath.
                final boolean result = skipNavigateBack || backNavigationDelegate.onNavigateBack();

                if (focusedFragment != null) {
                    // Focus is announced even when the handler returned false.
                    focusedFragment.onFocusedFromNavigateBack();
                }
                return result;
            }
        }
        // Reached when there are no fragments or none is a delegate, so callers fall back to
        // default handling.
        return false;

    }

    /**
     * Same scan as onNavigateBack, but with skipNavigateBack set to true.
     */
    public boolean onNavigateBackFromFragment() {
        return handleBackNavigation(getSupportFragmentManager().getFragments(), true);
    }

    @Override
    public boolean onNavigateBack() {
        return handleBackNavigation(getSupportFragmentManager().getFragments(), false);
    }

    @Override
    public void onFocusedFromNavigateBack() {
        // Nothing to do.
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Only the first onStart after the process went to background counts as an app start,
        // because the process-lifecycle onStop is what sets BACKGROUND.
        if (status == ApplicationState.BACKGROUND) {
            // App is coming back to the foreground
            status = ApplicationState.FOREGROUND;
            // onErrorComplete turns a failure into completion, so the bare subscribe() never
            // receives an error. The work runs on the io scheduler.
            getCompositeDisposable()
                    .add(appRatingService
                            .onAppStarted()
                            .onErrorComplete()
                            .subscribeOn(getSchedulerProvider().io())
                            .observeOn(getSchedulerProvider().ui())
                            .subscribe());
        }
        // Runs on every onStart, including the first, and does not wait for onAppStarted to
        // finish.
        appRatingService.showAppRating();
    }

    /**
     * This is the process-lifecycle observer callback registered in onCreate, not Activity.onStop.
     * It fires when the whole app leaves the foreground.
     */
    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStop(owner);
        this.status = ApplicationState.BACKGROUND;
    }

}
