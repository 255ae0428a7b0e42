/*
 * Converts legacy Java-serializable stored values into JSON strings with kotlinx.serialization.
 * Each public method maps the old entity objects to the SDK's serializable models and encodes
 * them. A null input gives null rather than an empty JSON value. Most list methods use safe casts
 * and drop elements of an unexpected type. The favorites and breaking-news methods cast every
 * element instead. Favorites use their own Json instance, and the other methods share
 * JsonParserFactory.default.
 */
package ca.zenvazo.news.util

import ca.zenvazo.news.domain.categories.model.CategoryEntity
import ca.zenvazo.news.domain.common.model.TimeValue
import ca.zenvazo.news.domain.configuration.model.LocalSectionEntity
import ca.zenvazo.news.domain.content.model.ImageEntity
import ca.zenvazo.news.domain.stock.model.StockEntity
import ca.zenvazo.news.domain.weather.model.Weather2CityEntity
import ca.zenvazo.news.domain.weather.model.WeatherCityEntity
import ca.zenvazo.news.usecase.toCategoryFavorite
import com.evtara.media.news.sdk.factory.JsonParserFactory
import com.evtara.media.news.sdk.model.favorites.CategoryFavorite
import com.evtara.media.news.sdk.model.favorites.CityFavorite
import com.evtara.media.news.sdk.model.favorites.Favorite
import com.evtara.media.news.sdk.model.favorites.FavoriteWeatherCity
import com.evtara.media.news.sdk.model.favorites.ImageConfig
import com.evtara.media.news.sdk.model.stocks.Stock
import com.evtara.media.news.sdk.model.weather.Weather2City
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic
import kotlinx.serialization.modules.subclass
import kotlinx.serialization.serializer
import java.io.Serializable
import java.util.concurrent.TimeUnit
import kotlin.jvm.JvmStatic

object StorageMigrationHelper {

    // Favorites may mix categories and local sections; anything that is not a category is a local section
    @JvmStatic
    fun migrateFavorites(favorites: List<Serializable>?): String? {
        if (favorites == null) return null
        // A separate Json is built on each call because the list is encoded as the polymorphic
        // Favorite type. That type serializes only the subclasses registered here. Each element
        // therefore carries a class discriminator, so categories and cities can be told apart when
        // decoded.
        val jsonParser = Json {
            serializersModule = SerializersModule {
                polymorphic(
                    Favorite::class,
                ) {
                    subclass(CategoryFavorite::class)
                    subclass(CityFavorite::class)
                }
            }
        }
        val result = jsonParser.encodeToString(
            jsonParser.serializersModule.serializer<List<Favorite>>(),
            favorites.map {
                if (it is CategoryEntity) {
                    it.toCategoryFavorite()
                } else {
                    // This is a hard cast. An element that is neither a CategoryEntity nor a
                    // LocalSectionEntity throws ClassCastException and aborts the whole migration.
                    val section = it as LocalSectionEntity
                    CityFavorite(
                        section.city,
                        section.blueImageUrl,
                        section.weatherCity.toWeatherCity(),
                        convertImages(section.images)
                    )
                }
            }
        )
        return result
    }

    /**
     * Copies each image field by field and keeps the list order. An empty list gives an empty
     * list.
     */
    private fun convertImages(images: List<ImageEntity>): List<ImageConfig> =
        images.map { ImageConfig(it.url, it.width, it.height, it.isLandscape) }

    @JvmStatic
    fun migrateBreakingNews(breakingNews: List<Serializable>?): String? {
        if (breakingNews == null) return null
        val json = JsonParserFactory.default
        // Every element is cast to String, so any other element type throws ClassCastException.
        val result = json.encodeToString(
            json.serializersModule.serializer<List<String>>(),
            breakingNews.map { it as String }
        )
        return result
    }

    @JvmStatic
    fun migrateOpenedContent(openedContent: Map<String, Serializable>?): String? {
        if (openedContent == null) return null
        val json = JsonParserFactory.default
        val result = json.encodeToString(
            json.serializersModule.serializer<JsonObject>(),
            JsonObject(
                openedContent.mapValues {
                    // A value that is not a TimeValue, including null, becomes 0. For example,
                    // {"x": "abc"} encodes as {"x":0}, while TimeValue entries are stored as
                    // milliseconds.
                    JsonPrimitive((it.value as? TimeValue)?.getValue(TimeUnit.MILLISECONDS) ?: 0L)
                }
            )
        )
        return result
    }

    @JvmStatic
    fun migrateWeatherCities(weatherCity: List<Serializable>?): String? {
        if (weatherCity == null) return null
        val json = JsonParserFactory.default
        // Elements that are not WeatherCityEntity are dropped, so a list that has none of them
        // encodes as "[]" rather than null.
        val result = json.encodeToString(
            json.serializersModule.serializer<List<FavoriteWeatherCity>>(),
            weatherCity.mapNotNull {
                (it as? WeatherCityEntity)?.toWeatherCity()
            }
        )
        return result
    }

    @JvmStatic
    fun migrateWeatherCity(weatherCity: Serializable?): String? {
        // Returns null both for a null input and for a value of any other type.
        val city = (weatherCity as? WeatherCityEntity)?.toWeatherCity() ?: return null
        val json = JsonParserFactory.default
        val result = json.encodeToString(
            json.serializersModule.serializer<FavoriteWeatherCity>(),
            city
        )
        return result
    }

    /**
     * Only cityCode, city and province are carried into the favorite model.
     */
    private fun WeatherCityEntity.toWeatherCity(): FavoriteWeatherCity = FavoriteWeatherCity(
        cityCode = cityCode,
        city = city,
        province = province
    )

    @JvmStatic
    fun migrateWeather2Cities(weather2CityEntities: List<Serializable>?): String? {
        if (weather2CityEntities == null) return null
        val json = JsonParserFactory.default
        // Each Weather2CityEntity is copied field by field into the SDK model. Other elements are
        // dropped, which can leave "[]".
        val result = json.encodeToString(
            json.serializersModule.serializer<List<Weather2City>>(),
            weather2CityEntities.mapNotNull {
                (it as? Weather2CityEntity)?.let { entity ->
                    Weather2City(
                        city = entity.city,
                        cityCode = entity.cityCode,
                        province = entity.province,
                        provinceCode = entity.provinceCode,
                        latitude = entity.latitude,
                        longitude = entity.longitude
                    )
                }
            }
        )
        return result
    }

    @JvmStatic
    fun migrateStocksSelection(stocks: List<Serializable>?): String? {
        // A null list gives null, while a non-null list with no StockEntity gives "[]".
        if (stocks == null) return null
        val json = JsonParserFactory.default
        // The entity description becomes the stock description, and non-stock elements are dropped.
        val result = json.encodeToString(
            json.serializersModule.serializer<List<Stock>>(),
            stocks.mapNotNull {
                (it as? StockEntity)?.let { entity ->
                    Stock(ric = entity.ric, description = entity.description)
                }
            }
        )
        return result
    }
}
