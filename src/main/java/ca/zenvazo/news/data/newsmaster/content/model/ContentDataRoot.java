/*
 * Marker interface with no members, implemented by content response roots such as
 * BreakingNewsContentDataRoot.
 */
package ca.zenvazo.news.data.newsmaster.content.model;

public interface ContentDataRoot {
}
