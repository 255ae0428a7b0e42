// Stand-in for the older marketing-cloud SDK's configuration (not served by the registry): it keeps
// the application context and the configuration JSON that a caller hands in instead of the SDK's
// bundled file.
package com.adobe.mobile;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public final class Config {
    private static Context context;
    private static String configJson;

    private Config() {}

    public static void setContext(Context value) {
        context = value == null ? null : value.getApplicationContext();
    }

    public static Context getContext() { return context; }

    /** Reads the whole stream as the configuration in force. */
    public static void overrideConfigStream(InputStream stream) {
        if (stream == null) return;
        try (InputStream in = stream; ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) out.write(buffer, 0, read);
            configJson = new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            configJson = null;
        }
    }

    public static String getConfigJson() { return configJson; }
}
