/*
 * Declares the Retrofit calls shared by NewsMaster services: configuration, weather cities,
 * categories, news, video, local news and shows. Each call takes its relative endpoint as a path
 * segment and returns a Single of a root model, so one interface serves whatever routes callers
 * pass in. The local-news calls put a city segment before the endpoint, giving URLs of the form
 * {city}/{endpoint} relative to the base URL.
 */
package ca.zenvazo.news.data.newsmaster;

import ca.zenvazo.news.data.newsmaster.categories.model.CategoriesDataRoot;
import ca.zenvazo.news.data.newsmaster.configuration.model.ConfigDataRoot;
import ca.zenvazo.news.data.newsmaster.content.model.news.local.LocalNewsDataRoot;
import ca.zenvazo.news.data.newsmaster.content.model.news.myfeed.MyFeedDataRoot;
import ca.zenvazo.news.data.newsmaster.content.model.news.news.NewsDataRoot;
import ca.zenvazo.news.data.newsmaster.content.model.showepisodes.ShowEpisodesDataRoot;
import ca.zenvazo.news.data.newsmaster.content.model.shows.ShowsDataRoot;
import ca.zenvazo.news.data.newsmaster.content.model.video.VideoDataRoot;
import ca.zenvazo.news.data.newsmaster.content.model.video.live.LiveVideoDataRoot;
import ca.zenvazo.news.data.newsmaster.content.model.video.local.LocalVideoDataRoot;
import ca.zenvazo.news.data.newsmaster.weathercities.model.WeatherCitiesDataRoot;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

@SuppressWarnings("unused")
public interface CommonNewsMasterService {
/* NewsMasterConfig */
    @GET("{endpoint}")
    Single<ConfigDataRoot> getConfig(@Path("endpoint") String ep);

/* NewsMasterWeatherCities */
    @GET("{endpoint}")
    Single<WeatherCitiesDataRoot> getWeatherCities(@Path("endpoint") String ep);

/* NewsMasterCategories */
    @GET("{endpoint}")
    Single<CategoriesDataRoot> getCategories(
            @Path("endpoint") String ep,
            @Query("topStories") boolean topStories,
            @Query("photoGalleries") boolean photoGalleries,
            @Query("feedName") String feedName
    );

    /**
     * Typed as Object, so Gson returns untyped maps and lists instead of a model. The city query
     * is marked encoded, so Retrofit sends it as given and the caller must percent-encode spaces
     * or accents.
     */
    @GET("{endpoint}")
    Single<Object> getLocalCategories(
            @Path("endpoint") String ep,
            @Query(value = "city", encoded = true) String city
    );

/* News */
    @GET("{endpoint}")
    Single<MyFeedDataRoot> getMyFeed(
            @Path("endpoint") String ep,
            @Query("sections") String sectionNames
    );

    /**
     * The sector value is also sent pre-encoded. getVideos and getLiveVideos take identical
     * arguments and differ only in the root type parsed.
     */
    @GET("{endpoint}")
    Single<VideoDataRoot> getVideos(
            @Path("endpoint") String ep,
            @Query(value = "sector", encoded = true) String sector
    );

    @GET("{endpoint}")
    Single<LiveVideoDataRoot> getLiveVideos(
            @Path("endpoint") String ep,
            @Query(value = "sector", encoded = true) String sector
    );

    /**
     * contentid selects one item; getLocalNewsDetail and getShowEpisodes use the same query name.
     */
    @GET("{endpoint}")
    Single<NewsDataRoot> getNewsDetail(
            @Path("endpoint") String ep,
            @Query("contentid") String contentId
    );

/* LocalNews */
    @GET("{city}/{endpoint}")
    Single<LocalNewsDataRoot> getLocalNews(
            @Path("city") String city,
            @Path("endpoint") String ep,
            @Query(value = "sector", encoded = true) String sector
    );

    /**
     * Same URL shape as getLocalNews plus contentid, and parsed into the same LocalNewsDataRoot,
     * so list and detail responses share one model.
     */
    @GET("{city}/{endpoint}")
    Single<LocalNewsDataRoot> getLocalNewsDetail(
            @Path("city") String city,
            @Path("endpoint") String ep,
            @Query(value = "sector", encoded = true) String sector,
            @Query("contentid") String contentId
    );

    /**
     * Local videos reuse the {city}/{endpoint} path and the pre-encoded sector query.
     */
    @GET("{city}/{endpoint}")
    Single<LocalVideoDataRoot> getLocalVideos(
            @Path("city") String city,
            @Path("endpoint") String ep,
            @Query(value = "sector", encoded = true) String sector
    );

/* NewsMasterShows */
    @GET("{endpoint}")
    Single<ShowsDataRoot> getShows(@Path("endpoint") String ep);

    /**
     * Episodes for one show, chosen by contentid.
     */
    @GET("{endpoint}")
    Single<ShowEpisodesDataRoot> getShowEpisodes(
            @Path("endpoint") String ep,
            @Query("contentid") String contentId
    );
}
