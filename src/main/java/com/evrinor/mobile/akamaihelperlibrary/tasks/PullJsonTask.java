package com.evrinor.mobile.akamaihelperlibrary.tasks;

import android.os.AsyncTask;
import android.webkit.CookieManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

/**
 * One call to the identity service, sharing the web view's cookies both ways so the session the
 * user signed in with is used; a JSON answer goes to the listener, anything else is a failure.
 */
public class PullJsonTask extends AsyncTask<String, Void, Object>
{
    public enum Method { GET, POST }

    private final String url;
    private final int timeoutMs;
    private final JsonTaskListener listener;
    private final Method method;

    public PullJsonTask(String url, int timeoutMs, JsonTaskListener listener, Method method)
    {
        this.url = url;
        this.timeoutMs = timeoutMs;
        this.listener = listener;
        this.method = method;
    }

    @Override
    protected Object doInBackground(String... params)
    {
        HttpURLConnection connection = null;
        try
        {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(method.name());
            connection.setConnectTimeout(timeoutMs);
            connection.setReadTimeout(timeoutMs);
            connection.setRequestProperty("Accept", "application/json");
            final CookieManager cookies = CookieManager.getInstance();
            final String cookie = cookies.getCookie(url);
            if (cookie != null) connection.setRequestProperty("Cookie", cookie);
            if (method == Method.POST)
            {
                connection.setDoOutput(true);
                connection.getOutputStream().close();
            }
            final int code = connection.getResponseCode();
            for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet())
            {
                if ("Set-Cookie".equalsIgnoreCase(header.getKey()))
                {
                    for (String value : header.getValue()) cookies.setCookie(url, value);
                }
            }
            final InputStream stream = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            final String body = stream == null ? "" : read(stream);
            if (code >= 400) return "HTTP " + code + ": " + body;
            return new String[] {body};
        }
        catch (IOException e)
        {
            return e.toString();
        }
        finally
        {
            if (connection != null) connection.disconnect();
        }
    }

    private static String read(InputStream stream) throws IOException
    {
        try (InputStream in = stream)
        {
            final ByteArrayOutputStream out = new ByteArrayOutputStream();
            final byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return out.toString(StandardCharsets.UTF_8.name());
        }
    }

    @Override
    protected void onPostExecute(Object result)
    {
        if (result instanceof String[])
        {
            final String body = ((String[]) result)[0];
            try
            {
                listener.onSuccess(body.trim().isEmpty() ? new JSONObject() : new JSONObject(body), body);
            }
            catch (JSONException e)
            {
                listener.onFailure("Not a JSON answer: " + body);
            }
        }
        else
        {
            listener.onFailure((String) result);
        }
    }
}
