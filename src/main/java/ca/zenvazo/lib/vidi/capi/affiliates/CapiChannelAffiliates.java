package ca.zenvazo.lib.vidi.capi.affiliates;

import ca.zenvazo.lib.vidi.capi.AbstractCapiItem;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The local stations of a channel. */
public class CapiChannelAffiliates {
    @SerializedName("Items")
    public List<Affiliate> items;

    public static class Affiliate extends AbstractCapiItem {
        @SerializedName("Code")
        public String code;
    }
}
