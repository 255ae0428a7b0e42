/*
 * One ad placement, holding its ad unit, slot identifier and size, read from the keys adUnit,
 * slotUUID and size.
 */
package ca.zenvazo.news.data.capi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CapidataAdverstisementAd {

    @SerializedName("adUnit")
    @Expose
    public String adUnit;
    @SerializedName("slotUUID")
    @Expose
    public String slotUUID;
    @SerializedName("size")
    @Expose
    public CapiDataAdverstisementSize size;

}
