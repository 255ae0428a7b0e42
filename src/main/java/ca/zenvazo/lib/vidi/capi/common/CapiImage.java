package ca.zenvazo.lib.vidi.capi.common;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** An image of a content: its address, its kind ("thumbnail"...) and its size. */
public class CapiImage implements Serializable {
    @SerializedName("Url")
    public String url;

    @SerializedName("Type")
    public String type;

    @SerializedName("Width")
    public int width;

    @SerializedName("Height")
    public int height;
}
