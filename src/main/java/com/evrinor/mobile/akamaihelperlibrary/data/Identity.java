/*
 * Reads the identity's attributes into an Attribute, then name_id and aisuid; a missing attributes
 * object skips both string reads, and every error is printed, not thrown.
 */
package com.evrinor.mobile.akamaihelperlibrary.data;

import org.json.JSONException;
import org.json.JSONObject;

public class Identity
{
    public Identity(JSONObject jsonObject)
    {
        try
        {
            Attribute attribute = new Attribute(jsonObject.getJSONObject("attributes"));
            String nameId = jsonObject.getString("name_id");
            String aisuid = jsonObject.getString("aisuid");
        }
        catch(JSONException e)
        {
            e.printStackTrace();
        }
    }
}
