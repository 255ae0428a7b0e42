/*
 * Validates the first name, last name and phone number before asking AccountRepository to update
 * them. It returns a single error DataState with a localized message for the first field that
 * fails.
 */
package com.evtara.media.um.usecase.impl

import com.evtara.media.um.localization.UmKWordTranslation
import com.evtara.media.um.repository.AccountRepository
import com.evtara.media.um.usecase.UpdateUserInfoUseCase
import com.evtara.media.um.utils.isValidName
import com.evtara.media.um.utils.isValidPhoneNumber
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import org.koin.core.annotation.Single
import org.reactivestreams.Publisher

@Single
internal class UpdateUserInfoUseCaseImpl(
    private val accountRepository: AccountRepository,
    private val i18n: I18N
) : UpdateUserInfoUseCase {

    override fun updateUser(
        firstName: String,
        lastName: String,
        phoneNumber: String
    ): Publisher<DataState<Unit, Throwable>> {
        // Checks run in order, so with both names invalid only the first-name error is reported;
        // the repository is called only after all three pass.
        if (!firstName.isValidName()) {
            return just(DataState.error(Throwable(i18n.get(UmKWordTranslation.ERROR_FIRST_NAME))))
        }
        if (!lastName.isValidName()) {
            return just(DataState.error(Throwable(i18n.get(UmKWordTranslation.ERROR_LAST_NAME))))
        }
        if (!phoneNumber.isValidPhoneNumber()) {
            return just(DataState.error(Throwable(i18n.get(UmKWordTranslation.ERROR_PHONE_NUMBER))))
        }

        // Validation sees the number as typed; only the value sent on has dashes removed, e.g.
        // "514-555-0000" becomes "5145550000".
        return accountRepository.updateUserInfo(firstName, lastName, phoneNumber.replace("-", ""))
    }
}
