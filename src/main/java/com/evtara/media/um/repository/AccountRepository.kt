/*
 * Declares account operations: subscription lookup, email checks and verification, profile
 * updates, registration and password reset or change. Each returns a reactive-streams Publisher of
 * DataState that carries either a result or a Throwable. Operations with no payload yield Unit.
 */
package com.evtara.media.um.repository

import com.evtara.media.um.model.RegisterCredentials
import com.evtara.media.um.model.Token
import com.evtara.media.um.model.UmEmailVerificationResponse
import com.evtara.media.um.model.UserSubscription
import com.evtara.media.um.model.request.ConfirmEmailVerificationCodeBody
import com.evtara.media.um.model.response.UmAccountRegistrationResponse
import com.dralanor.trikot.datasources.DataState
import org.reactivestreams.Publisher

interface AccountRepository {
    fun subscriptionInfo(): Publisher<DataState<List<UserSubscription>, Throwable>>
    fun emailExists(email: String): Publisher<DataState<Unit, Throwable>>
    fun updateUserInfo(
        firstName: String,
        lastName: String,
        phoneNumber: String
    ): Publisher<DataState<Unit, Throwable>>
    /**
     * The token is nullable here, while createEmailValidationCode and confirmEmailVerification
     * require a non-null one.
     */
    fun emailValidationStatus(token: Token.Value?): Publisher<DataState<UmEmailVerificationResponse, Throwable>>
    fun createEmailValidationCode(token: Token.Value): Publisher<DataState<Unit, Throwable>>
    fun confirmEmailVerification(
        token: Token.Value,
        confirmEmailVerificationCodeBody: ConfirmEmailVerificationCodeBody
    ): Publisher<DataState<Unit, Throwable>>

    /**
     * The result carries the new account's id and email with its raw verification status.
     */
    fun register(
        registerCredentials: RegisterCredentials
    ): Publisher<DataState<UmAccountRegistrationResponse, Throwable>>

    fun resetPassword(email: String): Publisher<DataState<Unit, Throwable>>
    /**
     * The token defaults to null, so callers may leave it out.
     */
    fun changePassword(
        oldPassword: String,
        newPassword: String,
        token: Token.Value? = null
    ): Publisher<DataState<Unit, Throwable>>
}
