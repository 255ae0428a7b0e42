// Stand-in for the analytics vendor's media heartbeat library (not served by the registry): the
// description of a media item, chapter, ad break, ad or quality report.
package com.adobe.primetime.va.simple;

import java.util.HashMap;
import java.util.Map;

public class MediaObject {
    private final Map<String, Object> values = new HashMap<>();

    MediaObject(Map<String, Object> values) { this.values.putAll(values); }

    public void setValue(String key, Object value) { values.put(key, value); }

    public Object getValue(String key) { return values.get(key); }

    @Override
    public String toString() { return values.toString(); }
}
