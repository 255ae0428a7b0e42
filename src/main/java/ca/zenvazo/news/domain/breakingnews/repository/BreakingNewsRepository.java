package ca.zenvazo.news.domain.breakingnews.repository;

import ca.zenvazo.news.domain.breakingnews.model.BreakingNewsEntity;

import io.reactivex.Observable;

/**
 * Contract to make Breaking News requests
 */
public interface BreakingNewsRepository {

    /**
     * Download the breaking news item from the server.
     *
     * @return a new Observable that will emit the breaking news item
     */
    Observable<BreakingNewsEntity> getBreakingNews();

}
