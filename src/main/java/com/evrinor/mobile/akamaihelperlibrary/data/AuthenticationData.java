/*
 * Parses the JSON payload of an authenticated web login message into an authenticated flag and an
 * ordered list of resource code to availability pairs. Missing required fields throw JSONException
 * out of from, which BmAuthAndroidInterface reports as an error, while a malformed authZ_resources
 * block is only logged. identity_token must exist, but problems inside it are printed, not thrown.
 * The optional sign-in BDU and authorization token blocks are parsed through classes that throw on
 * missing fields.
 */
package com.evrinor.mobile.akamaihelperlibrary.data;

import android.util.Log;
import android.util.Pair;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthenticationData
{
    private final String TAG = AuthenticationData.class.getSimpleName();

    private final boolean mAuthenticated;
    private final List<Pair<String, Boolean>> mResourceAccessCodeAvailability;

    private AuthenticationData(JSONObject data) throws JSONException
    {
        // All three booleans are required; a missing one throws before any later field is read.
        mAuthenticated = data.getBoolean("authenticated");
        boolean passedAuthNStep = data.getBoolean("passedAuthNStep");
        boolean passedAuthZStep = data.getBoolean("passedAuthZStep");

        mResourceAccessCodeAvailability = new ArrayList<>();
        if(data.has("authZ_resources"))
        {
            //a JSONException is thrown if the list is null and JSONObject.getJSONObject is called, so we wrap this with an extra try/catch
            try
            {
                JSONObject resourceCodeMap = data.getJSONObject("authZ_resources");
                Iterator<String> keysIterator = resourceCodeMap.keys();
                while(keysIterator.hasNext())
                {
                    String code = keysIterator.next();
                    // Pairs follow the key iterator's order, e.g. {"a":true,"b":false} gives (a,
                    // true) then (b, false); a value that is not a boolean ends the loop and keeps
                    // the pairs added so far.
                    mResourceAccessCodeAvailability.add(new Pair<>(code, resourceCodeMap.getBoolean(code)));
                }
            }
            catch(JSONException e)
            {
                Log.e(TAG, "Could not decode authZ_resources; it may be NULL or missing.");
            }
        }

        // identity_token must be present as an object or the constructor throws; errors inside it
        // are printed by AuthIdentityModel and not rethrown.
        AuthIdentityModel authIdentityModel = new AuthIdentityModel(data.getJSONObject("identity_token"));

        //handle BM:
        if(data.has("signInBdu"))
        {
            BmAuthenticationBDU bmAuthenticationBDU = BmAuthenticationBDU.from(data.getJSONObject("signInBdu"));
        }
        if(data.has("authzTokens"))
        {
            List<BmAuthenticationResourceToken> bmAuthenticationResourceTokens = BmAuthenticationResourceToken.from(data.getJSONArray("authzTokens"));
        }
    }

    public static AuthenticationData from(JSONObject data) throws JSONException
    {
        return new AuthenticationData(data);
    }

    public List<Pair<String, Boolean>> getResourceAccessCodeAvailability()
    {
        // The stored list itself is returned, so changes a caller makes appear in this object too.
        return mResourceAccessCodeAvailability;
    }

    public boolean isAuthenticated()
    {
        return mAuthenticated;
    }
}
