/*
 * Works like e, but doInBackground first checks d against this.b.a() through utils.c.h and returns
 * null when that check is true. Otherwise it passes d to this.b.a(...) and then serializes it.
 * Non-empty results go to the matching ad sessions through the publisher's b method instead of its
 * a method.
 */
package com.iab.omid.library.prebidorg.walking.async;

import android.text.TextUtils;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import java.util.HashSet;

import org.json.JSONObject;

@Instrumented
public class f extends a {
    public f(final b.b callback, final HashSet<String> sessionIds, final JSONObject jsonObject, final long timestamp) {
        super(callback, sessionIds, jsonObject, timestamp);
    }

    @Override
    public void a(final String s) {
        // A null result from doInBackground arrives here through onPostExecute; TextUtils.isEmpty
        // treats it as empty, so the sessions get nothing, but super.a(s) still runs.
        if (!TextUtils.isEmpty(s)) {
            this.b(s);
        }
        super.a(s);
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
                    adSession.getAdSessionStatePublisher().b(json, this.e);
                }
            }
        }
    }

    @Override
    public String doInBackground(final Object... params) {
        if (com.iab.omid.library.prebidorg.utils.c.h(this.d, this.b.a())) {
            return null;
        }
        this.b.a(this.d);
        final JSONObject jsonObject = this.d;
        return (jsonObject != null) ? JSONObjectInstrumentation.toString(jsonObject) : this.d.toString();
    }
}
