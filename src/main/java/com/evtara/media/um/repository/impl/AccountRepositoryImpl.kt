/*
 * Wraps UserManagementApi calls for account work (email verification, password change and reset,
 * profile updates, email lookup, registration) and turns each result publisher into a DataState
 * stream with mapToDataState. Subscription info is the exception: it follows the token stream and,
 * for each emitted token, switches to either a cached read through the subscription data source or
 * an immediate empty list. Registration reads the recaptcha token from the configuration
 * repository at call time, so the current configuration applies to each call.
 */
package com.evtara.media.um.repository.impl

import com.evtara.media.um.http.ExecutableDataSourceRequest
import com.evtara.media.um.http.UserManagementApi
import com.evtara.media.um.model.RegisterCredentials
import com.evtara.media.um.model.Token
import com.evtara.media.um.model.UserSubscription
import com.evtara.media.um.model.isDtcUser
import com.evtara.media.um.model.request.ChangePasswordBody
import com.evtara.media.um.model.request.ConfirmEmailVerificationCodeBody
import com.evtara.media.um.model.request.UMRegisterRequestBody
import com.evtara.media.um.model.request.UpdateUserInfoBody
import com.evtara.media.um.repository.AccountRepository
import com.evtara.media.um.repository.ConfigurationRepository
import com.evtara.media.um.repository.TokenRepository
import com.dralanor.trikot.datasources.DataSource
import com.dralanor.trikot.datasources.DataSourceRequest
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.mapToDataState
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.switchMap
import org.koin.core.annotation.Named
import org.koin.core.annotation.Single
import org.reactivestreams.Publisher

@Single
class AccountRepositoryImpl(
    private val userManagementApi: UserManagementApi,
    @Named("SUBSCRIPTION_INFO_DATA_SOURCE_TYPE") private val subscriptionInfoDataSource: DataSource<ExecutableDataSourceRequest<List<UserSubscription>>, List<UserSubscription>>,
    private val tokenRepository: TokenRepository,
    private var configurationRepository: ConfigurationRepository
) : AccountRepository {
    /**
     * These private extensions live in the companion but take the instance as receiver, so they
     * can reach the constructor properties and private methods.
     */
    companion object {
        /**
         * Used only as the executable of the cached request, so the data source makes this API
         * call rather than callers.
         */
        private fun AccountRepositoryImpl.fetchSubscriptions() =
            userManagementApi.fetchSubscriptions()

        // Only DTC users have subscriptions to read; everyone else gets an empty list
        private fun AccountRepositoryImpl.subscriptionsForToken(token: Token) =
            when (token) {
                is Token.Value -> if (token.accessTokenInfo.isDtcUser()) {
                    readSubscriptionsFromCache()
                } else {
                    emptySubscriptions()
                }
                // No token yields an empty list as data, not an error, so subscribers see no
                // subscriptions while signed out of a token.
                Token.NotSet -> emptySubscriptions()
            }
    }

    /**
     * Each read uses the same id "subscriptions" and the USE_CACHE type, so the data source
     * decides whether to return a stored value or run fetchSubscriptions.
     */
    private fun readSubscriptionsFromCache() = subscriptionInfoDataSource.read(
        ExecutableDataSourceRequest(
            id = "subscriptions",
            type = DataSourceRequest.Type.USE_CACHE,
            executable = { fetchSubscriptions() }
        )
    )

    /**
     * This and the methods below pass their arguments straight to the API and change only the
     * result shape into DataState.
     */
    override fun confirmEmailVerification(
        token: Token.Value,
        confirmEmailVerificationCodeBody: ConfirmEmailVerificationCodeBody
    ) =
        userManagementApi.confirmEmailVerification(token, confirmEmailVerificationCodeBody)
            .mapToDataState()

    override fun createEmailValidationCode(token: Token.Value) =
        userManagementApi.createEmailVerificationCode(token).mapToDataState()

    /**
     * A null token is forwarded as is; this class does not check for it.
     */
    override fun emailValidationStatus(token: Token.Value?) =
        userManagementApi.fetchEmailVerificationStatus(token).mapToDataState()

    override fun changePassword(
        oldPassword: String,
        newPassword: String,
        token: Token.Value?
    ) =
        userManagementApi.changePassword(
            ChangePasswordBody(oldPassword, newPassword),
            token
        ).mapToDataState()

    override fun updateUserInfo(
        firstName: String,
        lastName: String,
        phoneNumber: String
    ) =
        userManagementApi.updateUserInfo(UpdateUserInfoBody(firstName, lastName, phoneNumber))
            .mapToDataState()

    /**
     * Emits one data state holding an empty list, typed to match the cached read so both branches
     * of subscriptionsForToken share a type.
     */
    private fun emptySubscriptions(): Publisher<DataState<List<UserSubscription>, Throwable>> =
        just(DataState.data(emptyList()))

    override fun emailExists(email: String) = userManagementApi.emailExists(email).mapToDataState()

    /**
     * The credentials' phone becomes phoneNumber in the body, and the recaptcha token is read from
     * whatever configuration is current when register is called.
     */
    override fun register(registerCredentials: RegisterCredentials) = userManagementApi.register(
        registerRequestBody = UMRegisterRequestBody(
            email = registerCredentials.email,
            password = registerCredentials.password,
            phoneNumber = registerCredentials.phone
        ),
        recaptchaToken = configurationRepository.configuration.recaptchaWildcardToken
    ).mapToDataState()

    override fun resetPassword(email: String) =
        userManagementApi.resetPassword(email).mapToDataState()

    /**
     * switchMap drops the previous inner stream on each new token, so results for an old token
     * stop reaching subscribers once the token changes.
     */
    override fun subscriptionInfo() =
        tokenRepository
            .token
            .switchMap { subscriptionsForToken(it) }
}
