/*
 * Gson model for the "identity" object inside AkamaiAuthIdentityEntity. It holds a nested
 * Attributes object, a list of parental-control limits, and name id, authentication-info and
 * "aisuid" strings.
 */
package ca.zenvazo.news.service.authentication.akamai.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class Identity {

    @SerializedName("attributes")
    public Attributes attributes;

    /**
     * A list of strings, left null when the JSON omits the key.
     */
    @SerializedName("parental_control_limits")
    public List<String> parentalControlLimits;

    @SerializedName("name_id")
    public String nameId;

    @SerializedName("authn_info")
    public String authN;

    @SerializedName("aisuid")
    public String aISUId;

    @Override
    public String toString() {
        return "Identity{" +
                "attributes=" + attributes +
                ", parentalControlLimits=" + parentalControlLimits +
                ", nameId='" + nameId + '\'' +
                ", authN='" + authN + '\'' +
                ", aISUId='" + aISUId + '\'' +
                '}';
    }
}
