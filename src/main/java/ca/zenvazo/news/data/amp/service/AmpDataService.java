/*
 * Retrofit interface that fetches one AmpDataRoot as a Single, with the endpoint as the path and
 * brand and polopolyId as query parameters.
 */
package ca.zenvazo.news.data.amp.service;

import ca.zenvazo.news.data.amp.data.AmpDataRoot;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface AmpDataService {

    @GET("{endpoint}")
    Single<AmpDataRoot> getAmpUrl(@Path("endpoint") String diEndpoint, @Query("brand") String brand, @Query("polopolyId") String polopolyId);

}
