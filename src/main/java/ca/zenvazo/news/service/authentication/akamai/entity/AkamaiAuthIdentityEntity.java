/*
 * Gson model for an identity response, holding the "_type" and "platform_id" strings and a nested
 * "identity" object read into Identity; toString prints all three.
 */
package ca.zenvazo.news.service.authentication.akamai.entity;

import com.google.gson.annotations.SerializedName;

public final class AkamaiAuthIdentityEntity {

    @SerializedName("_type")
    public String type;

    @SerializedName("platform_id")
    public String platformId;

    @SerializedName("identity")
    public Identity mIdentity;

    @Override
    public String toString() {
        return "AkamaiAuthIdentityEntity{" +
                "platformId='" + platformId + '\'' +
                ", type='" + type + '\'' +
                ", mIdentity=" + mIdentity +
                '}';
    }
}
