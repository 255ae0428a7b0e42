/*
 * Turns a Volley network response into a Gson JsonElement, inflating the body first when the
 * server marked it as gzip-encoded. Both constructors end in the base request, and the short form
 * sends a GET with no body and no content type. Volley calls parseNetworkResponse with the raw
 * bytes and headers. A parsed tree comes back as a success carrying cache metadata from the
 * response headers. Any exception while inflating, decoding or parsing is logged and returned as a
 * VolleyError built from the same response.
 */
package ca.zenvazo.optinlibrary.common.network.requests;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ca.zenvazo.optinlibrary.common.utils.LogUtils;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import unnamed.BaseRequest;

public class JsonRequest extends BaseRequest<JsonElement> {

    public JsonRequest(int method, @NonNull String url, @Nullable String jsonBody,
                       @Nullable String contentType, @Nullable Map<String, String> headers,
                       @Nullable Response.Listener<JsonElement> listener,
                       @Nullable Response.ErrorListener errorListener) {
        super(method, url, jsonBody, contentType, headers, listener, errorListener);
    }

    public JsonRequest(@NonNull String url, @Nullable Map<String, String> headers,
                       @Nullable Response.Listener<JsonElement> listener, @Nullable Response.ErrorListener errorListener) {
        this(Request.Method.GET, url, null, null, headers, listener, errorListener);
    }

    @Override
    public Response<JsonElement> parseNetworkResponse(@NonNull NetworkResponse response) {
        try {
            String contentEncoding = response.headers.get("Content-Encoding");
            // Matching ignores case and looks for a substring, so "GZIP" or "x-gzip" both turn on
            // inflation; a missing header leaves the bytes as they are.
            boolean gzip = contentEncoding != null && contentEncoding.toLowerCase().contains("gzip");

            InputStream inputStream = new ByteArrayInputStream(response.data);
            if (gzip) {
                inputStream = new GZIPInputStream(inputStream);
            }
            InputStreamReader reader
                    = new InputStreamReader(inputStream, HttpHeaderParser.parseCharset(response.headers));
            JsonParser jsonParser = new JsonParser();
            JsonElement jsonElement = jsonParser.parse(reader);
            // A null tree is thrown so it takes the same error path as malformed JSON instead of
            // reaching the listener as a success.
            if (jsonElement == null) {
                throw new NullPointerException("Json response is null");
            }
            return Response.success(jsonElement, HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception je) {
            LogUtils.LOGE(TAG, "Failed to generate valid json from response", je);
            return Response.error(new VolleyError(response));
        }
    }
}
