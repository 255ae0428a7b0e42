/*
 * Wraps an HTTP content API whose resource paths are scoped by a destination and a platform. The
 * constructor builds one NetworkServer from the base Uri, with scalar and Gson converters plus
 * header and logging interceptors, and creates the private Api interface from it once. Each public
 * suspend method forwards its arguments, together with the current destination and platform, to
 * the matching Api method. Many also add an $include list built by getIncludeValue, and every one
 * returns the Retrofit Response as is. buildDashManifest builds a manifest Uri locally from the
 * same path scheme and sends no request.
 */
package ca.zenvazo.lib.vidi.capi

import android.net.Uri
import ca.zenvazo.lib.network.NetworkServer
import ca.zenvazo.lib.network.RequestHeaderInterceptor
import ca.zenvazo.lib.network.VidiLoggingInterceptor
import ca.zenvazo.lib.vidi.capi.affiliates.CapiChannelAffiliateSchedules
import ca.zenvazo.lib.vidi.capi.affiliates.CapiChannelAffiliates
import ca.zenvazo.lib.vidi.capi.contents.CapiContent
import ca.zenvazo.lib.vidi.capi.contents.CapiContents
import ca.zenvazo.lib.vidi.capi.destinations.CapiDestination
import ca.zenvazo.lib.vidi.capi.medias.CapiMedia
import ca.zenvazo.lib.vidi.capi.packages.CapiContentPackage
import ca.zenvazo.lib.vidi.capi.packages.CapiContentPackages
import java.io.IOException
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Response
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * destination and platform are mutable and read on every call, so reassigning them redirects all
 * later requests and manifest Uris without rebuilding the network stack. getDestination is the one
 * wrapper that takes its destination as an argument instead.
 */
@Suppress("TooManyFunctions")
class Capi(
    var destination: String,
    var platform: String,
    baseUri: Uri
) {
    /**
     * Retrofit asks converter factories in list order. The scalars factory therefore handles
     * String and primitive bodies first, and Gson takes every other model type, such as
     * CapiContent.
     */
    private val networkServer = NetworkServer(
        baseUri.toString().toHttpUrl(),
        listOf<Converter.Factory>(ScalarsConverterFactory.create(), GsonConverterFactory.create()),
        listOf<Interceptor>(
            // Ask the server for uncompressed responses
            RequestHeaderInterceptor(
                setOf(
                    "Accept-Encoding" to "identity"
                )
            ),
            VidiLoggingInterceptor(Capi::class.java.simpleName)
        )
    )

    /**
     * Built once from the interface below; all public methods go through this single instance.
     */
    private val api: Api = networkServer.create(Api::class.java)

    suspend fun getDestination(
        destination: String?
    ) = api.getDestination(
        destination = destination
    )

    /**
     * Sends $include=[Media,Season,Owner]. contentId is a String here, while the other content
     * calls take an Int.
     */
    suspend fun getUpNextContent(
        contentId: String?,
        language: String?
    ) = api.getUpNextContent(
        language = language,
        contentId = contentId,
        destination = destination,
        platform = platform,
        include = getIncludeValue(
            "Media",
            "Season",
            "Owner"
        )
    )

    /**
     * Asks for the longest $include list of any call, ten entries, so one request returns the
     * content together with its images, packages, tags and other related objects.
     */
    suspend fun getContent(
        contentId: Int,
        language: String?
    ) = api.getContent(
        language = language,
        contentId = contentId,
        destination = destination,
        platform = platform,
        include = getIncludeValue(
            "Images",
            "Authentication",
            "AdTarget",
            "Season",
            "ContentPackages",
            "Media",
            "Owner",
            "Omniture",
            "Tags",
            "ChannelAffiliate"
        )
    )

    /**
     * Each entry of filters becomes its own query parameter, sent next to
     * $include=[Images,Authentication,Media].
     */
    suspend fun getContents(
        filters: Map<String, String>?
    ) = api.getContents(
        destination = destination,
        platform = platform,
        include = getIncludeValue(
            "Images",
            "Authentication",
            "Media",
        ),
        filters = filters
    )

    /**
     * The only content call that sends neither $include nor a language parameter.
     */
    suspend fun getMedia(
        mediaId: Int
    ) = api.getMedia(
        mediaId = mediaId,
        destination = destination,
        platform = platform
    )

    @Throws(IOException::class)
    suspend fun getContentPackages(
        contentId: Int,
        language: String?
    ) = api.getContentPackages(
        destination = destination,
        platform = platform,
        contentId = contentId,
        language = language
    )

    /**
     * The encrypted geo location is sent unchanged as the gl query parameter. The include list
     * also asks for the mpd manifest host.
     */
    suspend fun getContentPackage(
        contentId: Int,
        packageId: Int,
        encryptedGeoLocation: String?
    ) = api.getContentPackage(
        geoLocation = encryptedGeoLocation,
        packageId = packageId,
        contentId = contentId,
        destination = destination,
        platform = platform,
        include = getIncludeValue(
            "HasClosedCaptions",
            "Stacks.ManifestHost.mpd",
            "revshare",
            "Breaks",
        )
    )

    suspend fun getConstraints(
        contentId: Int,
        packageId: Int,
        encryptedGeoLocation: String?,
        postalCode: String?
    ) = api.getConstraints(
        geoLocation = encryptedGeoLocation,
        postalCode = postalCode,
        packageId = packageId,
        contentId = contentId,
        destination = destination,
        platform = platform,
    )

    suspend fun getChannelAffiliates(
        channel: String?
    ) = api.getChannelAffiliates(
        channel = channel,
        destination = destination,
        platform = platform,
        include = getIncludeValue(
            "Code",
            "Content"
        )
    )

    /**
     * The affiliate code becomes a path segment. StartTime and EndTime are passed through as
     * strings, so their format is up to the caller.
     */
    suspend fun getChannelAffiliateSchedules(
        code: String?,
        startTime: String?,
        endTime: String?
    ) = api.getChannelAffiliateSchedules(
        code = code,
        destination = destination,
        platform = platform,
        include = getIncludeValue(
            "details"
        ),
        startTime = startTime,
        endTime = endTime
    )

    /**
     * The URL may be absolute or relative to the base Uri. The body comes back as a raw
     * ResponseBody with no converter applied.
     */
    @Throws(IOException::class)
    suspend fun checkManifest(url: String?) = api.checkManifest(url)

    /**
     * Combines path ids, caller filters as separate query parameters and
     * $include=[Authentication,Episode].
     */
    suspend fun getSeasonContents(
        mediaId: Int,
        seasonId: Int,
        filters: Map<String, String>?
    ) = api.getSeasonContents(
        mediaId = mediaId,
        seasonId = seasonId,
        destination = destination,
        platform = platform,
        filters = filters,
        include = getIncludeValue(
            "Authentication",
            "Episode"
        )
    )

    /**
     * Builds the Uri locally and fetches nothing. For example, destination d, platform p, isBond
     * true, contentId 5 and packageId 7 give
     * base/destinations/d/platforms/p/bond/contents/5/contentPackages/7/manifest.mpd. With isBond
     * false the bond segment is left out.
     */
    fun buildDashManifest(
        contentId: Int,
        packageId: Int,
        isBond: Boolean
    ): Uri = networkServer.baseUri.buildUpon().apply {
        // appendPath encodes each value, so a destination or platform containing a slash still
        // stays one segment.
        appendPath("destinations")
        appendPath(destination)

        appendPath("platforms")
        appendPath(platform)

        if (isBond) {
            appendPath("bond")
        }

        appendPath("contents")
        appendPath(contentId.toString())

        appendPath("contentPackages")
        appendPath(packageId.toString())

        appendPath("manifest.mpd")
    }.build()


    /**
     * Joins the names into a bracketed, comma-separated list; for example, Code and Content give
     * [Code,Content]. With no names it returns null, so Retrofit drops the $include parameter.
     */
    private fun getIncludeValue(
        vararg values: String
    ): String? = if (values.isEmpty()) {
        null
    } else {
        val stringBuilder = StringBuilder("[")
        for (value in values) {
            stringBuilder.append(value).append(",")
        }
        val length = stringBuilder.length
        // Replaces the trailing comma with the closing bracket, turning [Code,Content, into
        // [Code,Content]. This relies on values being non-empty, which guarantees a comma to
        // replace.
        stringBuilder.replace(length - 1, length, "]").toString()
    }


    private interface Api {

        @GET("destinations/{destination}")
        suspend fun getDestination(
            @Path(DESTINATION) destination: String?
        ): Response<CapiDestination>

        /**
         * The leading slash makes this path resolve from the host root, so any path in the base
         * Uri is not kept, unlike the relative paths of the other endpoints.
         */
        @GET("/destinations/{destination}/platforms/{platform}/contents/{contentId}/nextContent")
        suspend fun getUpNextContent(
            @Path("contentId") contentId: String?,
            @Path(DESTINATION) destination: String,
            @Path(PLATFORM) platform: String,
            @Query(LANGUAGE) language: String?,
            @Query(INCLUDE) include: String?
        ): Response<CapiContent>

        @GET("destinations/{destination}/platforms/{platform}/contents/{contentId}")
        suspend fun getContent(
            @Path("contentId") contentId: Int,
            @Path(DESTINATION) destination: String,
            @Path(PLATFORM) platform: String,
            @Query(LANGUAGE) language: String?,
            @Query(INCLUDE) include: String?
        ): Response<CapiContent>

        @GET("destinations/{destination}/platforms/{platform}/contents")
        suspend fun getContents(
            @Path(DESTINATION) destination: String,
            @Path(PLATFORM) platform: String,
            @Query(INCLUDE) include: String?,
            @QueryMap filters: Map<String, String>?
        ): Response<CapiContents>

        @GET("destinations/{destination}/platforms/{platform}/medias/{mediaId}")
        suspend fun getMedia(
            @Path("mediaId") mediaId: Int,
            @Path(DESTINATION) destination: String,
            @Path(PLATFORM) platform: String
        ): Response<CapiMedia>

        @GET("destinations/{destination}/platforms/{platform}/contents/{contentId}/contentPackages")
        suspend fun getContentPackages(
            @Path(DESTINATION) destination: String,
            @Path(PLATFORM) platform: String,
            @Path("contentId") contentId: Int,
            @Query(LANGUAGE) language: String?
        ): Response<CapiContentPackages>

        @GET("destinations/{destination}/platforms/{platform}/contents/{contentId}/contentPackages/{packageId}")
        suspend fun getContentPackage(
            @Path("contentId") contentId: Int,
            @Path("packageId") packageId: Int,
            @Path(DESTINATION) destination: String,
            @Path(PLATFORM) platform: String,
            @Query("gl") geoLocation: String?,
            @Query(INCLUDE) include: String?
        ): Response<CapiContentPackage>

        @GET("destinations/{destination}/platforms/{platform}/contents/{contentId}/contentPackages/{packageId}/constraints")
        suspend fun getConstraints(
            @Path("contentId") contentId: Int,
            @Path("packageId") packageId: Int,
            @Path(DESTINATION) destination: String,
            @Path(PLATFORM) platform: String,
            @Query("gl") geoLocation: String?,
            @Query("postalCode") postalCode: String?
        ): Response<CapiContentPackage.Constraints>

        @GET("destinations/{destination}/platforms/{platform}/channelAffiliates")
        suspend fun getChannelAffiliates(
            @Path(DESTINATION) destination: String,
            @Path(PLATFORM) platform: String,
            @Query(CHANNEL) channel: String?,
            @Query(INCLUDE) include: String?
        ): Response<CapiChannelAffiliates>

        @GET("destinations/{destination}/platforms/{platform}/channelAffiliates/{code}/schedules")
        suspend fun getChannelAffiliateSchedules(
            @Path("code") code: String?,
            @Path(DESTINATION) destination: String,
            @Path(PLATFORM) platform: String,
            @Query("StartTime") startTime: String?,
            @Query("EndTime") endTime: String?,
            @Query(INCLUDE) include: String?
        ): Response<CapiChannelAffiliateSchedules>

        @GET
        suspend fun checkManifest(
            @Url manifestUrl: String?
        ): Response<ResponseBody>

        @GET("destinations/{destination}/platforms/{platform}/medias/{mediaId}/seasons/{seasonId}/contents")
        suspend fun getSeasonContents(
            @Path("mediaId") mediaId: Int,
            @Path("seasonId") seasonId: Int,
            @Path(DESTINATION) destination: String,
            @Path(PLATFORM) platform: String,
            @QueryMap filters: Map<String, String>?,
            @Query(INCLUDE) include: String?
        ): Response<CapiContents>

        /**
         * DESTINATION and PLATFORM must equal the {destination} and {platform} placeholder names
         * used in the paths above.
         */
        companion object {
            const val CHANNEL = "channel"
            const val DESTINATION = "destination"
            // The backslash escapes Kotlin string templating, so the parameter name sent is
            // literally $include; $lang works the same way.
            const val INCLUDE = "\$include"
            const val LANGUAGE = "\$lang"
            const val PLATFORM = "platform"
        }
    }

}
