/*
 * Retrofit interface that fetches the breaking-news element list from a path the caller supplies,
 * returned as an Observable rather than a Single.
 */
package ca.zenvazo.news.data.breakingnews.service;

import ca.zenvazo.news.data.breakingnews.model.BreakingNewsDataRoot;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface BreakingNewsDataService {

    @GET("{breakingNewsEndpoint}")
    Observable<BreakingNewsDataRoot> getBreakingNews(@Path("breakingNewsEndpoint") String breakingNewsEndpoint);

}
