/*
 * Holds five user-facing CAPI messages and builds them only through companion factories that
 * validate each text with ValueHelper.requireValue. from looks up each message's English text in a
 * configuration map by code and passes it to invoke. invoke converts any IllegalArgumentException
 * raised while building into DomainEntityException, so callers handle one domain error type.
 */
package ca.zenvazo.news.domain.capi.model

import ca.zenvazo.news.domain.exception.DomainEntityException
import ca.zenvazo.news.domain.util.ValueHelper
import com.evtara.media.news.sdk.model.capiconfiguration.global.CapiGlobalMessagesEn
import kotlin.Throws

/**
 * Private constructor forces callers through invoke or from.
 */
class CapiMessages private constructor(
    var networkDisconnectedMessage: String,
    var contentNotAvailableMessage: String,
    var errorLoadingContentMessage: String,
    var appUpdateRequiredMessage: String,
    var appUpdateRecommendedMessage: String
) {

    companion object {
        @Throws(DomainEntityException::class)
        operator fun invoke(
            networkDisconnectedMessage: String?,
            contentNotAvailableMessage: String?,
            errorLoadingContentMessage: String?,
            appUpdateRequiredMessage: String?,
            appUpdateRecommendedMessage: String?
        ): CapiMessages =
            try {
                // The ?: "" fallback only takes effect if requireValue returns null rather than
                // throwing.
                CapiMessages(
                    ValueHelper.requireValue(networkDisconnectedMessage, "No Network message cannot be null or empty") ?: "",
                    ValueHelper.requireValue(contentNotAvailableMessage, "Content Not Available message cannot be null or empty") ?: "",
                    ValueHelper.requireValue(errorLoadingContentMessage, "Error Loading Content message cannot be null or empty") ?: "",
                    ValueHelper.requireValue(appUpdateRequiredMessage, "App Update Required message cannot be null or empty") ?: "",
                    ValueHelper.requireValue(appUpdateRecommendedMessage, "App Update Recommended message cannot be null or empty") ?: ""
                )
            } catch (e: IllegalArgumentException) {
                throw DomainEntityException(e)
            }

        @Throws(DomainEntityException::class)
        fun from(messages: Map<String, CapiGlobalMessagesEn>): CapiMessages = invoke(
            messages["ERM-17"]?.en,
            messages["ERM-08"]?.en,
            messages["ERM-09.0"]?.en,
            messages["ERM-13"]?.en,
            messages["IFM-08"]?.en
        )
    }
}
