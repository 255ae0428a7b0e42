/*
 * Checks whether an email is registered, and registers an account followed by an immediate login.
 * The email check turns the repository's response states into a Boolean. Registration chains the
 * registration response into a login with the same email and password and merges both results into
 * view data.
 */
package com.evtara.media.um.usecase.impl

import com.evtara.media.um.common.ZenvaZoError
import com.evtara.media.um.model.LoginCredentials
import com.evtara.media.um.model.RegisterCredentials
import com.evtara.media.um.model.Token
import com.evtara.media.um.model.response.UmAccountRegistrationResponse
import com.evtara.media.um.repository.AccountRepository
import com.evtara.media.um.usecase.DtcLoginUseCase
import com.evtara.media.um.usecase.UmAccountUseCase
import com.evtara.media.um.usecase.UmErrorUseCase
import com.evtara.media.um.usecase.UmRegisterViewData
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.mapData
import com.dralanor.trikot.datasources.extensions.switchMapDataState
import com.dralanor.trikot.streams.reactive.map
import org.koin.core.annotation.Single
import org.reactivestreams.Publisher

@Single
internal class UmAccountUseCaseImpl(
    private val accountRepository: AccountRepository,
    private val errorUseCase: UmErrorUseCase,
    private val loginUseCase: DtcLoginUseCase
) : UmAccountUseCase {
    override fun emailExists(email: String): Publisher<DataState<Boolean, Throwable>> =
        accountRepository.emailExists(email)
            .map(::mapEmailExistsState)

    /**
     * Any data value means the email exists, whatever it contains.
     */
    private fun mapEmailExistsState(state: DataState<*, Throwable>): DataState<Boolean, Throwable> =
        when (state) {
            is DataState.Pending -> DataState.pending()
            is DataState.Error -> {
                // Errors are classified by the error use case; only HTTP_404 becomes false, and
                // any other error is passed on unchanged.
                when (errorUseCase.mapError(state.error)) {
                    ZenvaZoError.HTTP_404 ->
                        DataState.data(false) // Email doesn't exist.
                    else ->
                        DataState.error(state.error)
                }
            }
            is DataState.Data -> DataState.data(true)
        }

    /**
     * persistToken is forwarded to the login, and the result carries the login token together with
     * the email and verification status from the registration response.
     */
    override fun register(
        credentials: RegisterCredentials,
        persistToken: Boolean
    ): Publisher<DataState<UmRegisterViewData, Throwable>> =
        accountRepository.register(credentials).switchMapDataState { response ->
            loginAfterRegistration(credentials, persistToken, response)
        }

    private fun loginAfterRegistration(
        credentials: RegisterCredentials,
        persistToken: Boolean,
        response: UmAccountRegistrationResponse
    ): Publisher<DataState<UmRegisterViewData, Throwable>> =
        loginUseCase.login(
            LoginCredentials(credentials.email, credentials.password),
            persistToken
        ).mapData { tokenData ->
            toRegisterViewData(response, tokenData)
        }

    private fun toRegisterViewData(
        response: UmAccountRegistrationResponse,
        tokenData: Token.Value
    ) = UmRegisterViewData(
        token = tokenData,
        email = response.email,
        status = response.emailVerificationStatus
    )
}
