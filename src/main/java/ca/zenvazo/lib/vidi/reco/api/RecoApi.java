package ca.zenvazo.lib.vidi.reco.api;

import android.net.Uri;

import ca.zenvazo.lib.shared.network.AbstractNetworkRequestListener;
import ca.zenvazo.lib.vidi.reco.model.Bookmark;
import ca.zenvazo.lib.vidi.reco.model.DynamicBookmark;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * The recommendation service's bookmarks: a watched position is posted (signed with the user's
 * token) to the service's address, and the bookmarking interval is read from its own address.
 */
public class RecoApi {

    private final Api api;
    private final String recoUrl;
    private final String intervalUrl;

    public RecoApi(Uri recoUri, String intervalUrl) {
        this.recoUrl = recoUri.toString();
        this.intervalUrl = intervalUrl;
        api = new Retrofit.Builder()
                .baseUrl(recoUri.buildUpon().path("/").clearQuery().build().toString())
                .client(new OkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(Api.class);
    }

    public void addToWatchlist(String jwt, Bookmark bookmark, AbstractNetworkRequestListener<ResponseBody> listener) {
        api.addToWatchlist(recoUrl, "Bearer " + jwt, bookmark).enqueue(listener);
    }

    /** Without an interval address the current interval stays. */
    public void getBookmarkInterval(AbstractNetworkRequestListener<DynamicBookmark> listener) {
        if (intervalUrl != null && !intervalUrl.isEmpty()) {
            api.getBookmarkInterval(intervalUrl).enqueue(listener);
        }
    }

    private interface Api {
        @POST
        retrofit2.Call<ResponseBody> addToWatchlist(@Url String url, @Header("Authorization") String authorization, @Body Bookmark bookmark);

        @GET
        retrofit2.Call<DynamicBookmark> getBookmarkInterval(@Url String url);
    }
}
