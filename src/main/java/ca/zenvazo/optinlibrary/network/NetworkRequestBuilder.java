package ca.zenvazo.optinlibrary.network;

import android.text.TextUtils;

import ca.zenvazo.optinlibrary.OptIn;
import ca.zenvazo.optinlibrary.common.async.HandlerHelper;
import ca.zenvazo.optinlibrary.common.helpers.GsonHelper;
import ca.zenvazo.optinlibrary.common.network.requests.JsonRequest;
import ca.zenvazo.optinlibrary.common.network.requests.StringRequest;
import ca.zenvazo.optinlibrary.common.network.requests.XmlRequest;
import ca.zenvazo.optinlibrary.common.utils.LogUtils;
import ca.zenvazo.optinlibrary.exceptions.InvalidDecisionStateException;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.JsonElement;

import java.io.IOException;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class NetworkRequestBuilder {

    public static final String logTag = LogUtils.makeLogTag(NetworkRequestBuilder.class);

    /**
     * Shared by every request. The builders copy it into a fresh map before adding Authorization,
     * so tokens never land in this map.
     */
    public static final HashMap<String, String> defaultHeaders = new HashMap<String, String>() {{
        put("Accept", "application/json");
    }};

    /**
     * Returns the shared map itself, so a change made through it affects every request built
     * afterwards.
     */
    public static HashMap<String, String> getDefaultHeaders() {
        return defaultHeaders;
    }

    public static String getLogTag() {
        return logTag;
    }

    /**
     * <p>
     * Get BISP via XML request
     * </p>
     *
     * @param url           the request endpoint
     * @param listener      the callback containing the parsed subId2 field on success
     * @param errorListener the callback containing the error on failure
     * @return A {@link XmlRequest} that parses the subId2 field from the returned XML document on
     * success
     */
    public static XmlRequest getBispRequest(final String url,
                                            final Response.Listener<String> listener,
                                            final Response.ErrorListener errorListener) {
        LogUtils.LOGD(logTag, "getBispRequest() called with: url = [" + url + "]");

        final Response.Listener<XmlPullParser> xmlPullParserResponseListener =
                new Response.Listener<XmlPullParser>() {
                    @Override
                    public void onResponse(final XmlPullParser parser) {
                        // Parsing runs off the response thread, and each result is posted back to
                        // the UI thread, so both callbacks always run on the UI thread.
                        HandlerHelper.runOnBackgroundThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    int eventType = parser.getEventType();
                                    while (eventType != XmlPullParser.END_DOCUMENT) {
                                        // Tag names are compared without regard to case, so
                                        // "SUBID2" also matches.
                                        if (eventType == XmlPullParser.START_TAG && "subId2".equalsIgnoreCase(parser.getName())) {
                                            // Skips whatever events come between the subId2 start
                                            // tag and its first text node, stopping at an end tag.
                                            int innerType;
                                            while ((innerType = parser.next()) != XmlPullParser.TEXT
                                                    && innerType != XmlPullParser.END_TAG
                                                    && innerType != XmlPullParser.END_DOCUMENT) {
                                                //Loop until we find the TEXT node within BISP node
                                                LogUtils.LOGD(getLogTag(), "Looping until we find TEXT node");
                                            }

                                            final String text = parser.getText();
                                            // An empty or null value is thrown as
                                            // IllegalStateException so the catch below reports it
                                            // through errorListener instead of passing an empty id
                                            // on.
                                            if (TextUtils.isEmpty(text))
                                                throw new IllegalStateException("Field subId2 is null or empty");

                                            HandlerHelper.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    listener.onResponse(text);
                                                }
                                            });
                                            // Stops at the first subId2 element; any later ones
                                            // are ignored.
                                            return;
                                        }
                                        eventType = parser.next();
                                    }
                                    throw new IllegalStateException("Field subId2 is missing");
                                } catch (IOException | IllegalStateException | XmlPullParserException e) {
                                    // With a null errorListener, parse failures are dropped
                                    // without any callback.
                                    if (errorListener != null) {
                                        HandlerHelper.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                errorListener.onErrorResponse(new VolleyError(e));
                                            }
                                        });
                                    }
                                }
                            }
                        });
                    }
                };

        // No extra headers are sent, so the JSON Accept default does not apply to the XML request.
        return new XmlRequest(url, null, xmlPullParserResponseListener, errorListener);
    }

    /**
     * <p>
     * Get decision state via a JSON request
     * </p>
     *
     * @param url           the request endpoint
     * @param authToken     the authToken
     * @param listener      the callback containing the parsed decisionState field on success
     * @param errorListener the callback containing the error on failure
     * @return A {@link JsonRequest} that parses the decisionState field from the returned JSON
     * object on success
     */
    public static JsonRequest getDecisionStateRequest(final String url,
                                                      final String authToken,
                                                      final Response.Listener<OptIn.DecisionState> listener,
                                                      final Response.ErrorListener errorListener) {
        // A per-request copy, so this token stays out of the shared defaults and out of other
        // requests.
        final HashMap<String, String> headers = new HashMap<String, String>() {{
            putAll(getDefaultHeaders());
            put("Authorization", "Bearer " + authToken);
        }};
        // The token is left out of the log line; only the url is written.
        LogUtils.LOGD(logTag, "getDecisionStateRequest() called with: url = [" + url + "], authToken = [<redacted>]");
        final Response.Listener<JsonElement> jsonResponseListener = new Response.Listener<JsonElement>() {
            @Override
            public void onResponse(final JsonElement element) {
                HandlerHelper.runOnBackgroundThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // getAsJsonObject throws IllegalStateException when the body is not a
                            // JSON object, for example an array; the catch below turns that into
                            // an error callback.
                            final String decisionStateString = GsonHelper.getAsStringSafe(element.getAsJsonObject(), "decisionState");
                            if (decisionStateString != null) {
                                final OptIn.DecisionState decisionState = OptIn.DecisionState.from(decisionStateString);
                                HandlerHelper.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onResponse(decisionState);
                                    }
                                });
                            } else
                                throw new InvalidDecisionStateException("Field decisionState is null in response");
                        } catch (IllegalStateException | InvalidDecisionStateException e) {
                            if (errorListener != null) {
                                HandlerHelper.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        errorListener.onErrorResponse(new VolleyError(e));
                                    }
                                });
                            }
                        }
                    }
                });
            }
        };

        return new JsonRequest(url, headers, jsonResponseListener, errorListener);
    }

    /**
     * <p>
     * Get terms and conditions
     * </p>
     *
     * @param url           the request endpoint
     * @param authToken     the authToken
     * @param listener      the callback containing the terms and conditions on success
     * @param errorListener the callback containing the error on failure
     * @return A {@link StringRequest} that returns the terms and conditions on success
     */
    public static StringRequest getTermsAndConditions(final String url,
                                                      final String authToken,
                                                      final Response.Listener<String> listener,
                                                      final Response.ErrorListener errorListener) {
        final HashMap<String, String> headers = new HashMap<String, String>() {{
            putAll(getDefaultHeaders());
            put("Authorization", "Bearer " + authToken);
        }};
        LogUtils.LOGD(logTag, "getTermsAndConditions() called with: url = [" + url + "], authToken = [<redacted>]");
        return new StringRequest(url, headers, listener, errorListener);
    }

    /**
     * <p>
     * Post decision state via a JSON request
     * </p>
     *
     * @param url           the request endpoint
     * @param requestBody   the JSON request body
     * @param authToken     the authToken
     * @param listener      the callback executed on success
     * @param errorListener the callback containing the error on failure
     * @return A {@link StringRequest} that should never return anything on success
     */
    public static StringRequest postDecisionStateRequest(final String url,
                                                         final String requestBody,
                                                         final String authToken,
                                                         final Response.Listener<Void> listener,
                                                         final Response.ErrorListener errorListener) {
        final HashMap<String, String> headers = new HashMap<String, String>() {{
            putAll(getDefaultHeaders());
            put("Authorization", "Bearer " + authToken);
        }};
        // The request body is logged in full, but the token is not.
        LogUtils.LOGD(logTag, "postDecisionStateRequest() called with: url = [" + url + "], requestBody = [" + requestBody + "], authToken = [<redacted>]");


        // Unlike the GET handlers, this runs directly on the delivery thread with no background or
        // UI thread hop.
        final Response.Listener<String> postDecisionResponseListener = new Response.Listener<String>() {
            @Override
            public void onResponse(final String response) {
                try {
                    // Any non-empty body, even whitespace, counts as failure. For example, "ok"
                    // has length 2 and is reported as an error.
                    if (response.length() > 0)
                        throw new IllegalStateException("Expected empty response; received \"" + response + "\"");

                    // The listener is typed Void, so null is the only value it can receive.
                    listener.onResponse(null);
                } catch (IllegalStateException e) {
                    if (errorListener != null)
                        errorListener.onErrorResponse(new VolleyError(e));
                }
            }
        };

        // The body is sent as given, with an application/json content type, and still carries the
        // default Accept header and the Authorization header.
        return new StringRequest(Request.Method.POST, url, requestBody, "application/json", headers,
                postDecisionResponseListener, errorListener);
    }
}
