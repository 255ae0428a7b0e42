/*
 * Works out whether the user has opted in, out or neither. It reports the answer asynchronously to
 * a caller-supplied listener, and can post a new decision back to a remote service.
 * getDecisionState moves the work to a background thread, where runOptInFlow starts a LoadingTask
 * whose listener finds a subscriber identifier, then reads a cached or remote decision into
 * mDecisionStateHolder. If that decision is UNDECIDED, OptInActivity is launched and the flow
 * blocks until onActivityResult supplies the user's choice. The CountDownLatch fields, the shared
 * holders and the single instance from getInstance tie these steps together, so setConfig must run
 * before getDecisionState.
 */
package ca.zenvazo.optinlibrary;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import ca.zenvazo.optinlibrary.activities.OptInActivity;
import ca.zenvazo.optinlibrary.common.async.HandlerHelper;
import ca.zenvazo.optinlibrary.common.async.Holder;
import ca.zenvazo.optinlibrary.common.async.LoadingTask;
import ca.zenvazo.optinlibrary.common.model.NetworkError;
import ca.zenvazo.optinlibrary.common.model.SmartId;
import ca.zenvazo.optinlibrary.common.network.ApiCallback;
import ca.zenvazo.optinlibrary.common.network.NetworkRequestManager;
import ca.zenvazo.optinlibrary.common.network.SmartIdApiClient;
import ca.zenvazo.optinlibrary.common.network.UseCaseGetSmartId;
import ca.zenvazo.optinlibrary.common.network.requests.JsonRequest;
import ca.zenvazo.optinlibrary.common.utils.DeviceUtils;
import ca.zenvazo.optinlibrary.common.utils.LogUtils;
import ca.zenvazo.optinlibrary.common.utils.NetworkUtils;
import ca.zenvazo.optinlibrary.config.OptInConfig;
import ca.zenvazo.optinlibrary.exceptions.InvalidDecisionStateException;
import ca.zenvazo.optinlibrary.helpers.PreferenceHelper;
import ca.zenvazo.optinlibrary.network.NetworkRequestBuilder;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

import static ca.zenvazo.optinlibrary.common.utils.LogUtils.LOGD;
import static ca.zenvazo.optinlibrary.common.utils.LogUtils.LOGE;
import static ca.zenvazo.optinlibrary.common.utils.LogUtils.LOGW;

/**
 * The main entry point of the library. This class provides an interface to all the functionality
 * included in the library.
 */
public final class OptIn {

    /**
     * Tag passed to every LOGD, LOGE and LOGW call in this class.
     */
    public static final String logTag = LogUtils.makeLogTag(OptIn.class);

    /**
     * 24 h × 60 min × 60 s × 1000 ms; being a long, the multiplication by expiry days is done in
     * long arithmetic.
     */
    public static final long TOTAL_MS_IN_24HRS = 86400000;
    /**
     * Read by nearly every step; getDecisionState answers NOT_APPROPRIATE at once while this is
     * null.
     */
    public OptInConfig mConfig;

    /** The possible states of a user's decision. **/
    public enum DecisionState {
        OPTED_IN("OPTED_IN"),
        OPTED_OUT("OPTED_OUT"),
        NOT_APPROPRIATE("NOT_APPROPRIATE"),
        UNDECIDED("UNDECIDED");

        /**
         * Matched case-insensitively by from, and returned by toString, which is the text sent as
         * decisionState in the POST body.
         */
        public final String value;

        DecisionState(String value) {
            this.value = value;
        }

        /**
         * Linear search over the four constants, so "opted_out" yields OPTED_OUT; a null or
         * unknown string matches nothing and throws InvalidDecisionStateException.
         */
        public static DecisionState from(String value) throws InvalidDecisionStateException {
            for(DecisionState state:DecisionState.values()) {
                if(state.value.equalsIgnoreCase(value)) {
                    return state;
                }
            }
            throw new InvalidDecisionStateException("Failed to convert string value \"" + value + "\"" +
                    " to a suitable DecisionState");
        }

        @Override
        @NonNull
        public final String toString() {
            return value;
        }
    }

    /**
     * The static field is built once, when this nested class is first used, so getInstance hands
     * every caller the same object.
     */
    public abstract static class InstanceHolder {
        public static final OptIn instance = new OptIn();
    }

    /**
     * Shared result slot: it starts as NOT_APPROPRIATE, is written by the loading task,
     * onTaskError and onActivityResult, and is read on the UI thread when getDecisionState reports
     * back.
     */
    public Holder<DecisionState> mDecisionStateHolder = new Holder<DecisionState>(DecisionState.NOT_APPROPRIATE);

    /** Callback for the result of a decision state lookup. */
    public interface OptInListener {
        /**
         * Receives the resulting decision state.
         * @param decisionState The resulting decision state
         * @see DecisionState
         */
        void onDecisionStateResponse(DecisionState decisionState);

        /**
         * User has not yet made a decision. The library has launched the opt in activity.
         */
        void onOptInActivityOpened();
    }

    /**
     * Stored by getDecisionState so runOptInFlow can call onOptInActivityOpened on it later.
     */
    public OptInListener mOptInListener;

    /**
     * Cleared at the start of each loading task; getPhoneNumber reads it, and a non-null value
     * makes requests use mdn instead of subId2.
     */
    public final Holder<String> mPhoneNumberHolder = new Holder<>(null);

    /**
     * Each guard below cancels the task and posts onTaskError to the UI thread, then returns early
     * through the isCancelled check; the error path is what releases mLoadingLatch.
     */
    public final LoadingTask.LoadingTaskListener mLoadingTaskListener = new LoadingTask.LoadingTaskListener<Void>() {
        @Override
        public final Void onTaskStarted(final LoadingTask task) {
            LOGD(logTag, "onTaskStarted() called with: task = [" + task + "]");
            if(!NetworkUtils.haveNetworkConnection(task.getApplication())) {
                task.cancel(true);
                HandlerHelper.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onTaskError(task, new IllegalStateException("No network connection"));
                    }
                });
            }
            // Also catches a task cancelled from outside before this point.
            if(task.isCancelled()) {
                return null;
            }
            if(mConfig == null) {
                task.cancel(true);
                HandlerHelper.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onTaskError(task, new IllegalStateException("Config is null"));
                    }
                });
            }
            if(task.isCancelled()) {
                return null;
            }
            // Resets the number so a value from an earlier run cannot satisfy the identifier check
            // below.
            mPhoneNumberHolder.set(null);
            String subId = PreferenceHelper.getSubId(task.getApplication());
            // A subId saved by an earlier run skips SmartId entirely; only a missing one triggers
            // a lookup.
            if(subId == null) {
                SmartIdApiClient.configure(mConfig.getSmartIdBaseUrl());
                // On Wi-Fi, the process is bound to the mobile network first, and
                // getSubIdFromSmartId unbinds it in its callbacks. On cellular, a lookup happens
                // only when no phone number is held. With neither connection, subId stays null.
                if(NetworkUtils.isWifiConnectionActive(task.getApplication())) {
                    try {
                        NetworkUtils.bindMobileProcess(task.getApplication());
                        subId = getSubIdFromSmartId(task.getApplication());
                    } catch(Exception e) {
                        LOGE(logTag, "bindMobileProcess: exception thrown when binding mobile network.", e);
                    }
                } else if(NetworkUtils.isCellularConnectionActive(task.getApplication())) {
                    String number = getPhoneNumber();
                    if(number == null) {
                        subId = getSubIdFromSmartId(task.getApplication());
                    }
                }
            }

            // At least one identifier is required to build the decision-state URL; with neither,
            // the task fails.
            if(getPhoneNumber() == null && subId == null) {
                task.cancel(true);
                HandlerHelper.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onTaskError(task, new IllegalStateException("Do not have a valid subId or mdn # needed to make /GET call to determine decision state."));
                    }
                });
            }

            if(task.isCancelled()) {
                return null;
            }

            // Saves the identifier, known to be non-null here, so later runs can skip the SmartId
            // lookup.
            PreferenceHelper.setSubId(task.getApplication(), subId);

            // Ages out the cached decision: with 7 expiry days the limit is 7 × 86400000 =
            // 604800000 ms, so a decision saved 8 days ago (691200000 ms) is reset.
            long deltaTimestamp = System.currentTimeMillis() - PreferenceHelper.getLastDecisionStateTimestamp(task.getApplication());
            long expiryDaysMs = TOTAL_MS_IN_24HRS * mConfig.getDecisionStateExpiryDays();
            if(deltaTimestamp >= expiryDaysMs) {
                LOGD(logTag, "onTaskStarted: deltaTimestamp[" + deltaTimestamp + "] > expiryDaysMs[" + expiryDaysMs + "]");
                PreferenceHelper.resetLastDecisionState(task.getApplication());
            }
            // A cached OPTED_IN or OPTED_OUT is used directly; only UNDECIDED goes to the server.
            DecisionState lastDecisionState = PreferenceHelper.getLastDecisionState(task.getApplication());

            if(lastDecisionState == DecisionState.UNDECIDED) {
                // If one of phoneNumber or subId is null, it will pass in the other one that has been set.
                mDecisionStateHolder.set(getDecisionStateFromRemote(task.getApplication(),
                        getPhoneNumber(),
                        subId));
            } else {
                mDecisionStateHolder.set(lastDecisionState);
            }
            LOGD(logTag, "onTaskStarted: mDecisionStateHolder set to = [" + mDecisionStateHolder.get() + "]");
            return null;
        }

        @Override
        public void onTaskError(final LoadingTask task, final Throwable throwable) {
            LOGE(logTag, "onTaskError() called with: task = [" + task + "], reason = [" + throwable + "]");
            mDecisionStateHolder.set(DecisionState.NOT_APPROPRIATE);
            if(mLoadingLatch != null) mLoadingLatch.countDown();
        }

        @Override
        public void onTaskFinished(final LoadingTask task) {
            LOGD(logTag, "onTaskFinished() called with: task = [" + task + "]");
            if(mLoadingLatch != null) mLoadingLatch.countDown();
        }

        @Override
        public void onTaskTimedOut(final LoadingTask task) {
            onTaskError(task, new Throwable("Timed out"));
        }
    };

    public OptIn() {
    }

    /**
     * Get the instance of this class.
     *
     * @return instance
     */
    public static OptIn getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Recreated with count 1 for each runOptInFlow and released by onTaskError or onTaskFinished.
     */
    public CountDownLatch mLoadingLatch;

    /**
     * Recreated for each activity launch and released by onActivityResult.
     */
    public CountDownLatch mActivityResultLatch;

    /**
     * Synchronized on the instance, like runOptInFlow and setConfig. The blocking runOptInFlow is
     * pushed to a background thread, and the listener is always called on the UI thread, including
     * when the config is missing.
     */
    public final synchronized void getDecisionState(@NonNull final Activity activity, @NonNull final OptInListener optInListener) {
        LOGD(logTag, "getDecisionState() called with: activity = [" + activity + "], callback = [" + optInListener + "]");
        mOptInListener = optInListener;
        if(mConfig == null) {
            LOGE(logTag, "getDecisionState: Configuration is null; did you forget to call setConfig()?");
            HandlerHelper.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    optInListener.onDecisionStateResponse(DecisionState.NOT_APPROPRIATE);
                }
            });
            return;
        }

        HandlerHelper.runOnBackgroundThread(new Runnable() {
            @Override
            public void run() {
                // Blocks until the loading task and any opt-in activity have both completed, so
                // the holder is final when read below.
                runOptInFlow(activity);
                HandlerHelper.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DecisionState decisionState = mDecisionStateHolder.get();
                        LOGD(logTag, "getDecisionState: Returning = [" + decisionState + "]");
                        optInListener.onDecisionStateResponse(decisionState);
                    }
                });
            }
        });
    }

    public final DecisionState getDecisionStateFromRemote(@NonNull Application application, String phoneNumber) {
        // Always throws; decisions here must be looked up with a subId as well.
        throw new IllegalStateException("Cannot call this method for this build type");
    }

    /**
     * Builds url + "?userUUID=<device id>" plus "&mdn=<number>" when a number is held, otherwise
     * "&subId2=<subId>". It then blocks the calling thread until the GET succeeds or fails, and
     * returns NOT_APPROPRIATE on failure.
     */
    public final DecisionState getDecisionStateFromRemote(@NonNull final Application application, String phoneNumber, String subId) {
        LOGD(logTag, "getDecisionStateFromRemote() called with: application = [" + application + "]");
        String url = mConfig.getDecisionStateUrl();
        url += ("?userUUID="+DeviceUtils.getUniqueDeviceId(application));
        url += phoneNumber != null?"&mdn="+phoneNumber:"&subId2="+subId;
        LOGD(logTag, "getDecisionStateFromRemote: url = [" + url + "]");
        final CountDownLatch countDownLatch = new CountDownLatch(1);
        final Holder<DecisionState> decisionStateHolder = new Holder<>(DecisionState.NOT_APPROPRIATE);
        // The request is kept in getDecisionStateRequest so onActivityStop can cancel it.
        NetworkRequestManager.addRequests(getDecisionStateRequest = NetworkRequestBuilder.getDecisionStateRequest(
                url,
                mConfig.getAuthToken(),
                new Response.Listener<DecisionState>() {
                    @Override
                    public void onResponse(DecisionState response) {
                        LOGD(logTag, "getDecisionStateFromRemote: Request went successfully. Response = [" + response + "]");
                        decisionStateHolder.set(response);
                        // In the FREE flow, any answer other than OPTED_IN becomes UNDECIDED, so
                        // the opt-in activity is shown and nothing is cached. Otherwise only
                        // definite OPTED_IN or OPTED_OUT answers are saved.
                        if(mConfig.getFlowType() == OptInConfig.FlowType.FREE && response != DecisionState.OPTED_IN) {
                            LOGD(logTag, "getDecisionStateFromRemote: flowType = [" + String.valueOf(mConfig.getFlowType()) + "] and decisionState = [" + String.valueOf(response) + "]; switching decisionState = [" + DecisionState.UNDECIDED + "]");
                            decisionStateHolder.set(DecisionState.UNDECIDED);
                        } else if (response == DecisionState.OPTED_IN || response == DecisionState.OPTED_OUT) {
                            PreferenceHelper.setLastDecisionState(application, response);
                        }
                        countDownLatch.countDown();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        LOGD(logTag, "getDecisionStateFromRemote: Error response from server = [" + error.getMessage() + "]", error);
                        countDownLatch.countDown();
                    }
                }));
        try {
            // Waits with no time limit until one of the two listeners above counts down.
            countDownLatch.await();
        } catch (InterruptedException e) {
            LOGE(logTag, "getDecisionStateFromRemote: Interrupted while waiting for network call to complete", e);
        }
        DecisionState decisionState = decisionStateHolder.get();
        LOGD(logTag, "getDecisionStateFromRemote: Returning = [" + decisionState + "]");
        return decisionState;
    }

    public String getPhoneNumber() {
        return mPhoneNumberHolder.get();
    }

    /**
     * Must run off the UI thread, since it waits on two latches. The host activity has to forward
     * its onActivityResult to this class, or the second wait never ends.
     */
    public final synchronized void runOptInFlow(@NonNull Activity activity) {
        Application application = activity.getApplication();
        // Each flow re-initialises the request queue with the configured timeout before any
        // request is queued.
        NetworkRequestManager.init(application, mConfig.getConnectionTimeoutMs());
        mLoadingLatch = new CountDownLatch(1);
        LoadingTask.execute(application, mConfig.getConnectionTimeoutMs(), mLoadingTaskListener);
        try {
            mLoadingLatch.await();
        } catch (InterruptedException e) {
            LOGE(logTag, "getDecisionState: Interrupted while waiting for task to complete", e);
        }

        if(mDecisionStateHolder.get() == DecisionState.UNDECIDED){
            // Start activity
            mActivityResultLatch = new CountDownLatch(1);
            Intent intent = new Intent(activity, OptInActivity.class);
            intent.putExtra("OptInActivity.OPTIN_CONFIG", mConfig);
            // Passes the config as an extra and uses OPTIN_REQUEST_CODE (256), which
            // onActivityResult checks.
            activity.startActivityForResult(intent, OPTIN_REQUEST_CODE);
            HandlerHelper.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mOptInListener.onOptInActivityOpened();
                }
            });

            try {
                mActivityResultLatch.await();
            } catch (InterruptedException e) {
                LOGE(logTag, "getDecisionState: Interrupted while waiting for activity result to complete", e);
                // An interrupted wait gives up on the user's choice and reports NOT_APPROPRIATE.
                mDecisionStateHolder.set(DecisionState.NOT_APPROPRIATE);
            }
        }
    }

    /**
     * Queries SmartId with the application id and API key and secret headers, and blocks until a
     * callback runs. Returns subId2 on success or null on failure. Every exit path unbinds the
     * mobile network bound by the loading task.
     */
    public final String getSubIdFromSmartId(@NonNull final Application application) {
        LOGD(logTag, "getSubIdFromSmartId() called with: application = [" + application + "]");
        final UseCaseGetSmartId useCaseGetSmartId = new UseCaseGetSmartId();
        final Holder<String> subId2Holder = new Holder<>(null);
        String query = mConfig.getApplicationId();
        String secret = mConfig.getSmartIdApiSecret();
        String key = mConfig.getSmartIdApiKey();
        Map<String, String> queryHeaders = new HashMap<>();
        queryHeaders.put("X-API-KEY", key);
        queryHeaders.put("X-API-SECRET", secret);
        final CountDownLatch latch = new CountDownLatch(1);
        useCaseGetSmartId.fetchData(queryHeaders, "service-api", query, new ApiCallback<SmartId>() {
            @Override
            public void onSuccess(SmartId response) {
                LOGD(logTag, "getSubIdFromSmartId: Request went successfully. Response = [" + response.getSubId2() + "]");
                subId2Holder.set(response.getSubId2());
                latch.countDown();
                NetworkUtils.unBindMobileProcess(application);
            }

            @Override
            public void onFailure(NetworkError error) {
                LOGD(logTag, "getSubIdFromSmartId: Error response from server = [" + error.getErrorMessage() + "]");
                latch.countDown();
                NetworkUtils.unBindMobileProcess(application);
            }
        });
        try {
            latch.await();
        } catch (InterruptedException e) {
            LOGE(logTag, "getSubIdFromSmartId: Interrupted while waiting for network call to complete", e);
            NetworkUtils.unBindMobileProcess(application);
        }
        String subId = subId2Holder.get();
        LOGD(logTag, "getSubIdFromSmartId: Returning = [" + subId + "]");
        return subId;
    }

    /**
     * Posts using the held phone number; when that is null, postDecisionStateWithRetry falls back
     * to the stored subId.
     */
    public final boolean postDecisionStateToRemote(@NonNull Context context, @NonNull DecisionState decisionState) {
        LOGD(logTag, "postDecisionStateToRemote() called with: context = [" + context + "], decisionState = [" + decisionState + "]");

        NetworkRequestManager.init(context, mConfig.getConnectionTimeoutMs());
        return postDecisionStateWithRetry(context, getPhoneNumber(), decisionState);
    }

    public final boolean postDecisionStateToRemote(@NonNull Context context, @NonNull String mdn, @NonNull DecisionState decisionState) {
        LOGD(logTag, "postDecisionStateToRemote() called with: context = [" + context + "], mdn = [" + mdn
                + "], decisionState = [" + decisionState + "]");
        // Always throws after logging, whatever mdn is given.
        throw new IllegalStateException("Cannot call this method for this build type");
    }

    /**
     * Sends a body such as {"userUUID":"<id>","subId2":"<subId>","decisionState":"OPTED_OUT"},
     * with mdn replacing subId2 when given. It makes up to three attempts and returns true only
     * when a response listener fired.
     */
    public final boolean postDecisionStateWithRetry(final Context context, String mdn, final DecisionState decisionState) {
        String url = mConfig.getDecisionStateUrl();
        String authToken = mConfig.getAuthToken();
        boolean flowTypeFree = mConfig.getFlowType() == OptInConfig.FlowType.FREE;
        String subId = PreferenceHelper.getSubId(context);
        int numberOfRetries = 3;

        final AtomicBoolean requestSucceeded = new AtomicBoolean(false);

        JsonObject model = new JsonObject();
        model.addProperty("userUUID", DeviceUtils.getUniqueDeviceId(context));
        if(mdn != null) {
            model.addProperty("mdn", mdn);
        } else {
            model.addProperty("subId2", subId);
        }
        model.addProperty("decisionState", decisionState.toString());
        String modelStr = model.toString();
        final String body = modelStr;

        LOGD(logTag, "postDecisionStateToRemote: url = [" + url + "]" +
                ", body = [" + body + "]");

        // Each attempt gets its own latch and error flag, so a failure in one attempt does not
        // carry into the next.
        for(int i=1; i<=numberOfRetries; i++) {
            final AtomicBoolean errorOccurred = new AtomicBoolean(false);
            LOGW(logTag, "postDecisionStateToRemote: Attempting " + i + " of " + numberOfRetries);
            final CountDownLatch latch = new CountDownLatch(1);
            NetworkRequestManager.addRequests(NetworkRequestBuilder.postDecisionStateRequest(
                    url,
                    body,
                    authToken,
                    new Response.Listener<Void>() {
                        @Override
                        public void onResponse(Void response) {
                            LOGD(logTag, "postDecisionStateToRemote: Request went successfully");
                            PreferenceHelper.setLastDecisionState(context, decisionState);
                            requestSucceeded.set(true);
                            latch.countDown();
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            LOGD(logTag, "postDecisionStateToRemote: Error response from server = [" + error.getMessage() + "]", error);
                            errorOccurred.set(true);
                            latch.countDown();
                        }
                    }));
            try {
                latch.await();
            } catch (InterruptedException e) {
                LOGE(logTag, "getDecisionStateFromRemote: Interrupted while waiting for network call to complete", e);
            }
            // Stops retrying as soon as an attempt ends without an error callback, and also after
            // an interrupted wait, where no flag was set.
            if (!errorOccurred.get()) {
                LOGD(logTag, "postDecisionStateToRemote: Post call succeeded; breaking out of attempt loop");
                break;
            } else if (i == numberOfRetries) {
                LOGW(logTag, "postDecisionStateToRemote: Max attempts of " + numberOfRetries + " reached!");
                if (flowTypeFree) {
                    PreferenceHelper.setLastDecisionState(context, decisionState);
                } else {
                    PreferenceHelper.resetLastDecisionState(context);
                }
            }
        }
        LOGW(logTag, "postDecisionStateToRemote: Returning = [" + requestSucceeded.get() + "]");
        return requestSucceeded.get();
    }

    /**
     * Request code that links startActivityForResult in runOptInFlow to onActivityResult.
     */
    public final static int OPTIN_REQUEST_CODE = 256;

    /**
     * Ignores other request codes. Missing data, missing extras or a missing decision fall back to
     * NOT_APPROPRIATE. For this request code the activity-result latch is always released, which
     * unblocks runOptInFlow.
     */
    public final void onActivityResult(int requestCode, int resultCode, Intent data){
        if (requestCode == OptIn.OPTIN_REQUEST_CODE) {
            try {
                if(data == null) throw new NullPointerException("onActivityResult: Data is null");
                DecisionState decisionState = (DecisionState)data.getExtras().get("OptInActivity.OPTIN_DECISION");
                if(decisionState == null) throw new InvalidDecisionStateException("onActivityResult: DecisionState is null");
                LOGD(logTag, "onActivityResult: DecisionState set to = [" + decisionState + "]");
                mDecisionStateHolder.set(decisionState);
            } catch (NullPointerException |InvalidDecisionStateException e) {
                LOGE(logTag, "onActivityResult: Failed to get a valid decision state; Defaulting to DecisionState = [" + DecisionState.NOT_APPROPRIATE + "]", e);
                mDecisionStateHolder.set(DecisionState.NOT_APPROPRIATE);
            }
            if(mActivityResultLatch != null) mActivityResultLatch.countDown();
        } else {
            LOGW(logTag, "onActivityResult: Request Code is not for OptIn :: ["+OPTIN_REQUEST_CODE+"]");
        }
    }

    /**
     * Cancels an in-flight decision-state GET and drops the reference, so a second call does
     * nothing.
     */
    public final void onActivityStop(){
        LOGD(logTag, "onActivityStop() called");

        if(getDecisionStateRequest != null) {
            LOGD(logTag, "onActivityStop: Cancelling getDecisionStateRequest");
            getDecisionStateRequest.cancel();
            getDecisionStateRequest = null;
        }
    }

    /**
     * Holds the latest GET started by getDecisionStateFromRemote, until onActivityStop clears it.
     */
    public JsonRequest getDecisionStateRequest;

    /**
     * Set the configuration of the library.
     *
     * @param config The configuration
     */
    public final OptInConfig getConfig() {
        // Returns null until setConfig has been called.
        return mConfig;
    }

    /**
     * Shares the instance lock with runOptInFlow, so while a flow is waiting on its latches, this
     * call blocks until the flow ends.
     */
    public final synchronized void setConfig(OptInConfig config) {
        LOGD(logTag, "setConfig() called with: config = [" + config + "]");
        mConfig = config;
    }
}
