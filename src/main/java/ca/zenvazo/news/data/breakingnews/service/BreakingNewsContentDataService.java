/*
 * Retrofit interface that fetches breaking-news content as a Single, using the given id as the
 * whole request path.
 */
package ca.zenvazo.news.data.breakingnews.service;

import ca.zenvazo.news.data.breakingnews.model.BreakingNewsContentDataRoot;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface BreakingNewsContentDataService {

    @GET("{id}")
    Single<BreakingNewsContentDataRoot> getContent(@Path("id") String id);

}
