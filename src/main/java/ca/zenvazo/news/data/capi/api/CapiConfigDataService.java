/*
 * Retrofit contract that GETs the config document at a caller-given path, relative to the base
 * URL, and parses it as a CapiDataRoot.
 */
package ca.zenvazo.news.data.capi.api;

import ca.zenvazo.news.data.capi.model.CapiDataRoot;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface CapiConfigDataService {

    @GET("{capiEndpoint}")
    Single<CapiDataRoot> getCapiConfig(@Path("capiEndpoint") String capiEndpoint);

}
