/*
 * Fetches the SmartId asynchronously and reports every outcome through ApiCallback. The service is
 * captured at construction. If the client was unconfigured then, the service is looked up again on
 * each fetch.
 */
package ca.zenvazo.optinlibrary.common.network;

import ca.zenvazo.optinlibrary.common.model.NetworkError;
import ca.zenvazo.optinlibrary.common.model.SmartId;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UseCaseGetSmartId {
    /**
     * This is null when SmartIdApiClient was unconfigured at construction. Because it is final,
     * later configuration is only seen through the fallback lookup in fetchData.
     */
    public final RetrofitServiceSmartId retrofitService;

    public UseCaseGetSmartId() {
        this.retrofitService = SmartIdApiClient.getApiService();
    }

    public void fetchData(Map<String, String> headersParams, String responseType, String applicationId, final ApiCallback<SmartId> callback) {
        RetrofitServiceSmartId service = retrofitService != null ? retrofitService : SmartIdApiClient.getApiService();
        // An unconfigured client fails synchronously on the caller's thread with code "500".
        if (service == null) {
            callback.onFailure(new NetworkError("500", "SmartId API client is not configured"));
            return;
        }
        Call<SmartId> call = service.getUserSubscriberId(headersParams, responseType, applicationId);
        // On Android, Retrofit runs the request in the background and delivers these callbacks on
        // the main thread by default.
        call.enqueue(new Callback<SmartId>() {
            @Override
            public void onResponse(Call<SmartId> call, Response<SmartId> response) {
                // A 2xx response with no body still fails, e.g. a 204 gives code "204" and its
                // status message.
                if (response.isSuccessful() && response.body() != null) {
                    callback.onSuccess(response.body());
                } else {
                    NetworkError error = new NetworkError(String.valueOf(response.code()), response.message());
                    callback.onFailure(error);
                }
            }

            @Override
            public void onFailure(Call<SmartId> call, Throwable t) {
                // Transport errors such as timeouts have no status, so "500" is used, and the
                // message may be null.
                NetworkError error = new NetworkError("500", t.getMessage());
                callback.onFailure(error);
            }
        });
    }
}
