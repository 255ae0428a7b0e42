package ca.zenvazo.lib.vidi.capi.packages;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The packages of a content, one a language or quality. */
public class CapiContentPackages {
    @SerializedName("Items")
    public List<CapiContentPackage> items;
}
