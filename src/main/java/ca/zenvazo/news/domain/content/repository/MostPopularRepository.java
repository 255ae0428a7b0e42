/*
 * Declares reactive streams of the most popular videos and articles, and neither method takes
 * arguments.
 */
package ca.zenvazo.news.domain.content.repository;

import ca.zenvazo.news.domain.content.model.ContentEntity;

import io.reactivex.Observable;

public interface MostPopularRepository {
    Observable<ContentEntity> getVideos();

    Observable<ContentEntity> getArticles();
}
