/*
 * Gson model for a resource-access response, holding the resource name, a security token, expiry,
 * server time, platform id, a message and an authorization flag. Each public field is filled from
 * the JSON key named in its @SerializedName.
 */
package ca.zenvazo.news.service.authentication.akamai.entity;

import com.google.gson.annotations.SerializedName;

public final class AkamaiAuthResourceAccessEntity {

    @SerializedName("_type")
    public String type;

    @SerializedName("resource")
    public String resource;

    @SerializedName("security_token")
    public String securityToken;

    @SerializedName("expires")
    public String expires;

    /**
     * Numeric, unlike expires, which stays an unparsed string.
     */
    @SerializedName("servertime")
    public long serverTime;

    @SerializedName("platform_id")
    public String platformId;

    @SerializedName("message")
    public String message;

    /**
     * A primitive, so a missing key reads as false and cannot be told apart from an explicit
     * false.
     */
    @SerializedName("authorization")
    public boolean authorization;

    @Override
    public String toString() {
        return "AkamaiAuthResourceAccessEntity{" +
                "type='" + type + '\'' +
                ", resource='" + resource + '\'' +
                ", securityToken='" + securityToken + '\'' +
                ", expires='" + expires + '\'' +
                ", serverTime=" + serverTime +
                ", platformId='" + platformId + '\'' +
                ", message='" + message + '\'' +
                ", authorization=" + authorization +
                '}';
    }
}
