/*
 * Serializes the JSON object held in d during background execution. The resulting text is then
 * passed to every ad session whose id is contained in c, before it goes to the superclass. The ad
 * sessions come from the instance returned by internal.c.c(), and nothing is delivered when that
 * instance is null.
 */
package com.iab.omid.library.prebidorg.walking.async;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import java.util.HashSet;

import org.json.JSONObject;

@Instrumented
public class e extends a {
    public e(final b.b callback, final HashSet<String> sessionIds, final JSONObject jsonObject, final long timestamp) {
        super(callback, sessionIds, jsonObject, timestamp);
    }

    @Override
    public void a(final String output) {
        // Delivery to the matching sessions happens before super.a(output), so the sessions
        // receive the text first.
        this.b(output);
        super.a(output);
    }

    @Override
    public void onPostExecute(final Object output) {
        this.a((String)output);
    }

    private void b(final String json) {
        final com.iab.omid.library.prebidorg.internal.c instance = com.iab.omid.library.prebidorg.internal.c.c();
        if (instance != null) {
            for (final com.iab.omid.library.prebidorg.adsession.a adSession : instance.b()) {
                if (this.c.contains(adSession.getAdSessionId())) {
                    adSession.getAdSessionStatePublisher().a(json, this.e);
                }
            }
        }
    }

    @Override
    public String doInBackground(final Object... params) {
        final JSONObject jsonObject = this.d;
        return (jsonObject != null) ? JSONObjectInstrumentation.toString(jsonObject) : this.d.toString();
    }
}
