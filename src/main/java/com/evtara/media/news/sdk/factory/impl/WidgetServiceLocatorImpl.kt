/*
 * Wires a small, self-contained object graph so a widget can load the news feed. One Ktor client
 * with ContentNegotiation is shared by both service APIs. Those APIs feed NewsFeedRepositoryImpl,
 * which is exposed as newsFeedUseCase. Properties initialize in declaration order during
 * construction, so the client must stay above the APIs and the APIs above the repository.
 */
package com.evtara.media.news.sdk.factory.impl

import com.evtara.media.news.sdk.factory.JsonParserFactory
import com.evtara.media.news.sdk.factory.WidgetServiceLocator
import com.evtara.media.news.sdk.http.impl.CapiServiceApiImpl
import com.evtara.media.news.sdk.http.impl.NewsMasterServiceApiImpl
import com.evtara.media.news.sdk.network.httpClient
import com.evtara.media.news.sdk.repository.EnvironmentRepository
import com.evtara.media.news.sdk.repository.impl.NewsFeedRepositoryImpl
import com.evtara.media.news.sdk.usecase.impl.NewsFeedUseCaseImpl
import io.ktor.client.HttpClient
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import kotlinx.serialization.json.Json

class WidgetServiceLocatorImpl(
    environmentRepository: EnvironmentRepository
) : WidgetServiceLocator {

    private val jsonParser: Json = JsonParserFactory.default

    /**
     * ContentNegotiation is installed here without a configuration block.
     */
    private val client: HttpClient = httpClient {
        install(ContentNegotiation)
    }

    private val newsFeedApi: NewsMasterServiceApiImpl =
        NewsMasterServiceApiImpl(
            environmentRepository = environmentRepository,
            httpClient = client,
            json = jsonParser
        )

    /**
     * Unlike newsFeedApi, this API receives only the environment repository and the shared client,
     * with no Json argument.
     */
    private val capiServiceApi: CapiServiceApiImpl =
        CapiServiceApiImpl(
            environmentRepository = environmentRepository,
            httpClient = client
        )

    private val newsFeedRepository = NewsFeedRepositoryImpl(
        newsMasterServiceApi = newsFeedApi,
        capiServiceApi = capiServiceApi,
        environmentRepository = environmentRepository
    )
    /**
     * This is the graph's only public entry point, built once per locator instance.
     */
    override val newsFeedUseCase: NewsFeedUseCaseImpl = NewsFeedUseCaseImpl(newsFeedRepository)
}
