package ca.zenvazo.lib.shared.network;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A request callback that splits answers into successes (2xx) and failures: an error answer fails
 * with its response, a request that got no answer fails with its throwable.
 */
public abstract class AbstractNetworkRequestListener<T> implements Callback<T> {

    public abstract void onSuccess(Call<T> call, Response<T> response);

    public abstract void onFailure(Call<T> call, Response<T> response, Throwable throwable);

    @Override
    public final void onResponse(Call<T> call, Response<T> response) {
        if (response.isSuccessful()) onSuccess(call, response);
        else onFailure(call, response, null);
    }

    @Override
    public final void onFailure(Call<T> call, Throwable throwable) {
        onFailure(call, null, throwable);
    }
}
