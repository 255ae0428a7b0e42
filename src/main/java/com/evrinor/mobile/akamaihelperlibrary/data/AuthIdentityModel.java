/*
 * Passes the identity object inside an identity token to Identity; a missing identity key is
 * printed, so construction never throws a JSONException.
 */
package com.evrinor.mobile.akamaihelperlibrary.data;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthIdentityModel
{
    public AuthIdentityModel(JSONObject jsonObject)
    {
        try
        {
            Identity identity = new Identity(jsonObject.getJSONObject("identity"));
        }
        catch(JSONException e)
        {
            e.printStackTrace();
        }
    }
}
