/*
 * Stores a list of favorites of type T under a caller-chosen key as polymorphic JSON. Mixed
 * CategoryFavorite and CityFavorite entries can share one list. Encoding and decoding always go
 * through the whole Favorite hierarchy, and subclasses only narrow the element type.
 */
package com.evtara.media.news.sdk.storage.favorites

import com.evtara.media.news.sdk.model.favorites.CategoryFavorite
import com.evtara.media.news.sdk.model.favorites.CityFavorite
import com.evtara.media.news.sdk.model.favorites.Favorite
import com.evtara.media.news.sdk.storage.EntityLocalStorage
import com.evtara.media.news.sdk.storage.LocalStorage
import com.evtara.media.news.sdk.storage.LocalStorageKey
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic

open class FavoritesLocalStorage<T : Favorite>(
    key: LocalStorageKey,
    localStorage: LocalStorage
) : EntityLocalStorage<List<T>>(key, localStorage) {

    /*
     * Json parser provides polymorphic deserialization of Favorite structure
     */
    override val jsonParser: Json by lazy {
        // The parser is built lazily, on first use, so the serializers module exists before any
        // encode or decode call needs it.
        Json {
            serializersModule = SerializersModule {
                // Only these two concrete types are registered, so encoding or decoding any other
                // Favorite subclass fails because no serializer is known for it.
                polymorphic(Favorite::class) {
                    subclass(CategoryFavorite::class, CategoryFavorite.serializer())
                    subclass(CityFavorite::class, CityFavorite.serializer())
                }
            }
        }
    }

    override fun serializeEntity(entity: List<T>): String = serializeFavorites(entity)

    /**
     * Each element is written with its class discriminator, so decoding can pick CategoryFavorite
     * or CityFavorite per entry.
     */
    private fun serializeFavorites(favorites: List<Favorite>): String =
        jsonParser.encodeToString(ListSerializer(PolymorphicSerializer(Favorite::class)), favorites)

    /**
     * The decoded Favorite list is cast element by element to T. The suppression is needed because
     * T is erased at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun deserializeEntity(serializedEntity: String): List<T> =
        deserializeFavorites(serializedEntity).mapNotNull { it as? T }

    private fun deserializeFavorites(serializedEntity: String): List<Favorite> =
        jsonParser.decodeFromString(
            ListSerializer(PolymorphicSerializer(Favorite::class)),
            serializedEntity
        )
}
