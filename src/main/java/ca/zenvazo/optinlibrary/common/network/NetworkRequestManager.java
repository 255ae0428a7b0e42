package ca.zenvazo.optinlibrary.common.network;

import android.content.Context;

import ca.zenvazo.optinlibrary.common.utils.LogUtils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.Volley;

import java.util.List;

import unnamed.ErrorLogger;

public final class NetworkRequestManager {
    public static RequestQueue requestQueue;
    public static RetryPolicy retryPolicy;

    /**
     * Add requests.
     *
     * @param requests the requests
     */
    public static void addRequests(Request... requests) {
        addRequests(true, requests);
    }

    /**
     * Add requests.
     *
     * @param shouldCache True if response is to be cached
     * @param requests    the requests to add
     */
    public static void addRequests(boolean shouldCache, List<Request> requests) {
        addRequests(shouldCache, requests.toArray(new Request[requests.size()]));
    }

    /**
     * Add requests.
     *
     * @param shouldCache True if response is to be cached
     * @param requests    the requests to add
     */
    public static void addRequests(boolean shouldCache, Request... requests) {
        // Requests added before init() are logged and dropped, not held for later.
        if (requestQueue != null) {
            for (Request request : requests) {
                if (request != null) {
                    request.setShouldCache(shouldCache);

                    // This also evicts any entry already cached under this key, so later cached
                    // requests for it refetch too.
                    if (!shouldCache)
                        requestQueue.getCache().remove(request.getCacheKey());

                    // Every request gets the shared policy, replacing any policy it set itself.
                    request.setRetryPolicy(retryPolicy);
                    requestQueue.add(request);
                }
            }
        } else
            ErrorLogger.log("Request queue is null; Did you forget to call init()?");
    }

    /**
     * Add requests.
     *
     * @param requests the requests
     */
    public static void addRequests(List<Request> requests) {
        addRequests(true, requests);
    }

    /**
     * Init network request manager.
     *
     * @param context the context
     */
    public synchronized static void init(Context context) {
        // The default timeout is 30 seconds.
        init(context, 30000L);
    }

    /**
     * Init the network request manager.
     *
     * @param context              Context
     * @param connectionTimeoutMs: the connection timeout in milliseconds
     */
    public synchronized static void init(Context context, long connectionTimeoutMs) {
        LogUtils.LOGD(VolleyLog.TAG, "init() called with: context = [" + context + "], connectionTimeoutMs = [" + connectionTimeoutMs + "]");
        // Only the first call takes effect, and a later timeout is ignored. The synchronized
        // modifier stops concurrent callers from creating two queues.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context);
            // Zero retries with backoff 1.0 give each request a single attempt of
            // connectionTimeoutMs. The timeout must fit in an int to survive the cast.
            retryPolicy = new DefaultRetryPolicy((int) connectionTimeoutMs, 0, 1.0f);
        } else {
            LogUtils.LOGW(VolleyLog.TAG, "init: Already called");
        }
    }

    /**
     * Remove a specific request;
     *
     * @param request The request
     */
    public static void removeRequest(Request request) {
        // This cancels through the request itself, so it does not depend on the queue having been
        // initialised.
        request.cancel();
    }

    /**
     * Reset the cache.
     */
    public static void reset() {
        if (requestQueue != null) {
            requestQueue.getCache().clear();
        }
    }
}
