/*
 * Sends page views, events and screen names to a CommonAnalyticsProvider, attaching user
 * attributes built from the current token. createAttributes reads tokenRepository.currentToken
 * again on every call, so the attributes follow the latest sign-in state. A Token.Value yields a
 * set of "user."-prefixed account attributes plus a logged-in status. Any other token yields only
 * an anonymous status.
 */
package com.evtara.media.news.sdk.usecase.impl

import com.evtara.media.news.sdk.usecase.AnalyticsUseCase
import com.evtara.media.news.sdk.usecase.CommonAnalyticsProvider
import com.evtara.media.um.model.Token
import com.evtara.media.um.model.isBduUser
import com.evtara.media.um.model.isDtcUser
import com.evtara.media.um.model.scopeKeyValues
import com.evtara.media.um.model.subscriptions
import com.evtara.media.um.repository.TokenRepository
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

class AnalyticsUseCaseImpl(
    private val analyticsProvider: CommonAnalyticsProvider,
    private val tokenRepository: TokenRepository,
    private val json: Json
) : AnalyticsUseCase {

    override fun trackPageView(pageSection: String, pageType: String?, pageTitleParts: List<String>) {
        analyticsProvider.onCommonPageViewed(pageSection, pageType, pageTitleParts, createAttributes())
    }

    override fun trackEvent(pageSection: String, eventName: String, customAttributes: Map<String, Any>) {
        // Map plus lets the right operand win, so a custom attribute with the same key as a built
        // one replaces it.
        analyticsProvider.onCommonEvent(pageSection, eventName, createAttributes() + customAttributes)
    }

    override fun setCurrentScreenName(currentScreenName: String) {
        analyticsProvider.setCommonPageInteractionName(currentScreenName)
    }

    override fun createAttributes(): Map<String, Any> {
        val attributes = mutableMapOf<String, Any>()
        // No token is cached here; each tracked page view or event reads the repository once.
        when (val token = tokenRepository.currentToken) {
            is Token.Value -> {
                createLoggedInUserAttributes(token, attributes)
                // Set after the logged-in attributes, so user.authStatus is always present
                // whichever branch runs.
                attributes[user(USER_AUTH_STATUS_ATTRIBUTE)] = USER_AUTH_LOGGED_IN
            }
            else -> attributes[user(USER_AUTH_STATUS_ATTRIBUTE)] = USER_AUTH_ANONYMOUS
        }
        return attributes
    }

    /**
     * For example, user("id") gives "user.id".
     */
    private fun user(attributeName: String) = "$USER_PREFIX.$attributeName"

    /**
     * Fills the map in place. Optional fields that are null add no key at all, while account
     * language, id, master-profile flag, subscriptions and token scope are always written.
     */
    private fun createLoggedInUserAttributes(token: Token.Value, attributes: MutableMap<String, Any>) {
        token.accessTokenInfo.aisId?.let { aisId -> attributes[user(USER_AISUID_ATTRIBUTE)] = aisId }
        // The let block ends in an assignment and returns Unit, so run only executes when
        // bduProviderName is null. In that case a DTC user gets "site membership" under both keys,
        // and any other user gets neither key.
        token.accessTokenInfo.bduProviderName?.let { bduProviderName ->
            attributes[BDU_NAME_ATTRIBUTE] = bduProviderName
            attributes[user(USER_BDU_AUTH_ATTRIBUTE)] = bduProviderName
        } ?: run {
            if (token.accessTokenInfo.isDtcUser()) {
                attributes[BDU_NAME_ATTRIBUTE] = AUTHENTICATION_TYPE_DTC
                attributes[user(USER_BDU_AUTH_ATTRIBUTE)] = AUTHENTICATION_TYPE_DTC
            }
        }
        token.accessTokenInfo.profileId?.let { profileId -> attributes[user(USER_PROFILE_ID_ATTRIBUTE)] = profileId }
        // BDU is checked first, so a token matching both checks is reported as "choose provider".
        // A token matching neither gets no authMethod key.
        if (token.accessTokenInfo.isBduUser()) {
            attributes[user(USER_AUTH_METHOD_ATTRIBUTE)] = AUTHENTICATION_TYPE_BDU
        } else if (token.accessTokenInfo.isDtcUser()) {
            attributes[user(USER_AUTH_METHOD_ATTRIBUTE)] = AUTHENTICATION_TYPE_DTC
        }
        attributes[user(USER_ACCOUNT_LANGUAGE_ATTRIBUTE)] = token.accessTokenInfo.localization
        attributes[user(USER_ID_ATTRIBUTE)] = token.accessTokenInfo.accountId
        // True when any scope pair has the key "master_profile", whatever its value.
        attributes[user(USER_MASTER_PROFILE_ATTRIBUTE)] = token.accessTokenInfo.scopeKeyValues.any { it.first == USER_MASTER_PROFILE_SCOPE_KEY }
        // Only the first "maturity" pair counts. A value of "kids" becomes "KIDS", a null value
        // becomes an empty string, and no pair leaves the key out.
        token.accessTokenInfo.scopeKeyValues.firstOrNull { it.first == USER_MATURITY_SCOPE_KEY }?.let { maturity ->
            attributes[user(USER_MATURITY_ATTRIBUTE)] = maturity.second?.uppercase() ?: ""
        }
        // Joined with bare commas, for example "a,b". An empty list gives an empty string.
        attributes[user(USER_SUBSCRIPTIONS_ATTRIBUTE)] = token.accessTokenInfo.subscriptions.joinToString(",")
        // The scope list is stored as JSON array text, for example ["a","b"], rather than as a
        // list object.
        attributes[user(USER_TOKEN_SCOPE_ATTRIBUTE)] = json.encodeToJsonElement(
            ListSerializer(String.serializer()),
            token.accessTokenInfo.scope
        ).toString()
    }

    companion object {
        private const val AUTHENTICATION_TYPE_BDU = "choose provider"
        private const val AUTHENTICATION_TYPE_DTC = "site membership"
        private const val BDU_NAME_ATTRIBUTE = "BDUName"
        private const val USER_ACCOUNT_LANGUAGE_ATTRIBUTE = "accountLanguage"
        private const val USER_AISUID_ATTRIBUTE = "aisuid"
        private const val USER_AUTH_ANONYMOUS = "anonymous"
        private const val USER_AUTH_LOGGED_IN = "logged in"
        private const val USER_AUTH_METHOD_ATTRIBUTE = "authMethod"
        private const val USER_AUTH_STATUS_ATTRIBUTE = "authStatus"
        private const val USER_BDU_AUTH_ATTRIBUTE = "authBDU"
        private const val USER_ID_ATTRIBUTE = "id"
        private const val USER_MASTER_PROFILE_ATTRIBUTE = "isMasterProfile"
        private const val USER_MASTER_PROFILE_SCOPE_KEY = "master_profile"
        private const val USER_MATURITY_ATTRIBUTE = "profileType"
        private const val USER_MATURITY_SCOPE_KEY = "maturity"
        private const val USER_PREFIX = "user"
        private const val USER_PROFILE_ID_ATTRIBUTE = "profileId"
        private const val USER_SUBSCRIPTIONS_ATTRIBUTE = "subscriptionType"
        private const val USER_TOKEN_SCOPE_ATTRIBUTE = "tokenScope"
    }
}
