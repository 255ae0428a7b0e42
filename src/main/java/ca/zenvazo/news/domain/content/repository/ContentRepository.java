/*
 * Reactive contract for fetching content, where each method returns an Observable of ContentEntity
 * items chosen by category, by video prefix with a cache flag, by section list, as shows, or as a
 * show's episodes from a URL.
 */
package ca.zenvazo.news.domain.content.repository;

import ca.zenvazo.news.domain.categories.model.CategoryEntity;
import ca.zenvazo.news.domain.content.model.ContentEntity;

import io.reactivex.Observable;

import java.util.List;

public interface ContentRepository
{

	Observable<ContentEntity> getNews(final CategoryEntity categoryEntity);
	Observable<ContentEntity> getVideos(final String prefix, final boolean shouldUseCachedData);
	Observable<ContentEntity> getMyFeedNews(List<String> sections);
	Observable<ContentEntity> getShows();
	Observable<ContentEntity> getShowEpisodes(String url);
}
