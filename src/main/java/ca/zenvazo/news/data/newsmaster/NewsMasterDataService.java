/*
 * Adds getNews to the shared NewsMaster calls. Unlike the other sector parameters, its sector
 * query is not marked encoded, so Retrofit percent-encodes it.
 */
package ca.zenvazo.news.data.newsmaster;

import ca.zenvazo.news.data.newsmaster.content.model.news.news.NewsDataRoot;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface NewsMasterDataService extends CommonNewsMasterService {

    @GET("{endpoint}")
    Single<NewsDataRoot> getNews(@Path("endpoint") String ep, @Query("sector") String sector);
}
