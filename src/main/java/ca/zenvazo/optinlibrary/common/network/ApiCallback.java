/*
 * Receives an asynchronous result: data on success, or a NetworkError otherwise.
 */
package ca.zenvazo.optinlibrary.common.network;

import ca.zenvazo.optinlibrary.common.model.NetworkError;

public interface ApiCallback<T> {
    void onSuccess(T data);
    void onFailure(NetworkError error);
}
