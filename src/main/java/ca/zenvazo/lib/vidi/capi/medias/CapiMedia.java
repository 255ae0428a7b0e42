package ca.zenvazo.lib.vidi.capi.medias;

import ca.zenvazo.lib.vidi.capi.AbstractCapiItem;

import com.google.gson.annotations.SerializedName;

/** The show (or film, or channel) a content belongs to. */
public class CapiMedia extends AbstractCapiItem {
    @SerializedName("Type")
    public String type;
}
