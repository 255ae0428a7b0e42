/*
 * Wraps a Retrofit client for the user service. Both constructors build a base URI, optionally
 * scoped by destination and platform path segments, and create the Api interface on a Network
 * built from it. Each public method creates a call, enqueues it asynchronously with the given
 * listener, and returns the Call so the caller can cancel it. The calls cover login that exchanges
 * an AIT for an access token, a profile fetch, and two forms of position or heartbeat reporting.
 */
package ca.zenvazo.lib.vidi.user.api;

import android.net.Uri;
import android.text.TextUtils;

import ca.zenvazo.lib.shared.network.AbstractNetworkRequestListener;
import ca.zenvazo.lib.shared.network.Network;
import ca.zenvazo.lib.shared.network.NetworkConfig;
import ca.zenvazo.lib.vidi.bond.login.model.AccessToken;
import ca.zenvazo.lib.vidi.capi.packages.CapiContentPackage;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public class UserApi {

    /**
     * Used when baseUri is null or empty.
     */
    private static final String USER_API_HOST = "https://users.service.example";

    private final Api api;

    public UserApi(String baseUri) {
        api = getNetwork(baseUri, null, null)
                .newRetrofitClient(Api.class);
    }

    public UserApi(String baseUri, String destination, String platform) {
        api = getNetwork(baseUri, destination, platform)
                .newRetrofitClient(Api.class);
    }

    private Network getNetwork(String baseUri, String destination, String platform) {
        final Uri.Builder userApiPathBuilder = Uri.parse(TextUtils.isEmpty(baseUri) ? USER_API_HOST : baseUri).buildUpon();
        if (destination != null) {
            userApiPathBuilder.appendPath("destinations").appendPath(destination);
        }
        if (platform != null) {
            userApiPathBuilder.appendPath("platforms").appendPath(platform);
        }
        // Appending an empty segment adds the trailing slash Retrofit needs on a base URL.
        // Relative paths such as the bond heartbeat then resolve under it.
        userApiPathBuilder.appendPath("");
        final Uri userApiPath = userApiPathBuilder.build();
        final NetworkConfig userApiConfig = new NetworkConfig.Builder().setBaseUri(userApiPath).build();
        return new Network.Builder(userApiConfig).build();
    }

    /**
     * A null ait throws NullPointerException at the first replace.
     */
    public Call<AccessToken> getAccessToken(final String ait, final String channel, final String dest,
                                            AbstractNetworkRequestListener<AccessToken> listener) {
        // Strip newlines and double spaces from the AIT before sending it
        String aitToken = ait.replace("\n", "");
        // Removes spaces in pairs: three spaces become one, and four become none.
        aitToken = aitToken.replace("  ", "");

        // Values are joined into a form-style string as given and sent as text/plain. A null
        // channel or dest shows up as the text "null".
        RequestBody requestBody = RequestBody.create(MediaType.parse("text/plain"),"ait=" + aitToken + "&channel=" + channel + "&dest=" + dest + "&platform=android&grant_type=akamaiToken");
        Call<AccessToken> call = api.getAccessToken("text/plain", requestBody);
        call.enqueue(listener);
        return call;
    }

    public Call<ResponseBody> getProfile(String accessToken, AbstractNetworkRequestListener<ResponseBody> listener) {
        Call<ResponseBody> call = api.getProfile(accessToken);
        call.enqueue(listener);
        return call;
    }

    /**
     * The arguments are passed to Api.setPosition in a different order than they are declared
     * here, and each is bound by its annotation. The cookie goes in the Cookie header, and the
     * access token, content id, position and length go in as query parameters.
     */
    public Call<CapiContentPackage.Constraints> postHeartbeat(String profileId, int packageId, String cookie, int pos, String accessToken, int contentId, long len, AbstractNetworkRequestListener<CapiContentPackage.Constraints> listener) {
        Call<CapiContentPackage.Constraints> call = api.setPosition(profileId, packageId, cookie, accessToken, contentId, pos, len);
        call.enqueue(listener);
        return call;
    }

    /**
     * The jwt and did are sent as query parameters, and the content and package ids fill the path.
     */
    public Call<CapiContentPackage.Constraints> postHeartbeat(int contentId, int contentPackageId, String jwt, String did, AbstractNetworkRequestListener<CapiContentPackage.Constraints> listener) {
        Call<CapiContentPackage.Constraints> call = api.setBondHeartbeat(contentId, contentPackageId, jwt, did);
        call.enqueue(listener);
        return call;
    }

    private interface Api {
        /**
         * A leading slash makes Retrofit resolve against the host root, dropping any destination
         * or platform segments from the base URI. The same holds for the two /v3 paths.
         */
        @POST("/Accounts/Login")
        Call<AccessToken> getAccessToken(@Header("Content-Type") String contentTypeHeader,
                                         @Body RequestBody body);

        @GET("/v3/Profiles")
        Call<ResponseBody> getProfile(@Query("access_token") String accessToken);

        @GET("/v3/Profiles/{profileId}/LastPos/{packageId}/Set")
        Call<CapiContentPackage.Constraints> setPosition(@Path("profileId") String profileId, @Path("packageId") int packageId, @Header("Cookie") String cookie, @Query("access_token") String accessToken, @Query("Contentid") int contentId, @Query("Pos") int pos, @Query("Length") long length);

        /**
         * With no leading slash, this path resolves under the full base URI, including any
         * destination and platform segments.
         */
        @POST("bond/contents/{contentId}/contentpackages/{contentPackageId}/hb")
        Call<CapiContentPackage.Constraints> setBondHeartbeat(@Path("contentId") int contentId, @Path("contentPackageId") int contentPackageId, @Query("jwt") String jwt, @Query("did") String did);

    }
}
