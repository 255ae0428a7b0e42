/*
 * Reads authorization token entries from a JSON array: the public from walks the array in index
 * order and hands each element to a private from that builds one token. Each token requires _type,
 * authorization, expires, jsig_block, platform_id, resource, security_token and servertime, with
 * expires and servertime read as longs.
 */
package com.evrinor.mobile.akamaihelperlibrary.data;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BmAuthenticationResourceToken
{
    private BmAuthenticationResourceToken(JSONObject data) throws JSONException
    {
        String _type = data.getString("_type");
        boolean authorization = data.getBoolean("authorization");
        long expires = data.getLong("expires");
        JSONObject jsig_block = data.getJSONObject("jsig_block");
        String platform_id = data.getString("platform_id");
        String resource = data.getString("resource");
        String security_token = data.getString("security_token");
        long servertime = data.getLong("servertime");
    }

    public static List<BmAuthenticationResourceToken> from(JSONArray data) throws JSONException
    {
        List<BmAuthenticationResourceToken> results = new ArrayList<>();
        // An empty array yields an empty list; the first element that is not an object or lacks a
        // field throws, and no partial list is returned.
        for(int i = 0; i < data.length(); i++)
        {
            results.add(from(data.getJSONObject(i)));
        }

        return results;
    }

    private static BmAuthenticationResourceToken from(JSONObject data) throws JSONException
    {
        return new BmAuthenticationResourceToken(data);
    }
}
