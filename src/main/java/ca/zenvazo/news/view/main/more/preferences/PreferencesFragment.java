/*
 * Runs the preferences screen of the More section: sign-in and sign-out buttons, three setting
 * switches, FAQ, share, rate and a hidden debug entry on the version row. Once the view exists,
 * LiveData from PreferencesViewModel sets which account button shows and each switch's checked
 * state. Throttled RxView click streams send user actions back to the view model or to the
 * authentication, navigation and rating services. A switch round-trips: the user toggles it, its
 * new isChecked goes to the view model, and the value the view model posts flows back into the
 * same switch.
 */
package ca.zenvazo.news.view.main.more.preferences;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.res.ResourcesCompat;

import butterknife.BindView;

import ca.zenvazo.cp24.R;
import ca.zenvazo.news.debug.DebugActivity;
import ca.zenvazo.news.domain.authentication.AuthenticationService;
import ca.zenvazo.news.domain.service.AnalyticsService;
import ca.zenvazo.news.domain.util.AppRatingUtils;
import ca.zenvazo.news.util.ui.SecretGestureClickListener;
import ca.zenvazo.news.view.base.BaseFragmentStatePagerAdapter;
import ca.zenvazo.news.view.main.flavor.FlavorBaseFragment;

import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class PreferencesFragment extends FlavorBaseFragment<PreferencesViewModel>
    implements BaseFragmentStatePagerAdapter.OnViewPagerPageChangeListener {

    /**
     * Injected instance that getViewModel hands to the base class; the LiveData observers and the
     * switch click streams below use this same object.
     */
    @Inject
    PreferencesViewModel mViewModel;

    @Inject
    AuthenticationService mAuthenticationService;

    @Inject
    AppRatingUtils mAppRatingUtils;

    /**
     * Only one of the two account buttons is visible at a time, chosen by the isSignedIn observer
     * in onViewCreated.
     */
    @BindView(R.id.btn_sign_in)
    TextView mButtonSignIn;
    @BindView(R.id.btn_sign_out)
    TextView mButtonSignOut;

    /**
     * The checked state of these switches is set from view model LiveData, and their clicks report
     * the user's new state back to it.
     */
    @BindView(R.id.sw_wifi_only_for_video)
    SwitchCompat mSwitchWifiOnlyForVideo;
    @BindView(R.id.sw_breaking_alerts)
    SwitchCompat mSwitchBreakingAlerts;
    @BindView(R.id.sw_notifications)
    SwitchCompat mSwitchNotifications;

    @BindView(R.id.btn_faq)
    TextView mButtonFaq;
    @BindView(R.id.btn_share_this_app)
    TextView mButtonShareThisApp;
    @BindView(R.id.btn_rate_this_app)
    TextView mButtonRateThisApp;

    /**
     * Typed as a plain View because only a click listener is attached to it.
     */
    @BindView(R.id.btn_version)
    View versionButton;

    /**
     * Takes no arguments, so no Bundle is set on the new fragment.
     */
    public static PreferencesFragment newInstance() {
        return new PreferencesFragment();
    }

    @Override
    protected PreferencesViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Left empty, so this screen makes no toolbar changes.
     */
    @Override
    protected void updateToolbar() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passes false for attachToRoot because the fragment framework adds the returned view to
        // the container itself.
        return inflater.inflate(R.layout.fragment_more_preferences, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Observing with the view lifecycle owner removes the observer when the view is destroyed,
        // and the latest value is redelivered to a new view; a null value, meaning nothing posted
        // yet, counts as signed out.
        mViewModel.isSignedIn().observe(getViewLifecycleOwner(), isSignedIn -> {
            final boolean enableSignIn = Boolean.TRUE.equals(isSignedIn);

            mButtonSignIn.setVisibility(enableSignIn ? View.GONE : View.VISIBLE);
            mButtonSignOut.setVisibility(enableSignIn ? View.VISIBLE : View.GONE);
        });

        mViewModel.isWifiOnlyForVideoEnabled().observe(getViewLifecycleOwner(), flag -> {
            final boolean wifiOnlyForVideo = Boolean.TRUE.equals(flag);

            // Skips setChecked(false) on a switch that is already unchecked; in every other case
            // it applies the posted value. For example, a checked switch with a posted false
            // becomes unchecked, and an unchecked switch with a posted true becomes checked.
            if (mSwitchWifiOnlyForVideo.isChecked() || wifiOnlyForVideo)
                mSwitchWifiOnlyForVideo.setChecked(wifiOnlyForVideo);
        });

        mViewModel.isBreakingAlertsEnabled().observe(getViewLifecycleOwner(), flag -> {
            final boolean breakingAlerts = Boolean.TRUE.equals(flag);

            if (mSwitchBreakingAlerts.isChecked() || breakingAlerts)
                mSwitchBreakingAlerts.setChecked(breakingAlerts);
        });

        mViewModel.isNotificationsEnabled().observe(getViewLifecycleOwner(), flag -> {
            final boolean notificationsEnabled = Boolean.TRUE.equals(flag);

            if (mSwitchNotifications.isChecked() || notificationsEnabled)
                mSwitchNotifications.setChecked(notificationsEnabled);
        });

        // Warnings that the view model raises while saving a preference are shown through
        // showWarningMessage for as long as this view exists.
        mViewModel.fetchWarning().observe(getViewLifecycleOwner(), this::showWarningMessage);

        // Each tap stream keeps only the first click in a 300 ms window; taps at 0 and 200 ms give
        // one action, and the next one counts from 300 ms. A failed sign-in or sign-out attempt is
        // dropped and later taps still work; rating errors complete their stream instead of
        // raising. A switch toggles itself before its click is
        // reported, so isChecked already holds the new state the user chose.
        getCompositeDisposable().addAll(
            RxView.clicks(mButtonSignIn)
                .throttleFirst(300, TimeUnit.MILLISECONDS)
                .subscribeOn(mSchedulerProvider.ui())
                .observeOn(mSchedulerProvider.ui())
                .flatMapCompletable(unit -> mAuthenticationService.signIn().onErrorComplete())
                .onErrorComplete()
                .subscribe(),
            RxView.clicks(mButtonSignOut)
                .throttleFirst(300, TimeUnit.MILLISECONDS)
                .subscribeOn(mSchedulerProvider.ui())
                .observeOn(mSchedulerProvider.ui())
                .flatMapCompletable(unit -> mAuthenticationService.signOut().onErrorComplete())
                .onErrorComplete()
                .subscribe(),

            RxView.clicks(mSwitchWifiOnlyForVideo)
                .throttleFirst(300, TimeUnit.MILLISECONDS)
                .subscribeOn(mSchedulerProvider.ui())
                .observeOn(mSchedulerProvider.ui())
                .map(unit -> mSwitchWifiOnlyForVideo.isChecked())
                .onErrorReturnItem(Boolean.FALSE)
                .subscribe(mViewModel::onWifiOnlyForVideoClicked),
            RxView.clicks(mSwitchBreakingAlerts)
                .throttleFirst(300, TimeUnit.MILLISECONDS)
                .subscribeOn(mSchedulerProvider.ui())
                .observeOn(mSchedulerProvider.ui())
                .map(unit -> mSwitchBreakingAlerts.isChecked())
                .onErrorReturnItem(Boolean.FALSE)
                .subscribe(mViewModel::onBreakingAlertsClicked),
            RxView.clicks(mSwitchNotifications)
                .throttleFirst(300, TimeUnit.MILLISECONDS)
                .subscribeOn(mSchedulerProvider.ui())
                .observeOn(mSchedulerProvider.ui())
                .map(unit -> mSwitchNotifications.isChecked())
                .onErrorReturnItem(Boolean.FALSE)
                .subscribe(mViewModel::onNotificationsClicked),

            RxView.clicks(mButtonFaq)
                .throttleFirst(300, TimeUnit.MILLISECONDS)
                .subscribeOn(mSchedulerProvider.ui())
                .observeOn(mSchedulerProvider.ui())
                .onErrorResumeNext(Observable.empty())
                .subscribe(unit -> mNavigationService.navigateToFaq()),
            RxView.clicks(mButtonShareThisApp)
                .throttleFirst(300, TimeUnit.MILLISECONDS)
                .subscribeOn(mSchedulerProvider.ui())
                .observeOn(mSchedulerProvider.ui())
                .onErrorResumeNext(Observable.empty())
                .subscribe(unit -> mNavigationService.performShare(
                    getString(R.string.playstore_web_url),
                    getString(R.string.app_name),
                    getString(R.string.share_this_app_message))),
            RxView.clicks(mButtonRateThisApp)
                .throttleFirst(300, TimeUnit.MILLISECONDS)
                .subscribeOn(mSchedulerProvider.ui())
                .observeOn(mSchedulerProvider.ui())
                .flatMapCompletable(unit -> mAppRatingUtils.showAppRating())
                .onErrorComplete()
                .subscribe()
        );
        // getFont needs a Context; without one the three switches keep their default typeface.
        if (getContext() != null) {
            final Typeface mTypeFace = ResourcesCompat.getFont(getContext(),R.font.regular);
            mSwitchBreakingAlerts.setTypeface(mTypeFace);
            mSwitchNotifications.setTypeface(mTypeFace);
            mSwitchWifiOnlyForVideo.setTypeface(mTypeFace);
        }

        // The callback opens DebugActivity; requireContext throws if the fragment is not attached
        // when the listener fires.
        versionButton.setOnClickListener(new SecretGestureClickListener(() -> {
            startActivity(new Intent(requireContext(), DebugActivity.class));
            return null;
        }));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to this screen logs it again; the work is done on the
        // io scheduler and is held in the same composite disposable as the click streams.
        getCompositeDisposable().add(
            mAnalyticsService.trackScreen(AnalyticsService.Screen::morePreferences)
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe()
        );
    }

    /**
     * Empty: selecting this page in the pager starts no work.
     */
    @Override
    public void onPageSelected() {
    }

}
