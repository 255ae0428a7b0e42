/*
 * Runs a web sign-in or sign-out flow inside a dialog and reports the result to the injected
 * authentication service. The flag given to newInstance picks the branch in onCreateDialog. Login
 * loads the helper's login URL and listens through a JavaScript bridge. Logout forces a logout,
 * clears cookies and pulls credentials again, with a timer as a limit. Bridge and timer callbacks
 * can run off the UI thread, so view changes and dismissal are posted to the WebView, and every
 * path ends in teardown.
 */
package ca.zenvazo.news.service.authentication.akamai;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import ca.zenvazo.cp24.R;
import ca.zenvazo.news.domain.authentication.AuthenticationService;
import ca.zenvazo.news.domain.util.BrandConfigUtil;
import ca.zenvazo.news.service.authentication.akamai.entity.AkamaiAuthenticationEntity;
import ca.zenvazo.news.view.base.BaseFragment;

import com.evrinor.mobile.akamaihelperlibrary.AkamaiHelper;
import com.evrinor.mobile.akamaihelperlibrary.ColorableProgressBar;
import com.evrinor.mobile.akamaihelperlibrary.data.AuthenticationData;
import com.evrinor.mobile.akamaihelperlibrary.net.AkamaiCookieManager;
import com.evrinor.mobile.akamaihelperlibrary.tasks.AkamaiCallbackListener;
import com.evrinor.mobile.akamaihelperlibrary.tasks.JsonTaskListener;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import javax.inject.Inject;

import org.json.JSONObject;

public class AkamaiWebAuthDialogFragment extends BaseFragment {
    /**
     * KEY_IS_LOGIN is the key for both the fragment argument and the saved-state entry holding the
     * login flag.
     */
    private final static String TAG = AkamaiWebAuthDialogFragment.class.getSimpleName(), KEY_IS_LOGIN = "isLogin";

    @Inject
    AuthenticationService mAuthenticationService;
    @Inject
    BrandConfigUtil mBrandConfigUtil;

    private WebView mWebView;
    private ColorableProgressBar mProgress;
    private boolean mIsLogin;

    protected WeakReference<Activity> mActivity;

    /**
     * first.first records that the page reported an authenticated user, first.second holds the
     * time of that report in milliseconds, and second records that the credential pull finished,
     * with success or failure; onCancelled and userExit read all three.
     */
    private Pair<Pair<AtomicBoolean, AtomicLong>, AtomicBoolean> mUserAuthState = new Pair<>(new Pair<>(new AtomicBoolean(false), new AtomicLong(0)), new AtomicBoolean(false));

    /**
     * The flag travels as a fragment argument so it is still there when the system recreates the
     * fragment from its arguments.
     */
    public static AkamaiWebAuthDialogFragment newInstance(boolean isLogin) {
        Bundle args = new Bundle();
        args.putBoolean(KEY_IS_LOGIN, isLogin);

        AkamaiWebAuthDialogFragment fragment = new AkamaiWebAuthDialogFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mLog.d(TAG, "onCreate called.");

        setStyle(STYLE_NORMAL, R.style.AuthenticationDialog);

        Bundle args = getArguments();
        // With no arguments mIsLogin stays false, so onCreateDialog takes the logout branch.
        if (args != null) {
            mIsLogin = args.getBoolean(KEY_IS_LOGIN);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle icicle) {
        super.onSaveInstanceState(icicle);

        mLog.d(TAG, "onSaveInstanceState called.");

        icicle.putBoolean(KEY_IS_LOGIN, mIsLogin);
    }

    protected final boolean isLogin(Context context) {
        mLog.d(TAG, "isLogin called.");

        return mIsLogin;
    }

    /**
     * Returns a new empty list, so the exception loop in shouldOverrideUrlLoading never matches
     * and every intercepted URL goes to an external view intent.
     */
    protected final List<String> getWebAuthExceptions(Context context) {
        mLog.d(TAG, "getWebAuthExceptions called.");

        return new ArrayList<>();
    }

    protected final int getBrandColor(Context context) {
        mLog.d(TAG, "getBrandColor called.");

        // Returns the color resource id, not a resolved color value; onCreateDialog passes it
        // straight to the progress bar.
        return R.color.colorBrand;
    }

    /**
     * The availability argument is ignored and the codes always come from brand config; the logout
     * path passes null.
     */
    protected final String[] getKnownResourceCodes(List<Pair<String, Boolean>> currentResourceAvailability) {
        mLog.d(TAG, "getKnownResourceCodes called.");

        return mBrandConfigUtil.getAuthResourceAccess();
    }

    protected final int getRequestTimeoutMillis() {
        mLog.d(TAG, "getRequestTimeoutMillis called.");

        // Converts the configured timeout to milliseconds and narrows it to int. The same value
        // bounds credential pulls, the logout timer and the wait window in userExit.
        return (int) mBrandConfigUtil.getAuthRequestTimeout().getValue(TimeUnit.MILLISECONDS);
    }

    protected final AkamaiHelper getAkamaiHelperInstance() {
        mLog.d(TAG, "getAkamaiHelperInstance called.");

        // The cast needs the injected service to be an AkamaiAuthenticationService; any other
        // implementation throws ClassCastException here.
        return ((AkamaiAuthenticationService) mAuthenticationService).getAkamaiHelper();
    }

    protected final void onUserLoggedOut() {
        mLog.d(TAG, "onUserLoggedOut called.");

        // Cookie removal is asynchronous and its callback only logs, so the signed-out state below
        // is set without waiting for it.
        CookieManager.getInstance().removeAllCookies(success -> {
            if(success) {
                mLog.i(TAG, "Successfully removed all cookies");
            } else {
                mLog.i(TAG, "Failed to remove all cookies!");
            }
        });
        mAuthenticationService.setAuthenticationInfo(AkamaiAuthenticationEntity.SIGNED_OUT_INSTANCE);
    }

    protected final void onLogoutAttempt() {
        mLog.d(TAG, "onLogoutAttempt called.");

        CookieManager.getInstance().flush();
    }

    protected final void onError(String errorCode, String errorMessage) {
        mLog.d(TAG, "onError called: errorCode[" + errorCode + "], errorMessage: [" + errorMessage + "]");

        // Any error, on login or logout, leaves the service signed out.
        mAuthenticationService.setAuthenticationInfo(AkamaiAuthenticationEntity.SIGNED_OUT_INSTANCE);
    }

    protected final void onUserLoggedIn(AuthenticationData serverResponse, JSONObject akamaiUserInfo,
                                  JSONObject akamaiMetaInfo, List<JSONObject> akamaiResourceInfo, String ai, String az) {
        mLog.d(TAG, "onUserLoggedIn called.");

        // Persists the session cookies before the entity is stored, so both reflect the same
        // sign-in.
        CookieManager.getInstance().flush();

        ((AkamaiAuthenticationService) mAuthenticationService).setAkamaiAuthenticationEntity(akamaiUserInfo,
                akamaiMetaInfo, akamaiResourceInfo, ai, az);
    }

    protected final void onLoginAttempt() {
        mLog.d(TAG, "onLoginAttempt called.");

        // Replaces all three values with false and 0, so flags left from an earlier attempt cannot
        // stop a cancellation from being reported.
        mUserAuthState = new Pair<>(new Pair<>(new AtomicBoolean(false), new AtomicLong(0)), new AtomicBoolean(false));
    }

    protected final void onCancelled() {
        mLog.d(TAG, "onCancelled called.");

        // Cancellation is reported unless the user was authenticated and the credential pull has
        // finished. Example: authenticated true with the pull pending gives !(true && false),
        // which is true, so CANCELLED_INSTANCE is set; once the pull finishes, nothing is set here
        // because onUserLoggedIn or onError already ran.
        if(!(mUserAuthState.first.first.get() && mUserAuthState.second.get())) {
            mAuthenticationService.setAuthenticationInfo(AkamaiAuthenticationEntity.CANCELLED_INSTANCE);
        }
    }

    @Override
    protected void updateToolbar() {
        // do nothing because this is a dialog
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        mActivity = new WeakReference<>(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Drops the activity reference taken in onAttach; the field holds it weakly so it does not
        // keep a finished activity alive.
        mActivity.clear();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Nulling the views makes the null checks in the page callbacks, showLoader and
        // teardownInternal skip their work once the fragment is destroyed.
        mWebView = null;
        mProgress = null;
    }

    @Override
    @SuppressLint({"AddJavascriptInterface", "SetJavaScriptEnabled"})
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog d = super.onCreateDialog(savedInstanceState);

        d.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        d.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_webauth, null);

        mProgress = view.findViewById(R.id.progress);
        mWebView = view.findViewById(R.id.webview);

        // Fully transparent, like the window background, so only the progress bar shows while the
        // page is hidden.
        mWebView.setBackgroundColor(0x00000000);
        mProgress.setColor(getBrandColor(mProgress.getContext()));

        // The loader stays up until the first onPageFinished swaps in the WebView.
        showLoader();

        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setDomStorageEnabled(true);

        mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // Lets pages loaded in this WebView set cookies from other domains.
        CookieManager.getInstance().setAcceptThirdPartyCookies(mWebView, true);

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                // Popup requests get a new WebView handed back through the transport message; that
                // view is not added to the layout and has no clients set.
                WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                WebView newWebView = new WebView(view.getContext());
                transport.setWebView(newWebView);
                resultMsg.sendToTarget();
                return true;
            }
        });

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Each exception has its scheme and www prefix removed and is matched as a
                // substring of the lower-cased URL; a match returns true, so the WebView does not
                // load that URL.
                for (String exception : getWebAuthExceptions(view.getContext())) {
                    String strippedException = stripUrlPrefix(exception);
                    if (url.toLowerCase().contains(strippedException)) {
                        return true;
                    }
                }

                // Other URLs go to an external ACTION_VIEW intent, sent only while attached to an
                // activity, and loading in this WebView is stopped.
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));

                Activity activity = getActivity();

                if (activity != null) {
                    activity.startActivity(i);
                }

                if (view != null) {
                    view.stopLoading();
                }

                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                // Both page callbacks skip work after onDestroy has nulled the views.
                if (mWebView != null && mProgress != null) {
                    mLog.d(TAG, "Starting page: " + url);
                    showLoader();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                if (mWebView != null && mProgress != null) {
                    mLog.d(TAG, "Page finished: " + url);
                    showWebView();
                }
            }
        });

        try {
            mLog.w(TAG, "Clearing all WebStorage data (BAUTH issue with remembering login info).");
            // All web storage is wiped each time the dialog is created, so data from an earlier
            // session is not reused.
            WebStorage.getInstance().deleteAllData();

            if (isLogin(mWebView.getContext())) {
                // Resets the shared state before the bridge exists, so no callback can see flags
                // from an earlier attempt.
                onLoginAttempt();

                mWebView.addJavascriptInterface(new AkamaiHelper.BmAuthAndroidInterface(new AkamaiHelper.AuthenticationCallbacks() {
                    // Set by userExit, so a credential result that arrives after the page asked to
                    // exit still tears the dialog down.
                    private final AtomicBoolean mExitHasBeenCalled = new AtomicBoolean(false);

                    @Override
                    public void userAuthenticated(final AuthenticationData serverResponse, final boolean shouldExit) {
                        CookieManager.getInstance().flush();

                        // With shouldExit the loader hides the page at once, but teardown waits
                        // until the credential pull ends.
                        if (shouldExit) {
                            showLoader();
                        }

                        // Unauthenticated responses are ignored here; only error and userExit end
                        // that case.
                        if (serverResponse.isAuthenticated()) {
                            mUserAuthState.first.first.set(true);
                            // This timestamp starts the wait window that userExit checks.
                            mUserAuthState.first.second.set(System.currentTimeMillis());
                            getAkamaiHelperInstance().pullAkamaiCredentials(getRequestTimeoutMillis(), new AkamaiCallbackListener() {
                                @Override
                                public void onAkamaiSuccess(JSONObject akamaiUserInfo, JSONObject akamaiMetaInfo, List<JSONObject> akamaiResourceInfo) {
                                    // Marks the pull finished before reporting, so a later
                                    // onCancelled does not overwrite the signed-in result.
                                    mUserAuthState.second.set(true);
                                    onUserLoggedIn(serverResponse, akamaiUserInfo, akamaiMetaInfo, akamaiResourceInfo, getAi(), getAz());

                                    if (shouldExit || mExitHasBeenCalled.get()) {
                                        teardown();
                                    }
                                }

                                @Override
                                public void onAkamaiFailure(JSONObject message, String logMessage) {
                                    mUserAuthState.second.set(true);
                                    // A non-null message is turned into its JSON text and null
                                    // becomes the literal "null"; onError then signs the user out.
                                    onError(message != null ? message instanceof JSONObject ? JSONObjectInstrumentation.toString((JSONObject) message) : message.toString() : "null", logMessage);

                                    if (shouldExit || mExitHasBeenCalled.get()) {
                                        teardown();
                                    }
                                }
                            }, getKnownResourceCodes(serverResponse.getResourceAccessCodeAvailability()));
                        }
                    }

                    @Override
                    public void userExit() {
                        mExitHasBeenCalled.set(true);
                        CookieManager.getInstance().flush();

                        // Keep waiting while an authenticated user's credential request is still pending and not timed out.
                        if (mUserAuthState.first.first.get()) {
                            // Exit proceeds once the pull has finished or the timeout has passed
                            // since authentication. Example: timeout 10000 ms, authenticated at
                            // 1000, exit at 5000 with the pull pending gives 5000 > 11000, which
                            // is false, so the loader shows and the pull's callback does the
                            // teardown; at 12000 it cancels and tears down.
                            if (mUserAuthState.first.first.get() && (mUserAuthState.second.get() || System.currentTimeMillis() > (mUserAuthState.first.second.get() + getRequestTimeoutMillis()))) {
                                onCancelled();
                                teardown();
                            } else {
                                showLoader();
                            }
                        } else {
                            onCancelled();
                            teardown();
                        }
                    }

                    @Override
                    public void error(String errorCode, String errorMessage, final boolean shouldExit) {
                        // Errors always sign out; the dialog closes only when the page asks for
                        // it.
                        onError(errorCode, errorMessage);

                        if (shouldExit) {
                            teardown();
                        }
                    }
                }), "androidInterface");
                // The page loads only after the bridge is registered as "androidInterface", the
                // same name teardownInternal removes.
                mWebView.loadUrl(getAkamaiHelperInstance().getLoginUrl());
            } else {
                onLogoutAttempt();
                // The user cannot dismiss the dialog during logout; the timer below or the
                // credential callbacks end it.
                setCancelable(false);

                final Timer timeoutTimer = new Timer();
                // Backstop: if logout has not finished within the timeout, this restores
                // cancelability and tears down from the timer thread, since teardown posts its
                // work to the WebView.
                timeoutTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        try {
                            setCancelable(true);
                            teardown();
                        } catch (Exception e) {
                            mLog.e(TAG, "Failed to terminate WebAuthDialog logout.");
                        }
                    }
                }, getRequestTimeoutMillis());

                // Success and failure of the forced logout both go on to the same cookie clearing
                // and credential pull.
                getAkamaiHelperInstance().forceLogout(getRequestTimeoutMillis(), new JsonTaskListener() {
                    @Override
                    public void onSuccess(JSONObject message, String logMessage) {
                        syncAuthInfo();
                    }

                    @Override
                    public void onFailure(final String logMessage) {
                        mLog.w(TAG, "Encountered error during logout; continuing: " + logMessage);
                        syncAuthInfo();
                    }

                    // Clears the helper's cookie, flushes WebView cookies, then pulls credentials
                    // so the service state matches the server after logout.
                    private void syncAuthInfo() {
                        AkamaiCookieManager.getInstance().clearAkamaiCookie(akamaiCookieCleared -> {
                            CookieManager.getInstance().flush();
                            getAkamaiHelperInstance().pullAkamaiCredentials(getRequestTimeoutMillis(), new AkamaiCallbackListener() {
                                        @Override
                                        public void onAkamaiSuccess(JSONObject akamaiUserInfo, JSONObject akamaiMetaInfo, List<JSONObject> akamaiResourceInfo) {
                                            // On success the local cookies are removed and the
                                            // signed-out state stored; cancelling the timer stops
                                            // a second teardown.
                                            onUserLoggedOut();
                                            timeoutTimer.cancel();
                                            teardown();
                                        }

                                        @Override
                                        public void onAkamaiFailure(JSONObject message, final String logMessage) {
                                            // On failure the service is still signed out through
                                            // onError, and the timer is cancelled the same way.
                                            onError(message != null ? message instanceof JSONObject ? JSONObjectInstrumentation.toString((JSONObject) message) : message.toString() : "null", logMessage);
                                            timeoutTimer.cancel();
                                            teardown();
                                        }
                                    },
                                    getKnownResourceCodes(null));
                        });
                    }
                });
            }
        } catch (IllegalStateException e) {
            // On this exception the dialog is still returned with its content view, but some of
            // the setup above may not have run.
            mLog.e(TAG, "Failed dialog creation: " + e.getMessage());
        }

        d.setContentView(view);
        return d;
    }

    protected void showLoader() {
        if (mWebView != null) {
            // Visibility changes are posted because callers include bridge and network callbacks;
            // the catch covers views nulled by onDestroy before the post runs.
            mWebView.post(() -> {
                try {
                    mWebView.setVisibility(View.INVISIBLE);
                    mProgress.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    mLog.e(TAG, "Failed to set visibility of views: views are null!");
                }
            });
        }
    }

    protected void showWebView() {
        if (mWebView != null) {
            // Runs on the WebView's thread like showLoader; the two toggle the same pair of views
            // in opposite ways.
            mWebView.post(() -> {
                try {
                    mWebView.setVisibility(View.VISIBLE);
                    mProgress.setVisibility(View.INVISIBLE);
                } catch (Exception e) {
                    mLog.e(TAG, "Failed to set visibility of views: views are null!");
                }
            });
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // A back press or a touch outside the dialog reports cancellation through the same rule
        // the bridge uses.
        onCancelled();
    }

    protected void teardownInternal() {
        if (mWebView != null) {
            // The whole sequence is posted, so teardown can be called from bridge, timer or
            // network callbacks.
            mWebView.post(() -> {
                try {
                    // The loader hides the page before dismissal; then loading stops and the
                    // bridge is removed, so the page can no longer call back into this fragment.
                    showLoader();
                    dismiss();
                    mWebView.stopLoading();
                    mWebView.removeJavascriptInterface("androidInterface");
                } catch (Exception e) {
                    mLog.e(TAG, "Error occurred which trying to dismiss the WebAuthDialog during teardown: " + e.getMessage());
                }
            });
        }
    }

    protected void teardown() {
        // Every flow that ends the dialog calls this method rather than teardownInternal directly.
        teardownInternal();
    }

    private static String stripUrlPrefix(String url) {
        return url.replace("http://", "")
                .replace("http:// www.", "")
                .replace("https://", "")
                .replace("https:// www.", "")
                .replace("www.", "");
    }
}
