/*
 * Gson model for a response carrying an "authenticated" flag, expiry, server time, platform id and
 * "aisuid", with one public field per JSON key named in its @SerializedName.
 */
package ca.zenvazo.news.service.authentication.akamai.entity;

import com.google.gson.annotations.SerializedName;

public final class AkamaiAuthInitEntity {

    @SerializedName("_type")
    public String type;

    /**
     * A primitive, so a response that lacks this key leaves the field false rather than null.
     */
    @SerializedName("authenticated")
    public boolean authenticated;

    @SerializedName("expires")
    public String expires;

    /**
     * Read as a number, whereas expires is kept as raw text.
     */
    @SerializedName("servertime")
    public long serverTime;

    @SerializedName("platform_id")
    public String platformId;

    @SerializedName("aisuid")
    public String aISUId;

    @Override
    public String toString() {
        return "AkamaiAuthInitEntity{" +
                "type='" + type + '\'' +
                ", authenticated=" + authenticated +
                ", expires='" + expires + '\'' +
                ", serverTime=" + serverTime +
                ", platformId='" + platformId + '\'' +
                ", aISUId='" + aISUId + '\'' +
                '}';
    }
}
