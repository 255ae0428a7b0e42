/*
 * Adapter that takes a LocationSettingsResult arriving through zzb and hands it to the
 * ResultHolder given at construction.
 */
package unnamed;

import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.internal.location.zzaa;
import com.google.android.gms.location.LocationSettingsResult;

public final class LocationSettingsCallback extends zzaa {
    public final BaseImplementation.ResultHolder resultHolder;

    public LocationSettingsCallback(BaseImplementation.ResultHolder resultHolder) {
        this.resultHolder = resultHolder;
    }

    @Override
    public final void zzb(LocationSettingsResult locationSettingsResult) {
        // The result is passed on exactly as received, with no null check or inspection.
        this.resultHolder.setResult(locationSettingsResult);
    }
}
