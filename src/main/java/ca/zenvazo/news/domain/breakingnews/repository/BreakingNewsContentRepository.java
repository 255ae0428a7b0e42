package ca.zenvazo.news.domain.breakingnews.repository;

import ca.zenvazo.news.domain.content.model.ContentEntity;

import io.reactivex.Observable;

/**
 * Contract required for BreakingNewsRepository implementations
 * to obtain the breaking news content.
 */
public interface BreakingNewsContentRepository {

    /**
     * Download the content detail from the server.
     *
     * @return a new Observable that will emit the result of the API call.
     */
    Observable<ContentEntity> getContent(String contentCode);

}
