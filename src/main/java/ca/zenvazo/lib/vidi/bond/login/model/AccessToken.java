package ca.zenvazo.lib.vidi.bond.login.model;

import com.google.gson.annotations.SerializedName;

/** The user service's answer to a sign-in: the token that its profile and position calls take. */
public class AccessToken {
    @SerializedName("access_token")
    public String accessToken;
}
