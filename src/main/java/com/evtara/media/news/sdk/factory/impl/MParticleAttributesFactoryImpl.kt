/*
 * Builds the string-keyed attribute maps sent with analytics events for sign-in, screens,
 * favourites and search. Most event maps start from buildCommonAttributes, which reads the current
 * platform name and the cached smart id at call time. Event-specific entries are then joined with
 * Map plus. On a duplicate key the right-hand map's value wins, though the shown keys don't
 * overlap.
 */
package com.evtara.media.news.sdk.factory.impl

import com.evtara.media.news.sdk.extension.filterValuesNotNull
import com.evtara.media.news.sdk.factory.MParticleAttributesFactory
import com.evtara.media.news.sdk.repository.EnvironmentRepository
import com.evtara.media.news.sdk.service.SearchAction
import com.evtara.media.news.sdk.usecase.SmartIdUseCase
import com.evtara.media.um.model.AccessToken
import com.evtara.media.um.model.getSubscriptions
import com.evtara.media.um.model.isBduUser

class MParticleAttributesFactoryImpl(
    environmentRepository: EnvironmentRepository,
    smartIdUseCase: SmartIdUseCase
) : MParticleAttributesFactory {

    companion object {
        const val KEY_PROFILE_ID = "profile_id"
        const val KEY_PLATFORM_ID = "platform_id"
        const val KEY_SMART_ID = "smart_id"

        const val KEY_TITLE = "title"
        const val KEY_SECTION_LEVEL_1 = "section_level_1"
        const val KEY_SECTION_LEVEL_2 = "section_level_2"
        const val KEY_SECTION_LEVEL_3 = "section_level_3"

        const val KEY_CONTENT_ID = "content_id"
        const val KEY_MEDIA_ID = "media_id"
        const val KEY_LIST_NAME = "list_name"
        const val KEY_LIST_TYPE = "list_type"

        const val KEY_NUMBER_OF_RESULTS_RETURNED = "number_of_results_returned"
        const val KEY_RESULTS_FOUND = "results_found"
        const val KEY_TERM_SEARCHED = "term_searched"
        const val KEY_IS_LOCKED_BY_PLAN = "is_locked_by_plan"

        const val KEY_CUSTOMER_TYPE = "customer_type"
        const val KEY_BDU_PROVIDER = "bdu_provider"
        const val KEY_SUBSCRIPTION_TYPE = "subscription_type"

        const val VALUE_CUSTOMER_TYPE_BDU_USER = "bdu"
        const val VALUE_CUSTOMER_TYPE_DTC_USER = "dtc"
    }

    private val environmentRepository = environmentRepository
    private val smartIdUseCase = smartIdUseCase

    /**
     * This sends the common attributes followed by the comma-joined user attributes from
     * userAttributesForUserSignIn.
     */
    override fun userSignIn(token: AccessToken): Map<String, String> {
        return buildCommonAttributes() + userAttributesForUserSignIn(token)
    }

    /**
     * profile_id is always sent with an empty value. filterValuesNotNull runs over all three
     * entries before the map is returned as Map<String, String>.
     */
    private fun buildCommonAttributes(): Map<String, String> =
        mapOf(
            KEY_PROFILE_ID to "",
            KEY_PLATFORM_ID to environmentRepository.currentEnvironment.platform.platformName,
            KEY_SMART_ID to smartIdUseCase.cachedSmartId
        ).filterValuesNotNull()

    /**
     * Subscriptions stay as the collection returned by getSubscriptions, which is why the value
     * type is Any. customer_type is "bdu" when isBduUser is true and "dtc" otherwise. A null
     * provider name becomes an empty string.
     */
    override fun userAttributes(token: AccessToken): Map<String, Any> =
        mapOf(
            KEY_CUSTOMER_TYPE to if (token.isBduUser()) VALUE_CUSTOMER_TYPE_BDU_USER else VALUE_CUSTOMER_TYPE_DTC_USER,
            KEY_BDU_PROVIDER to token.bduProviderName.orEmpty(),
            KEY_SUBSCRIPTION_TYPE to token.getSubscriptions()
        )

    /**
     * This string-only variant joins subscriptions with commas, so ["a", "b"] becomes "a,b" and no
     * subscriptions becomes an empty string.
     */
    override fun userAttributesForUserSignIn(token: AccessToken): Map<String, String> =
        mapOf(
            KEY_CUSTOMER_TYPE to if (token.isBduUser()) VALUE_CUSTOMER_TYPE_BDU_USER else VALUE_CUSTOMER_TYPE_DTC_USER,
            KEY_BDU_PROVIDER to token.bduProviderName.orEmpty(),
            KEY_SUBSCRIPTION_TYPE to token.getSubscriptions().joinToString(",")
        )

    override fun trackScreen(
        title: String,
        section: String,
        subSection: String?,
        subSectionLevel2: String?
    ): Map<String, String> {
        // Null sub-sections are dropped rather than sent empty. For example, subSection null with
        // subSectionLevel2 "x" yields title, section_level_1 and section_level_3 plus the common
        // keys.
        return buildCommonAttributes() + mapOf(
            KEY_TITLE to title,
            KEY_SECTION_LEVEL_1 to section,
            KEY_SECTION_LEVEL_2 to subSection,
            KEY_SECTION_LEVEL_3 to subSectionLevel2
        ).filterValuesNotNull()
    }

    /**
     * media_id is always sent with an empty value, and the list name and type pass through
     * unchanged.
     */
    override fun favouriteAttributes(contentId: String, listName: String, type: String): Map<String, String> =
        buildCommonAttributes() + mapOf(
            KEY_CONTENT_ID to contentId,
            KEY_MEDIA_ID to "",
            KEY_LIST_NAME to listName,
            KEY_LIST_TYPE to type
        )

    override fun searchAttributes(searchAction: SearchAction): Map<String, String> {
        // Performed with numberOfResult 0 gives "0" and results_found "false", while 3 gives "3"
        // and "true". ResultSelected always reports is_locked_by_plan as "false". Any other
        // SearchAction subtype adds nothing beyond the common attributes.
        val otherAttributes = when (searchAction) {
            is SearchAction.Performed -> {
                mapOf(
                    KEY_NUMBER_OF_RESULTS_RETURNED to searchAction.numberOfResult.toString(),
                    KEY_RESULTS_FOUND to (searchAction.numberOfResult > 0).toString(),
                    KEY_TERM_SEARCHED to searchAction.searchedTerm
                )
            }

            is SearchAction.ResultSelected -> {
                mapOf(
                    KEY_IS_LOCKED_BY_PLAN to false.toString(),
                    KEY_TERM_SEARCHED to searchAction.searchedTerm,
                    KEY_CONTENT_ID to searchAction.contentId
                )
            }

            else -> emptyMap()
        }

        return buildCommonAttributes() + otherAttributes
    }
}
