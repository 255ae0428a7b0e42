/*
 * Marker interface with no members, used as the element type for content lists such as clips.
 */
package ca.zenvazo.news.data.newsmaster.content.model;

public interface ContentDataItem {
}
