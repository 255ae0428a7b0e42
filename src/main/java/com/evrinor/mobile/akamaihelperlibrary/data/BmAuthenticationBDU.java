/*
 * Reads displayName, logo, name and urn from a sign-in BDU object through the private constructor
 * behind from; any missing field throws JSONException to the caller.
 */
package com.evrinor.mobile.akamaihelperlibrary.data;

import org.json.JSONException;
import org.json.JSONObject;

public class BmAuthenticationBDU
{
    private BmAuthenticationBDU(JSONObject data) throws JSONException
    {
        String displayName = data.getString("displayName");
        String logo = data.getString("logo");
        String name = data.getString("name");
        String urn = data.getString("urn");
    }

    public static BmAuthenticationBDU from(JSONObject data) throws JSONException
    {
        return new BmAuthenticationBDU(data);
    }
}
