/*
 * Declares the GET for the user subscriber id. Retrofit generates the implementation, and the Gson
 * converter maps the body into SmartId.
 */
package ca.zenvazo.optinlibrary.common.network;

import ca.zenvazo.optinlibrary.common.model.SmartId;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Query;

public interface RetrofitServiceSmartId {
    /**
     * The leading slash resolves the path from the host root, dropping any path in the configured
     * base URL.
     */
    @GET("/sip/api/userSubscriberId")
    Call<SmartId> getUserSubscriberId(@HeaderMap Map<String, String> headers,
                                      @Query("responseType") String responseType,
                                      @Query("application_id") String applicationId);
}
