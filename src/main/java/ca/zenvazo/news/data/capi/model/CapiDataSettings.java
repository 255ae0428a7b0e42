/*
 * Destination settings: a typed ad configuration plus live video items kept as a raw JsonObject,
 * so their shape is not fixed by this model.
 */
package ca.zenvazo.news.data.capi.model;

import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CapiDataSettings {

    @SerializedName("AdvertisementConfiguration")
    @Expose
    public CapiDataAdvertisement Advertisement;
    @SerializedName("LiveVideoItems")
    @Expose
    public JsonObject LiveVideoItems;

}
