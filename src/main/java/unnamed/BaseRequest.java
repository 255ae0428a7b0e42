package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ca.zenvazo.optinlibrary.common.utils.LogUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;

/**
 * Volley request with the given headers and an optional body of the given content type; the
 * parsed result goes to the listener. Subclasses parse the response.
 */
public abstract class BaseRequest<T> extends Request<T> {

    protected static final String TAG = LogUtils.makeLogTag(BaseRequest.class);

    private final String body;
    private final String contentType;
    private final Map<String, String> headers;
    private final Response.Listener<T> listener;

    public BaseRequest(int method, @NonNull String url, @Nullable String body,
                       @Nullable String contentType, @Nullable Map<String, String> headers,
                       @Nullable Response.Listener<T> listener, @Nullable Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.body = body;
        this.contentType = contentType;
        this.headers = headers;
        this.listener = listener;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return headers != null ? headers : Collections.<String, String>emptyMap();
    }

    @Override
    public String getBodyContentType() {
        return contentType != null ? contentType + "; charset=utf-8" : super.getBodyContentType();
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        return body != null ? body.getBytes(StandardCharsets.UTF_8) : super.getBody();
    }

    @Override
    protected abstract Response<T> parseNetworkResponse(@NonNull NetworkResponse response);

    @Override
    protected void deliverResponse(T response) {
        if (listener != null) listener.onResponse(response);
    }
}
