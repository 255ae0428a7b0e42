/*
 * Reads a StocksConfiguration override from a JSON object one field at a time. For each field it
 * uses the value that a base-class helper returns, or, when that helper returns null, the value
 * from a default-constructed StocksConfiguration. Scalar fields go through
 * deserializePrimitiveString and deserializePrimitiveInt. List fields go through
 * deserializeJsonArray with an element serializer and the decoder's Json instance. Writing is not
 * the mirror image of reading, because serialize hands the whole value to the generated class
 * serializer.
 */
package com.evtara.media.news.configuration

import com.evtara.media.configoverride.annotations.serializer.ConfigOverrideFormFactor
import com.evtara.media.configoverride.annotations.serializer.ConfigOverridePlatform
import com.evtara.media.configoverride.annotations.serializer.OverrideSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.jsonObject

@Suppress("Indentation")
public class StocksConfigurationOverrideSerializer(
    platform: ConfigOverridePlatform,
    formFactor: ConfigOverrideFormFactor,
) : OverrideSerializer<StocksConfiguration>(platform, formFactor) {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor(
        serialName = "StocksConfigurationOverrideSerializer",
        PrimitiveKind.STRING,
    )

    override fun deserialize(decoder: Decoder): StocksConfiguration {
        // The cast throws ClassCastException when the decoder is not a JSON decoder, so this
        // serializer only works with kotlinx Json formats.
        val jsonDecoder = decoder as JsonDecoder
        // jsonObject throws if the element is an array, a primitive or JsonNull, so the override
        // payload must be a JSON object.
        val jsonObject = jsonDecoder.decodeJsonElement().jsonObject
        val apiBaseUrl = deserializePrimitiveString(jsonObject, "apiBaseUrl")
        val apiOriginHeader = deserializePrimitiveString(jsonObject, "apiOriginHeader")
        val symbolSuffixWithoutCompanyInfo =
            deserializeJsonArray<String>(jsonObject, "symbolSuffixWithoutCompanyInfo", decoder.json,
                String.serializer())
        // Symbol lists decode each element with the generated StocksSymbol serializer and pass
        // decoder.json along, so the elements are read with the same Json settings.
        val marketIndexes =
            deserializeJsonArray<StocksSymbol>(jsonObject, "marketIndexes", decoder.json,
                StocksSymbol.serializer())
        val canadianStockSymbol = deserializePrimitiveString(jsonObject, "canadianStockSymbol")
        val americanStockSymbol = deserializePrimitiveString(jsonObject, "americanStockSymbol")
        val commoditiesSymbols =
            deserializeJsonArray<StocksSymbol>(jsonObject, "commoditiesSymbols", decoder.json,
                StocksSymbol.serializer())
        val currenciesSymbols =
            deserializeJsonArray<StocksSymbol>(jsonObject, "currenciesSymbols", decoder.json,
                StocksSymbol.serializer())
        val tsxSectorsSymbols =
            deserializeJsonArray<StocksSymbol>(jsonObject, "tsxSectorsSymbols", decoder.json,
                StocksSymbol.serializer())
        val maxRelatedVideosInStockPage =
            deserializePrimitiveInt(jsonObject, "maxRelatedVideosInStockPage")
        // This instance is built only after all the reads and serves only as the fallback source:
        // every null read keeps the matching value of StocksConfiguration().
        val defaults = StocksConfiguration()
        // Each field is chosen on its own. For example, if only maxRelatedVideosInStockPage comes
        // back non-null, the result equals StocksConfiguration() in every other field.
        return StocksConfiguration(
            apiBaseUrl = apiBaseUrl ?: defaults.apiBaseUrl,
            apiOriginHeader = apiOriginHeader ?: defaults.apiOriginHeader,
            symbolSuffixWithoutCompanyInfo = symbolSuffixWithoutCompanyInfo ?: defaults.symbolSuffixWithoutCompanyInfo,
            marketIndexes = marketIndexes ?: defaults.marketIndexes,
            canadianStockSymbol = canadianStockSymbol ?: defaults.canadianStockSymbol,
            americanStockSymbol = americanStockSymbol ?: defaults.americanStockSymbol,
            commoditiesSymbols = commoditiesSymbols ?: defaults.commoditiesSymbols,
            currenciesSymbols = currenciesSymbols ?: defaults.currenciesSymbols,
            tsxSectorsSymbols = tsxSectorsSymbols ?: defaults.tsxSectorsSymbols,
            maxRelatedVideosInStockPage = maxRelatedVideosInStockPage ?: defaults.maxRelatedVideosInStockPage,
        )
    }

    /**
     * Writes through the generated serializer rather than the override helpers, so the output
     * follows the class's own field layout.
     */
    override fun serialize(encoder: Encoder, value: StocksConfiguration) {
        encoder.encodeSerializableValue(StocksConfiguration.serializer(), value)
    }
}
