package ca.zenvazo.news.domain.breakingnews.storage;

import io.reactivex.Completable;
import io.reactivex.Observable;

/**
 * Contract to persist and read Breaking News items from local storage
 */
public interface BreakingNewsStorage {

    /**
     * Write a breaking news item locally
     *
     * @param contentId content id for the breaking news onclick deep link
     * @return a new Completable in which the breaking news item is persisted
     */
    Completable persistBreakingNews(String contentId);


    /**
     * Read a breaking news item locally
     *
     * @return Observable of the persisted breaking news value
     */
    Observable<String> readBreakingNews();
}
