/*
 * Decodes a Volley response body into a String using the charset named in the response headers.
 * The short constructor sends a GET with no body. The full constructor passes method, body,
 * content type and headers on to the base request. Cache metadata is parsed once up front and
 * attached to both success paths. Any exception outside the charset fallback is logged and
 * returned as a VolleyError built from the response.
 */
package ca.zenvazo.optinlibrary.common.network.requests;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ca.zenvazo.optinlibrary.common.utils.LogUtils;

import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import unnamed.BaseRequest;

public class StringRequest extends BaseRequest<String> {

    public StringRequest(int method, @NonNull String url, @Nullable String jsonBody,
                         @Nullable String contentType, @Nullable Map<String, String> headers,
                         @Nullable Response.Listener<String> listener, @Nullable Response.ErrorListener errorListener) {
        super(method, url, jsonBody, contentType, headers, listener, errorListener);
    }

    public StringRequest(@NonNull String url, @Nullable Map<String, String> headers,
                         @Nullable Response.Listener<String> listener, @Nullable Response.ErrorListener errorListener) {
        this(Request.Method.GET, url, null, null, headers, listener, errorListener);
    }

    @Override
    public Response<String> parseNetworkResponse(@NonNull NetworkResponse response) {
        try {
            Cache.Entry cache = HttpHeaderParser.parseCacheHeaders(response);
            try {
                String jsonString =
                        new String(response.data, HttpHeaderParser.parseCharset(response.headers));
                return Response.success(jsonString, cache);
            } catch (UnsupportedEncodingException e) {
                return Response.success(new String(response.data), cache);
            }
        } catch (Exception ex) {
            LogUtils.LOGE(TAG, "Failed to generate valid string from response", ex);
            return Response.error(new VolleyError(response));
        }
    }
}
