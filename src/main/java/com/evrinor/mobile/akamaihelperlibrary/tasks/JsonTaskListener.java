package com.evrinor.mobile.akamaihelperlibrary.tasks;

import org.json.JSONObject;

/** The outcome of one identity-service call: its JSON and raw text, or why it failed. */
public interface JsonTaskListener
{
    void onSuccess(JSONObject response, String rawResponse);

    void onFailure(String error);
}
