/*
 * Holds global messages as a map from key to text, set once through the constructor and exposed as
 * a final field.
 */
package ca.zenvazo.news.data.capi.model;

import java.util.Map;

public class CapiDataGlobalMessages {

    public final Map<String, String> messages;

    public CapiDataGlobalMessages(final Map<String, String> messages) {
        this.messages = messages;
    }

}
