/*
 * Signs the user in and out by showing an AkamaiWebAuthDialogFragment on the host activity.
 * Progress is recorded as authentication entities in the injected AuthenticationEntityService,
 * which holds the state read by getAuthenticationInfo. Each operation is a lazy Completable that
 * first stores a transitional SIGNING_IN or SIGNING_OUT value. It then shows the dialog, or falls
 * back to SIGNED_OUT if the activity is finishing or destroyed. The package-private helpers give
 * code in this package Akamai-specific access and require the injected service to be an
 * AkamaiAuthenticationEntityService.
 */
package ca.zenvazo.news.service.authentication.akamai;

import androidx.appcompat.app.AppCompatActivity;

import ca.zenvazo.news.domain.authentication.AuthenticationEntityService;
import ca.zenvazo.news.domain.authentication.AuthenticationService;
import ca.zenvazo.news.domain.authentication.model.AuthenticationEntity;
import ca.zenvazo.news.domain.common.model.TimeValue;
import ca.zenvazo.news.domain.util.BrandConfigUtil;
import ca.zenvazo.news.domain.util.LogUtils;
import ca.zenvazo.news.service.authentication.akamai.entity.AkamaiAuthenticationEntity;
import ca.zenvazo.news.util.FragmentUtils;

import com.evrinor.mobile.akamaihelperlibrary.AkamaiHelper;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class AkamaiAuthenticationService implements AuthenticationService {

    private static final String TAG = "AkamaiAuthenticationService";

    private final AppCompatActivity mActivity;
    private final LogUtils mLog;
    /**
     * Timeout read from brand config; signOut waits this long before forcing the signed-out state.
     */
    private final TimeValue mExpiryTimeThreshold;
    private AuthenticationEntityService authenticationEntityService;

    public AkamaiAuthenticationService(final AppCompatActivity activity,
                                       final LogUtils logUtils,
                                       final BrandConfigUtil brandConfigUtil,
                                       final AuthenticationEntityService authenticationEntityService) {
        mActivity = activity;
        mLog = logUtils;
        mExpiryTimeThreshold = brandConfigUtil.getAuthRequestTimeout();
        this.authenticationEntityService = authenticationEntityService;
    }

    @Override
    public Completable bind() {
        // Nothing needs preparing, so the returned Completable completes as soon as it is
        // subscribed.
        return Completable.create(emitter -> {
            emitter.onComplete();
        });
    }

    @Override
    public final Completable signIn() {
        mLog.d(TAG, "signIn() called");
        // fromAction defers the work until subscription, so calling signIn without subscribing
        // changes nothing.
        return Completable.fromAction(() -> {
            setAuthenticationInfo(AkamaiAuthenticationEntity.SIGNING_IN_INSTANCE);

            // When the activity is going away the dialog is not shown, and the transitional state
            // is replaced with SIGNED_OUT instead of being left as SIGNING_IN.
            if (!mActivity.isFinishing() && !mActivity.isDestroyed()) {
                FragmentUtils.showDialog(mActivity.getSupportFragmentManager(), AkamaiWebAuthDialogFragment
                            .newInstance(true));
            } else {
                setAuthenticationInfo(AkamaiAuthenticationEntity.SIGNED_OUT_INSTANCE);
            }
        });
    }

    @Override
    public final Completable signOut() {
        mLog.d(TAG, "signOut() called");
        return Completable.fromAction(() -> {
            setAuthenticationInfo(AkamaiAuthenticationEntity.SIGNING_OUT_INSTANCE);

            // Same guard as signIn, so SIGNING_OUT is not left standing when no dialog can appear.
            if (!mActivity.isFinishing() && !mActivity.isDestroyed()) {
                FragmentUtils.showDialog(mActivity.getSupportFragmentManager(), AkamaiWebAuthDialogFragment
                        .newInstance(false));

            } else {
                setAuthenticationInfo(AkamaiAuthenticationEntity.SIGNED_OUT_INSTANCE);
            }
        }).andThen(Completable.timer(mExpiryTimeThreshold.getValue(TimeUnit.MILLISECONDS),
                TimeUnit.MILLISECONDS).doOnComplete(() -> {
                    // Runs once the configured timeout has elapsed, whatever the dialog did. For
                    // example, with a 30-second timeout the state becomes SIGNED_OUT 30 seconds
                    // after the action, and the Completable completes only then.
                    setAuthenticationInfo(AkamaiAuthenticationEntity.SIGNED_OUT_INSTANCE);
        }));
    }

    @Override
    public void setAuthenticationInfo(AuthenticationEntity authenticationEntity) {
        authenticationEntityService.setAuthenticationInfo(authenticationEntity);
    }

    @Override
    public Observable<AuthenticationEntity> getAuthenticationInfo() {
        return authenticationEntityService.getAuthenticationInfo();
    }

    final AkamaiHelper getAkamaiHelper() {
        // The cast throws ClassCastException if the injected service is any other implementation.
        return ((AkamaiAuthenticationEntityService)this.authenticationEntityService).getAkamaiHelper();
    }

    /**
     * Forwards the parsed profile, status and auth-method data to the entity service, which builds
     * the stored entity; the same cast rule applies as in getAkamaiHelper.
     */
    void setAkamaiAuthenticationEntity(JSONObject profileDataJsonObject,
                                       JSONObject statusObject,
                                       List<JSONObject> authNMethodObjects,
                                       String entityID,
                                       String username) {
        ((AkamaiAuthenticationEntityService) authenticationEntityService)
                .setAkamaiAuthenticationEntity(profileDataJsonObject,
                        statusObject, authNMethodObjects, entityID, username);
    }
}
