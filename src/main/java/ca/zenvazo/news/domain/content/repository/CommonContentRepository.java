/*
 * Declares reactive streams of content: news for one category, paged videos with a refresh flag, a
 * feed built from a list of category strings, shows, and the episodes of a single show.
 */
package ca.zenvazo.news.domain.content.repository;

import ca.zenvazo.news.domain.categories.model.CategoryEntity;
import ca.zenvazo.news.domain.content.model.ContentEntity;

import io.reactivex.Observable;

import java.util.List;

public interface CommonContentRepository {
    Observable<ContentEntity> getNews(CategoryEntity category);

    Observable<ContentEntity> getVideos(String offset, boolean refresh);

    Observable<ContentEntity> getMyFeedNews(List<String> categories);

    Observable<ContentEntity> getShows();

    Observable<ContentEntity> getShowEpisodes(String showId);
}
