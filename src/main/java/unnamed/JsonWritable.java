/*
 * Contract for objects that write themselves through an Android JsonWriter, which may throw
 * IOException.
 */
package unnamed;

import android.util.JsonWriter;

import java.io.IOException;

public interface JsonWritable {
   void writeJson(JsonWriter writer) throws IOException;
}
