package ca.zenvazo.lib.vidi.capi.destinations;

import ca.zenvazo.lib.vidi.capi.AbstractCapiItem;

import com.google.gson.annotations.SerializedName;

/** A site of the content API, which names its contents' catalogue. */
public class CapiDestination extends AbstractCapiItem {
    @SerializedName("Code")
    public String code;
}
