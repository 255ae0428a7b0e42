/*
 * Builds the web login, logout and API request URLs for a configured brand, platform, environment
 * and URN. It also runs the background JSON requests that fetch credentials and passes messages
 * from the login web page back to the app. pullAkamaiCredentials chains its requests: the init
 * response is stored first, the identity request starts only after that, and the resource-access
 * requests fan out only after identity succeeds. All results build up on one
 * AkamaiCallbackListener. BmAuthAndroidInterface is exposed to page script and turns its JSON
 * messages into AuthenticationCallbacks calls, parsing authenticated payloads through
 * AuthenticationData.
 */
package com.evrinor.mobile.akamaihelperlibrary;

import android.util.Log;
import android.webkit.JavascriptInterface;

import com.evrinor.mobile.akamaihelperlibrary.data.AuthenticationData;
import com.evrinor.mobile.akamaihelperlibrary.tasks.AkamaiCallbackListener;
import com.evrinor.mobile.akamaihelperlibrary.tasks.JsonTaskListener;
import com.evrinor.mobile.akamaihelperlibrary.tasks.PullJsonTask;
import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

@Instrumented
@SuppressWarnings("unused")
public class AkamaiHelper
{
    static final private String TAG = AkamaiHelper.class.getName();

    private final String mBaseURL;
    private final boolean mIsTablet;
    /**
     * Concatenated directly between the API base URL and each endpoint path in
     * buildAkamaiApiRequestUrl, with no separator added.
     */
    private final String mUrn;
    private final String mBrand;
    private final String mPlatform;
    private final String mEnvironment;
    /**
     * Optional values for the login URL's extra parameter; the varargs array reference is stored
     * as given, so it may be null or empty, and getLoginUrl checks both cases.
     */
    private final String[] mExtras;

    @SuppressWarnings({"MismatchedReadAndWriteOfArray", "MismatchedQueryAndUpdateOfCollection"})
    public AkamaiHelper(String baseURL, String urn, String brand, String platform, String environment, boolean isTablet, String... extras)
    {
        mBaseURL = baseURL;
        mUrn = urn;
        mBrand = brand;
        mPlatform = platform;
        mEnvironment = environment;
        mIsTablet = isTablet;
        mExtras = extras;
    }

    /**
     * Method to retrieve the correct login URL path using the provided information.
     *
     * @return A URL string containing all of the required parameters.
     */
    public String getLoginUrl()
    {
        // Parameters are joined by plain string concatenation and the boolean prints as true or
        // false, e.g. base B, brand x, platform android, env prod and not a tablet give
        // B?brand=x&platform=android&env=prod&isTablet=false.
        String url = mBaseURL + "?brand=" + mBrand + "&platform=" + mPlatform + "&env=" + mEnvironment + "&isTablet=" + mIsTablet;
        if(mExtras != null && mExtras.length > 0)
        {
            StringBuilder s = new StringBuilder(url);
            s.append("&extra=");

            for(String extra : mExtras)
            {
                s.append(extra);
                s.append(";");
            }
            // Every extra is followed by a semicolon and only the last one is removed, so extras a
            // and b produce &extra=a;b.
            s.deleteCharAt(s.lastIndexOf(";"));

            url = s.toString();
        }
        return url;
    }

    /**
     * Method that returns the URL necessary to trigger user logout from the WebAuth session.
     *
     * @return URL string for WebAuth session logout
     */
    public String getLogoutUrl()
    {
        return this.buildAkamaiApiRequestUrl(AkamaiConstants.SLO, null);
    }

    public String buildAkamaiApiRequestUrl(AkamaiConstants akamaiConstants, String code)
    {
        String path;

        // Only RESOURCE_ACCESS uses code, appending it right after the constant's text; all other
        // constants ignore it, which is why getLogoutUrl can pass null, while a null code with
        // RESOURCE_ACCESS appends the text null.
        switch(akamaiConstants)
        {
            case RESOURCE_ACCESS:
                path = akamaiConstants.toString() + code;
                break;
            default:
                path = akamaiConstants.toString();
                break;
        }

        // The result is base URL text, then URN, then path, with no separators added, e.g. base B,
        // URN u and path P give BuP.
        return AkamaiConstants.AKAMAI_BASE_URL.toString() + mUrn + path;
    }

    /**
     * Method to get the Akamai host name for the configured environment.
     *
     * @return akamai host name
     */
    public static String getAkamaiHostName()
    {
        URL akamaiBaseUrl = null;
        try
        {
            akamaiBaseUrl = new URL(AkamaiConstants.AKAMAI_BASE_URL.toString());
        }
        catch (MalformedURLException e)
        {
            e.printStackTrace();
        }

        // A malformed base URL is only printed, and the method then returns the four-letter string
        // null instead of a null reference, so callers never receive null.
        return akamaiBaseUrl != null ? akamaiBaseUrl.getHost() : "null";
    }

    /**
     * Sends a POST to the logout URL in the background; the outcome reaches jsonTaskListener only,
     * and no state is kept here.
     */
    public void forceLogout(int timeoutMs, JsonTaskListener jsonTaskListener)
    {
        PullJsonTask pullJsonTask = new PullJsonTask(this.getLogoutUrl(), timeoutMs, jsonTaskListener, PullJsonTask.Method.POST);
        AsyncTaskInstrumentation.execute(pullJsonTask, new String[0]);
    }

    /**
     * Nothing is returned: results are collected on akamaiListener through its setters and
     * reported by onAkamaiSuccess, or by onAkamaiFailure from whichever step fails.
     */
    public void pullAkamaiCredentials(final int timeoutMs, final AkamaiCallbackListener akamaiListener, final String... resourceAccessCodes)
    {
        Log.d(TAG, "Request to pull Akamai Credentials with Resource Access Codes: " + Arrays.toString(resourceAccessCodes));

        // Built before initTask but executed only from initTask's success callback, so identity is
        // always fetched after the init response is stored on the listener.
        final PullJsonTask identityTask = new PullJsonTask(this.buildAkamaiApiRequestUrl(AkamaiConstants.IDENTITY, null), timeoutMs, new JsonTaskListener()
        {
            @Override
            public void onSuccess(JSONObject response, final String ai)
            {
                akamaiListener.setIdentity(response);
                akamaiListener.setAi(ai);

                // Resource requests run only when codes were given and the listener's soft check
                // reports an authenticated user; otherwise success is reported at once with
                // whatever resource access the listener already holds.
                if(resourceAccessCodes != null && resourceAccessCodes.length > 0 && akamaiListener.softCheckIfAuthenticated())
                {
                    // Countdown shared by the parallel resource callbacks: with three codes it
                    // goes 3, 2, 1, 0, and only the success that reaches zero calls
                    // onAkamaiSuccess, so the report carries all three responses whatever their
                    // arrival order.
                    final AtomicInteger resourceCounter = new AtomicInteger(resourceAccessCodes.length);
                    for (final String resourceCode : resourceAccessCodes)
                    {
                        PullJsonTask pullJsonTask = new PullJsonTask(buildAkamaiApiRequestUrl(AkamaiConstants.RESOURCE_ACCESS, resourceCode), timeoutMs, new JsonTaskListener()
                        {
                            @Override
                            public void onSuccess(JSONObject response, String az)
                            {
                                Log.d(TAG, "Got Resource Access Code [" + resourceCode + "]: " + (response != null ? JSONObjectInstrumentation.toString(response) : "null"));
                                akamaiListener.addResourceAccess(response);
                                // Each response overwrites az, so the listener keeps the value
                                // from whichever resource response arrived last.
                                akamaiListener.setAz(az);
                                if (resourceCounter.addAndGet(-1) == 0)
                                {
                                    akamaiListener.onAkamaiSuccess(akamaiListener.getInit(), akamaiListener.getIdentity(), akamaiListener.getResourceAccess());
                                }
                            }

                            @Override
                            public void onFailure(String error)
                            {
                                // Failures do not decrement the counter, so after any resource
                                // request fails onAkamaiSuccess is never reached, and each failing
                                // code makes its own onAkamaiFailure call.
                                akamaiListener.onAkamaiFailure(null, error);
                            }
                        }, PullJsonTask.Method.GET);

                        AsyncTaskInstrumentation.execute(pullJsonTask, new String[0]);
                    }
                }
                else
                {
                    akamaiListener.onAkamaiSuccess(akamaiListener.getInit(), akamaiListener.getIdentity(), akamaiListener.getResourceAccess());
                }
            }

            @Override
            public void onFailure(String error)
            {
                akamaiListener.onAkamaiFailure(null, error);
            }
        }, PullJsonTask.Method.GET);

        PullJsonTask initTask = new PullJsonTask(this.buildAkamaiApiRequestUrl(AkamaiConstants.INIT, null), timeoutMs, new JsonTaskListener()
        {
            @Override
            public void onSuccess(JSONObject response, String aiInit)
            {
                akamaiListener.setInit(response);
                // Starting identity here, after setInit, is what orders the chain; a failed init
                // ends the flow before any identity or resource request is made.
                AsyncTaskInstrumentation.execute(identityTask, new String[0]);
            }

            @Override
            public void onFailure(String error)
            {
                akamaiListener.onAkamaiFailure(null, error);
            }
        }, PullJsonTask.Method.GET);

        AsyncTaskInstrumentation.execute(initTask, new String[0]);
    }

    /**
     * Registered with a web view as a JavaScript interface; page script calls sendMessage with a
     * JSON string, and the result goes to the AuthenticationCallbacks given at construction.
     */
    public static class BmAuthAndroidInterface
    {
        private AuthenticationCallbacks mCallbacks;

        public BmAuthAndroidInterface(AuthenticationCallbacks callbacks)
        {
            mCallbacks = callbacks;
        }

        @JavascriptInterface
        @SuppressWarnings("unused")
        public void sendMessage(String msg)
        {
            Log.d(TAG, "Received WebAuth message: " + msg);
            // A null message or the literal text undefined is logged and dropped without any
            // callback.
            if(msg == null || msg.equals("undefined"))
            {
                Log.e(TAG, "Message is empty or is undefined; ignoring");
                return;
            }
            try
            {
                JSONObject jsonData = new JSONObject(msg);
                Log.d(TAG, "Received WebAuth message of type: " + jsonData.getString("type"));
                // Both fullfiled types are handled alike, and cmdClose is true only when a cmd key
                // holds close; userClose calls userExit, and the error type needs an error object
                // with code and message.
                switch(jsonData.getString("type"))
                {
                    case "fullfiled_authenticated" :
                    case "fullfiled_authZNo" :
                        mCallbacks.userAuthenticated(AuthenticationData.from(jsonData), jsonData.has("cmd") && jsonData.getString("cmd").equals("close"));
                        break;
                    case "userClose" :
                        mCallbacks.userExit();
                        break;
                    case "error" :
                        mCallbacks.error(jsonData.getJSONObject("error").getString("code"), jsonData.getJSONObject("error").getString("message"), jsonData.has("cmd") && jsonData.getString("cmd").equals("close"));
                        break;
                    default :
                        // Unknown types raise a RuntimeException, which the JSONException handler
                        // below does not catch, so no callback runs for them.
                        throw new RuntimeException("Unknown message received from web auth api: " + msg);
                }
            }
            catch(JSONException e)
            {
                Log.e(TAG, "Error parsing server response: " + msg);
                e.printStackTrace();

                // Malformed text, a missing type, or a missing required field inside
                // AuthenticationData all end here, reported with the code text null and cmdClose
                // true.
                mCallbacks.error("null", e.getMessage(), true);
            }
        }
    }

    /**
     * Implemented by the app to receive outcomes from BmAuthAndroidInterface; cmdClose reflects
     * whether the message carried cmd equal to close.
     */
    public interface AuthenticationCallbacks
    {
        void userAuthenticated(AuthenticationData authenticationData, boolean cmdClose);
        void userExit();
        void error(String code, String message, boolean cmdClose);
    }
}
