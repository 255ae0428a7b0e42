/*
 * Hands a Volley response body to a namespace-aware XmlPullParser instead of building a tree. The
 * body is decoded to a String with the header charset, then wrapped in a StringReader that becomes
 * the parser's input. Only the parser setup runs here: the document is not read yet, so malformed
 * XML surfaces as an XmlPullParserException later, when the listener steps through the parser.
 * Failures in setup or decoding are logged and returned as a VolleyError built from the response.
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

import java.io.StringReader;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import unnamed.BaseRequest;

public class XmlRequest extends BaseRequest<XmlPullParser> {

    public XmlRequest(int method, @NonNull String url, @Nullable String jsonBody,
                      @Nullable String contentType, @Nullable Map<String, String> headers,
                      @Nullable Response.Listener<XmlPullParser> listener, @Nullable Response.ErrorListener errorListener) {
        super(method, url, jsonBody, contentType, headers, listener, errorListener);
    }

    public XmlRequest(@NonNull String url, @Nullable Map<String, String> headers,
                      @Nullable Response.Listener<XmlPullParser> listener, @Nullable Response.ErrorListener errorListener) {
        this(Request.Method.GET, url, null, null, headers, listener, errorListener);
    }

    @Override
    public Response<XmlPullParser> parseNetworkResponse(@NonNull NetworkResponse response) {
        try {
            // instantiate the parser
            XmlPullParserFactory parserFactory = XmlPullParserFactory.newInstance();
            // This has to be set before newPullParser, because the factory applies its settings to
            // parsers it creates afterwards.
            parserFactory.setNamespaceAware(true);

            XmlPullParser parser = parserFactory.newPullParser();
            StringReader stringReader = new StringReader(new String(response.data,
                    HttpHeaderParser.parseCharset(response.headers)));
            parser.setInput(stringReader);

            return Response.success(parser,
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception xmle) {
            LogUtils.LOGE(TAG, "Failed to generate valid xml from response", xmle);
            return Response.error(new VolleyError(response));
        }
    }
}
