package ca.zenvazo.lib.vidi.capi.affiliates;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** A station's programmes over a time window. */
public class CapiChannelAffiliateSchedules {
    @SerializedName("Items")
    public List<CapiChannelAffiliateSchedule> items;
}
