/*
 * Reads province, ais_comment, postal_code and aisuid from a JSON object as strings; a missing
 * field stops the reads and its exception is printed rather than thrown.
 */
package com.evrinor.mobile.akamaihelperlibrary.data;

import org.json.JSONException;
import org.json.JSONObject;

public class Attribute
{
    public Attribute(JSONObject jsonObject)
    {
        try
        {
            String province = jsonObject.getString("province");
            String aisComment = jsonObject.getString("ais_comment");
            String postalCode = jsonObject.getString("postal_code");
            String aisuid = jsonObject.getString("aisuid");
        }
        catch(JSONException e)
        {
            e.printStackTrace();
        }
    }
}
