/*
 * Holds the preferences screen state as four Boolean LiveData values: three stored settings and
 * whether the user is signed in. The constructor reads each setting once on the io scheduler and
 * keeps the sign-in value in sync with every auth-state update from SessionStorage. The
 * on...Clicked methods store the user's choice through a set use case and post the saved value, or
 * a fallback, so the observing switch settles on it. Values are always posted, never set, so any
 * thread may write them and observers receive them on the main thread.
 */
package ca.zenvazo.news.view.main.more.preferences;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import ca.zenvazo.news.domain.authentication.model.AuthenticationEntity;
import ca.zenvazo.news.domain.common.usecase.IsBreakingAlertsEnabledUseCase;
import ca.zenvazo.news.domain.common.usecase.IsNotificationsEnabledUseCase;
import ca.zenvazo.news.domain.common.usecase.IsWifiOnlyForVideoEnabledUseCase;
import ca.zenvazo.news.domain.common.usecase.SetBreakingAlertsEnabledUseCase;
import ca.zenvazo.news.domain.common.usecase.SetNotificationsEnabledUseCase;
import ca.zenvazo.news.domain.common.usecase.SetWifiOnlyForVideoEnabledUseCase;
import ca.zenvazo.news.domain.provider.MessageProvider;
import ca.zenvazo.news.domain.provider.SchedulerProvider;
import ca.zenvazo.news.domain.storage.SessionStorage;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.domain.util.ValueHelper;
import ca.zenvazo.news.view.base.BaseViewModel;
import ca.zenvazo.news.view.presentation.FlavorPresentationEntityMapper;

import javax.inject.Inject;

public class PreferencesViewModel extends BaseViewModel {

    /**
     * All four start with no value; the fragment reads a null as false until the first post
     * arrives.
     */
    private final MutableLiveData<Boolean> mWifiOnlyForVideoEnabledLiveData;
    private final MutableLiveData<Boolean> mBreakingAlertsEnabledLiveData;
    private final MutableLiveData<Boolean> mNotificationsEnabledLiveData;
    private final MutableLiveData<Boolean> mIsSignedInLiveData;

    private final SetWifiOnlyForVideoEnabledUseCase mSetWifiOnlyForVideoEnabledUseCase;
    private final SetBreakingAlertsEnabledUseCase mSetBreakingAlertsEnabledUseCase;
    private final SetNotificationsEnabledUseCase mSetNotificationsEnabledUseCase;

    @Inject
    PreferencesViewModel(@NonNull SchedulerProvider schedulerProvider,
            @NonNull MessageProvider messageProvider,
            @NonNull FlavorPresentationEntityMapper presentationEntityMapper,
            @NonNull LogUtils log,
            @NonNull IsWifiOnlyForVideoEnabledUseCase isWifiOnlyForVideoEnabledUseCase,
            @NonNull SetWifiOnlyForVideoEnabledUseCase setWifiOnlyForVideoEnabledUseCase,
            @NonNull IsBreakingAlertsEnabledUseCase isBreakingAlertsEnabledUseCase,
            @NonNull SetBreakingAlertsEnabledUseCase setBreakingAlertsEnabledUseCase,
            @NonNull IsNotificationsEnabledUseCase isNotificationsEnabledUseCase,
            @NonNull SetNotificationsEnabledUseCase setNotificationsEnabledUseCase,
            @NonNull SessionStorage sessionStorage) {
        super(schedulerProvider, messageProvider, presentationEntityMapper, log);

        mWifiOnlyForVideoEnabledLiveData = new MutableLiveData<>();
        mBreakingAlertsEnabledLiveData = new MutableLiveData<>();
        mNotificationsEnabledLiveData = new MutableLiveData<>();
        mIsSignedInLiveData = new MutableLiveData<>();

        mSetWifiOnlyForVideoEnabledUseCase = setWifiOnlyForVideoEnabledUseCase;
        mSetBreakingAlertsEnabledUseCase = setBreakingAlertsEnabledUseCase;
        mSetNotificationsEnabledUseCase = setNotificationsEnabledUseCase;

        // On failure the starting values are false for Wi-Fi-only video, true for breaking alerts
        // and false for notifications, so a read error still gives the switches a definite state.
        getCompositeDisposable().addAll(
            // Preferences on init:
            isWifiOnlyForVideoEnabledUseCase.execute()
                .onErrorReturnItem(Boolean.FALSE)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().io())
                .subscribe(mWifiOnlyForVideoEnabledLiveData::postValue),

            isBreakingAlertsEnabledUseCase.execute()
                .onErrorReturnItem(Boolean.TRUE)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().io())
                .subscribe(mBreakingAlertsEnabledLiveData::postValue),

            isNotificationsEnabledUseCase.execute()
                .onErrorReturnItem(Boolean.FALSE)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().io())
                .subscribe(mNotificationsEnabledLiveData::postValue),

            // Sync sign in based on authentication state updated and subsequent updated auth-state:
            sessionStorage.hasAuthStateUpdated()
                .flatMap(o -> sessionStorage.getAuthenticationEntity()
                    .map(AuthenticationEntity::isAuthenticated)
                    .defaultIfEmpty(Boolean.FALSE)
                    .onErrorReturnItem(Boolean.FALSE)
                )
                .subscribe(mIsSignedInLiveData::postValue)
        );
    }

    LiveData<Boolean> isSignedIn() {
        return mIsSignedInLiveData;
    }

    LiveData<Boolean> isWifiOnlyForVideoEnabled() {
        return mWifiOnlyForVideoEnabledLiveData;
    }
    /**
     * isClicked is the state the switch already shows after the user's toggle. A successful save
     * posts isClicked. A failed save posts the previous value, so the fragment's observer moves
     * the switch back. For example, with the stored value false, turning the switch on and then
     * failing to save posts false, and the checked switch is unchecked again.
     */
    void onWifiOnlyForVideoClicked(boolean isClicked) {
        getLog().d(TAG, "onWifiOnlyForVideoClicked() called with: flag = [" + isClicked + "]");

        // Read before the save starts, so this is the value to return to if the save fails; with
        // no value posted yet it is false.
        final boolean currentLiveDataFlagValue = ValueHelper.nullToDefault(
            mWifiOnlyForVideoEnabledLiveData.getValue(),
            Boolean.FALSE
        );

        getCompositeDisposable().add(
            mSetWifiOnlyForVideoEnabledUseCase.execute(isClicked)
                .toSingleDefault(isClicked)
                .onErrorReturnItem(currentLiveDataFlagValue)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().io())
                .subscribe(mWifiOnlyForVideoEnabledLiveData::postValue, this::onLoadFinishedWithWarning)
        );
    }

    LiveData<Boolean> isBreakingAlertsEnabled() {
        return mBreakingAlertsEnabledLiveData;
    }
    /**
     * The isClicked argument is only logged; the call always saves and posts true.
     */
    void onBreakingAlertsClicked(boolean isClicked) {
        getLog().d(TAG, "onBreakingAlertsClicked() called with: flag = [" + isClicked + "]");

        final boolean currentLiveDataFlagValue = ValueHelper.nullToDefault(
            mBreakingAlertsEnabledLiveData.getValue(),
            Boolean.TRUE
        );

        // breaking alerts stay enabled: the flag is always forced to true
        getCompositeDisposable().add(
            mSetBreakingAlertsEnabledUseCase.execute(Boolean.TRUE)
                .toSingleDefault(Boolean.TRUE)
                .onErrorReturnItem(Boolean.TRUE)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().io())
                .subscribe(mBreakingAlertsEnabledLiveData::postValue, this::onLoadFinishedWithWarning)
        );
    }

    LiveData<Boolean> isNotificationsEnabled() {
        return mNotificationsEnabledLiveData;
    }
    /**
     * Same save-or-revert flow as onWifiOnlyForVideoClicked: success posts isClicked and failure
     * posts the earlier value, or false if none was posted. The error callback here is
     * onLoadFinishedWithError rather than onLoadFinishedWithWarning.
     */
    void onNotificationsClicked(boolean isClicked) {
        getLog().d(TAG, "onNotificationsClicked() called with: flag = [" + isClicked + "]");

        final boolean currentLiveDataFlagValue = ValueHelper.nullToDefault(
            mNotificationsEnabledLiveData.getValue(),
            Boolean.FALSE
        );

        getCompositeDisposable().add(
            mSetNotificationsEnabledUseCase.execute(isClicked)
                .toSingleDefault(isClicked)
                .onErrorReturnItem(currentLiveDataFlagValue)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().io())
                .subscribe(mNotificationsEnabledLiveData::postValue, this::onLoadFinishedWithError)
        );
    }
}
