/*
 * BasePendingResult bound to a GoogleApiClient that can't build a failed result.
 * createFailedResult always throws UnsupportedOperationException, so any path needing a result
 * from a Status ends in that exception.
 */
package unnamed;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

public final class PendingResultStub extends BasePendingResult {
    public PendingResultStub(GoogleApiClient googleApiClient) {
        super(googleApiClient);
    }

    @Override
    public final Result createFailedResult(Status status) {
        throw new UnsupportedOperationException("Creating failed results is not supported");
    }
}
