package ca.zenvazo.lib.vidi.capi.common;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** Whether a content needs a sign-in, and the subscriptions (resources) that open it. */
public class CapiAuthentication implements Serializable {
    @SerializedName("Required")
    public boolean is_required;

    @SerializedName("Resources")
    public List<Resource> resources;

    public static class Resource implements Serializable {
        @SerializedName("ResourceCode")
        public String resource_code;
    }
}
