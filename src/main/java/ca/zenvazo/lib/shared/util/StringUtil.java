package ca.zenvazo.lib.shared.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** Text helpers of the shared library. */
public final class StringUtil {
    private StringUtil() {
    }

    /** The stream's whole content as UTF-8 text; the caller closes the stream. */
    public static String inputStreamToString(InputStream stream) throws IOException {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        final byte[] buffer = new byte[8192];
        for (int n; (n = stream.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toString(StandardCharsets.UTF_8.name());
    }
}
