/*
 * Global resources block, which maps only the Messages entry into a holder for the message map.
 */
package ca.zenvazo.news.data.capi.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CapiDataGlobalResources {

    @SerializedName("Messages")
    @Expose
    public CapiDataGlobalMessages Messages;

}
