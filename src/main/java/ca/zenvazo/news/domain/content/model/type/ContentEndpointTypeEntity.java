/*
 * Enumerates the kinds of content endpoint, each carrying a label that toString returns in place
 * of the constant name.
 */
package ca.zenvazo.news.domain.content.model.type;

import java.io.Serializable;

public enum ContentEndpointTypeEntity implements Serializable {
    SNAPSHOT("Snapshot"),
    NEWS("News"),
    VIDEOS("Videos"),
    SHOWS("Shows"),
    SHOW_EPISODES("ShowEpisodes"),
    GALLERY("Gallery"),
    RECOMMENDED("Recommended"),
    RELATED_VIDEOS("RelatedVideos"),
    UNKNOWN("Unknown");

    private final String mType;

    ContentEndpointTypeEntity(String type) {
        mType = type;
    }

    /**
     * For example, SHOW_EPISODES prints as "ShowEpisodes" rather than as its constant name.
     */
    @Override
    public String toString() {
        return mType;
    }
}
