/*
 * Gson model for the "attributes" object nested inside Identity. It reads four string keys,
 * including "postal_code" and "email", and toString lists all of them.
 */
package ca.zenvazo.news.service.authentication.akamai.entity;

import com.google.gson.annotations.SerializedName;

public final class Attributes {

    @SerializedName("ais_comment")
    public String aISComment;

    @SerializedName("postal_code")
    public String postalCode;

    @SerializedName("email")
    public String email;

    @SerializedName("aisuid")
    public String aISUId;

    @Override
    public String toString() {
        return "Attributes{" +
                ", aISComment='" + aISComment + '\'' +
                ", postalCode='" + postalCode + '\'' +
                ", email='" + email + '\'' +
                ", aISUId='" + aISUId + '\'' +
                '}';
    }
}
