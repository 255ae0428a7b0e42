/*
 * Advertisement settings from the config: an app id plus separate slot sets for phone and tablet,
 * each a CapiDataAdverstisementDevice.
 */
package ca.zenvazo.news.data.capi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CapiDataAdvertisement {

    @SerializedName("appId")
    @Expose
    public String appId;
    @SerializedName("phone")
    @Expose
    public CapiDataAdverstisementDevice phone;
    @SerializedName("tablet")
    @Expose
    public CapiDataAdverstisementDevice tablet;

}
