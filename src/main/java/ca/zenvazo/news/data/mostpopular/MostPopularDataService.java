/*
 * A Retrofit interface for the most-popular feed. Both calls send a GET to a relative endpoint
 * that the caller supplies, with sites, page number and page size as query parameters. Each emits
 * one parsed MostPopularDataRoot through a Single.
 */
package ca.zenvazo.news.data.mostpopular;

import ca.zenvazo.news.data.mostpopular.model.MostPopularDataRoot;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

@SuppressWarnings("unused")
public interface MostPopularDataService {
    @GET("{endpoint}")
    Single<MostPopularDataRoot> getArticles(
            @Path("endpoint") String ep,
            @Query("sites") String removeThis,
            @Query("pageNumber") int pageNbr,
            @Query("pageSize") int pageSize);

    /**
     * The request has the same shape as getArticles; only the endpoint passed in tells the two
     * apart.
     */
    @GET("{endpoint}")
    Single<MostPopularDataRoot> getVideos(
            @Path("endpoint") String ep,
            @Query("sites") String removeThis,
            @Query("pageNumber") int pageNbr,
            @Query("pageSize") int pageSize);
}
