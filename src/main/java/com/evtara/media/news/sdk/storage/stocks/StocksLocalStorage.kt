/*
 * Stores a list of Stock values under LocalStorageKey.STOCKS_SELECTION as JSON text. The base
 * EntityLocalStorage holds the key, the LocalStorage and jsonParser, and this class supplies the
 * two overrides that turn the list into a string and back.
 */
package com.evtara.media.news.sdk.storage.stocks

import com.evtara.media.news.sdk.model.stocks.Stock
import com.evtara.media.news.sdk.storage.EntityLocalStorage
import com.evtara.media.news.sdk.storage.LocalStorage
import com.evtara.media.news.sdk.storage.LocalStorageKey
import kotlinx.serialization.serializer

class StocksLocalStorage(localStorage: LocalStorage) :
    EntityLocalStorage<List<Stock>>(LocalStorageKey.STOCKS_SELECTION, localStorage) {
    override fun serializeEntity(entity: List<Stock>): String {
        // The serializer comes from the parser's serializersModule and is picked for the static
        // type List<Stock>.
        val jsonParser = this.jsonParser
        return jsonParser.encodeToString(
            jsonParser.serializersModule.serializer(),
            entity
        )
    }

    override fun deserializeEntity(serializedEntity: String): List<Stock> {
        val jsonParser = this.jsonParser
        // decodeFromString throws if the stored text does not match List<Stock>, and nothing here
        // catches it.
        return jsonParser.decodeFromString(
            jsonParser.serializersModule.serializer(),
            serializedEntity
        )
    }
}
