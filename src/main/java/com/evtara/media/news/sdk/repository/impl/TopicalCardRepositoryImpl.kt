/*
 * Supplies the list of topical cards, taking it either from a remote config value or from mock
 * JSON held in local storage. The choice depends on the current environment and a storage flag,
 * and both paths decode with the shared list serializer.
 */
package com.evtara.media.news.sdk.repository.impl

import com.evtara.media.news.sdk.environment.EnvironmentId
import com.evtara.media.news.sdk.model.topicalcard.TopicalCard
import com.evtara.media.news.sdk.repository.EnvironmentRepository
import com.evtara.media.news.sdk.repository.StorageRepository
import com.evtara.media.news.sdk.repository.TopicalCardRepository
import com.evtara.media.news.sdk.service.FirebaseRemoteConfigRepository

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

class TopicalCardRepositoryImpl(
    private val firebaseRemoteConfigService: FirebaseRemoteConfigRepository,
    private val environmentRepository: EnvironmentRepository,
    private val storageUseCase: StorageRepository,
    private val json: Json
) : TopicalCardRepository {

    override fun fetchTopicalCards(): List<TopicalCard> {
        val environment = environmentRepository.currentEnvironment

        // Production always reads remote config, even when the mock flag is set; mock data is used
        // only outside production with the flag on.
        return if (environment.key == EnvironmentId.PRODUCTION || !storageUseCase.useTopicalCardMockData()) {
            // A null result from the remote config lookup becomes an empty list.
            firebaseRemoteConfigService.fromJson(environment.topicalCardRemoteConfigKey, deserializer) ?: emptyList()
        } else {
            topicalCardsFromMockData()
        }
    }

    private fun topicalCardsFromMockData(): List<TopicalCard> {
        return try {
            json.decodeFromString(deserializer, storageUseCase.topicalCardMockData())
        } catch (exception: SerializationException) {
            emptyList()
        }
    }

    companion object {
        val deserializer: KSerializer<List<TopicalCard>> = ListSerializer(TopicalCard.serializer())
    }
}
