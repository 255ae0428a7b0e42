/*
 * Turns the news and video flows from the use cases into lists of presentation entities for the
 * view layer. Each public method converts a use-case flow to a Reactive Streams publisher and
 * applies the inherited mapToData step. It then maps each emitted list through
 * toPresentationEntity, which calls ModelConverter, and switches to setViewedState from the base
 * class. Article feeds also drop items without an ampUrl before conversion. Video feeds pass a
 * section name and the authentication flag to the converter.
 */
package ca.zenvazo.news.service.impl

import ca.zenvazo.news.domain.categories.model.CategoryEntity
import ca.zenvazo.news.service.NewsFeedService
import ca.zenvazo.news.view.presentation.model.RelatedVideoPresentationEntity
import ca.zenvazo.news.view.presentation.model.content.NewsArticlePresentationEntity
import ca.zenvazo.news.view.presentation.model.content.VideoPresentationEntity
import ca.zenvazo.news.view.presentation.model.mapper.ModelConverter
import com.evtara.media.news.sdk.model.news.NewsArticleModel
import com.evtara.media.news.sdk.model.trending.TrendingType
import com.evtara.media.news.sdk.usecase.NewsFeedUseCase
import com.evtara.media.news.sdk.usecase.OpenedContentUseCase
import com.evtara.media.news.sdk.usecase.TrendingUseCase
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.switchMap
import kotlinx.coroutines.reactive.asPublisher
import org.reactivestreams.Publisher

/**
 * openedContentUseCase is not kept as a property here; it is only handed to BaseServiceImpl, which
 * the setViewedState calls depend on.
 */
class NewsFeedServiceImpl(
    private val newsFeedUseCase: NewsFeedUseCase,
    private val trendingUseCase: TrendingUseCase,
    private val modelConverter: ModelConverter,
    openedContentUseCase: OpenedContentUseCase,
) :
    BaseServiceImpl(openedContentUseCase), NewsFeedService {
    override fun getRecommendedNews(): Publisher<List<NewsArticlePresentationEntity>> {
        return mapNewsArticles(newsFeedUseCase.fetchRecommendedNews().asPublisher())
    }

    override fun getNews(category: CategoryEntity): Publisher<List<NewsArticlePresentationEntity>> {
        // Only the category title reaches fetchNews, whereas getVideos builds its query from the
        // category url.
        return mapNewsArticles(newsFeedUseCase.fetchNews(category.title).asPublisher())
    }

    override fun getAppSnapshot(sections: List<String>): Publisher<List<NewsArticlePresentationEntity>> {
        return mapNewsArticles(newsFeedUseCase.getAppSnapshot(sections).asPublisher())
    }

    override fun getLocalNews(
        city: String,
        section: String,
        isAuthenticated: Boolean,
    ): Publisher<List<NewsArticlePresentationEntity>> {
        // isAuthenticated is accepted but not forwarded; only city and section reach the use case,
        // and articles are converted with the default section name and flag.
        return mapNewsArticles(newsFeedUseCase.fetchLocalNews(city, section).asPublisher())
    }

    override fun getTrendingArticles(pageSize: Int): Publisher<List<NewsArticlePresentationEntity>> {
        // Uses the same filter, convert and viewed-state steps as mapNewsArticles, but starts from
        // the trending source with the ARTICLES type and the caller's pageSize.
        return trendingUseCase.fetchTrending(pageSize, TrendingType.ARTICLES).asPublisher().mapToData()
            .map { list ->
                list.filter {
                    // Items whose ampUrl is null never reach the converter, so a list of five
                    // models with two null ampUrl values yields at most three entities.
                    it.ampUrl != null
                }
            }
            .map { model -> toPresentationEntity<NewsArticlePresentationEntity>(model) }
            .switchMap { newsArticlePresentationEntities -> setViewedState(newsArticlePresentationEntities) }
    }

    /**
     * Shared pipeline for every article feed that starts from a DataState publisher of
     * NewsArticleModel lists.
     */
    private fun mapNewsArticles(
        publisher: Publisher<DataState<List<NewsArticleModel>, Throwable>>,
    ): Publisher<List<NewsArticlePresentationEntity>> {
        // Because the last step is switchMap, each newly emitted list starts a new viewed-state
        // publisher, and the output follows the most recent one.
        return publisher.mapToData()
            .map { list ->
                list.filter {
                    it.ampUrl != null
                }
            }
            .map { model -> toPresentationEntity<NewsArticlePresentationEntity>(model) }
            .switchMap { newsArticlePresentationEntities -> setViewedState(newsArticlePresentationEntities) }
    }

    override fun getTrendingVideos(pageSize: Int): Publisher<List<VideoPresentationEntity>> {
        // Trending videos skip the ampUrl filter and use the default null section name with
        // isAuthenticated false.
        return trendingUseCase.fetchTrending(pageSize, TrendingType.VIDEOS).asPublisher().mapToData()
            .map { model -> toPresentationEntity<VideoPresentationEntity>(model) }
            .switchMap { videoPresentationEntities -> setViewedState(videoPresentationEntities) }
    }

    override fun getRelatedVideos(symbol: String): Publisher<List<RelatedVideoPresentationEntity>> {
        return newsFeedUseCase.fetchRelatedVideos(symbol).asPublisher().mapToData()
            .map { model -> toPresentationEntity<RelatedVideoPresentationEntity>(model) }
            .switchMap { relatedVideoPresentationEntities -> setViewedState(relatedVideoPresentationEntities) }
    }

    override fun getLiveVideos(isAuthenticated: Boolean): Publisher<List<VideoPresentationEntity>> {
        // The literal "Live" serves both as the query for fetchVideos and, below, as the section
        // name given to the converter.
        return newsFeedUseCase.fetchVideos("Live").asPublisher().mapToData()
            .map { liveVideos ->
                liveVideos.map {
                    // The models are modified in place, and the same objects are returned, so the
                    // converter sees isLive set to true on every live item.
                    it.isLive = true
                    it
                }
            }
            .map { model ->
                toPresentationEntity<VideoPresentationEntity>(
                    model,
                    "Live",
                    isAuthenticated,
                )
            }
            .switchMap { videoPresentationEntities -> setViewedState(videoPresentationEntities) }
    }

    override fun getVideos(
        category: CategoryEntity,
        isAuthenticated: Boolean,
    ): Publisher<List<VideoPresentationEntity>> {
        // A plus sign in the category url becomes a space before the query, so "World+News" is
        // sent as "World News", while the title becomes the section name.
        return newsFeedUseCase.fetchVideos(category.url.replace("+", " ")).asPublisher().mapToData()
            .map { model ->
                toPresentationEntity<VideoPresentationEntity>(
                    model,
                    category.title,
                    isAuthenticated,
                )
            }
            .switchMap { videoPresentationEntities -> setViewedState(videoPresentationEntities) }
    }

    override fun getLocalVideos(
        city: String,
        section: String,
        isAuthenticated: Boolean,
    ): Publisher<List<VideoPresentationEntity>> {
        // The section argument is both part of the query and the section name given to each
        // converted video.
        return newsFeedUseCase.fetchLocalVideos(city, section).asPublisher().mapToData()
            .map { model ->
                toPresentationEntity<VideoPresentationEntity>(
                    model,
                    section,
                    isAuthenticated,
                )
            }
            .switchMap { videoPresentationEntities -> setViewedState(videoPresentationEntities) }
    }

    // Items that fail to convert are skipped.
    @Suppress("UNCHECKED_CAST")
    private fun <T> toPresentationEntity(
        model: List<Any>,
        sectionName: String? = null,
        isAuthenticated: Boolean = false,
    ): List<T> {
        // mapNotNull keeps the input order and also drops items for which the converter returns
        // null. Four models whose second one throws give a three-element list. The cast to T
        // cannot be checked at runtime because T is erased.
        return model.mapNotNull { entity ->
            runCatching {
                modelConverter.convertToContentPresentationEntity(
                    entity,
                    sectionName,
                    isAuthenticated,
                )
            }.getOrNull() as T?
        }
    }
}
