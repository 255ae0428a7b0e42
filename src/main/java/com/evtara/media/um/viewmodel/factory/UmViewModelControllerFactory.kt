/*
 * Declares a factory that builds one view-model controller per user-management screen from the
 * string payload handed to that screen. Each method takes the serialized navigation data for its
 * screen and returns a new controller. Methods whose parameter is `String?` accept a missing
 * payload, methods taking `String` need one, and `loginPortalViewModelController` takes none. In
 * the implementation shown here, that payload is JSON decoded with kotlinx.serialization.
 */
package com.evtara.media.um.viewmodel.factory

import com.evtara.media.um.bdu.BduLoginProvidersViewModelController
import com.evtara.media.um.bdu.BduLoginViewModelController
import com.evtara.media.um.dtc.emailverification.UmEmailVerificationViewModelController
import com.evtara.media.um.dtc.login.UmDTCLoginViewModelController
import com.evtara.media.um.dtc.login.portal.UmDTCLoginPortalViewModelController
import com.evtara.media.um.dtc.reset.UmDTCResetPasswordViewModelController
import com.evtara.media.um.dtc.subscribe.UmCreateAccountViewModelController
import com.evtara.media.um.dtc.subscribe.UmCreatePasswordViewModelController
import com.evtara.media.um.loginportal.UmLoginPortalViewModelController
import com.evtara.media.um.viewmodel.consolidation.UmAccountConsolidationConfirmationViewModelController
import com.evtara.media.um.viewmodel.consolidation.UmAccountConsolidationViewModelController
import com.evtara.media.um.webauth.UmWebAuthViewModelController

/**
 * Callers hold this interface, so a different implementation can be injected without changing
 * screen code.
 */
interface UmViewModelControllerFactory {
    fun accountConsolidationViewModelController(serializedData: String): UmAccountConsolidationViewModelController

    fun accountConsolidationConfirmationViewModelController(serializedData: String): UmAccountConsolidationConfirmationViewModelController

    /**
     * In the implementation, a null or empty payload becomes navigation data with only the
     * PERSIST_TOKEN option.
     */
    fun bduLoginProvidersViewModelController(serializedData: String?): BduLoginProvidersViewModelController

    fun bduLoginViewModelController(serializedData: String): BduLoginViewModelController

    /**
     * Null or empty data gives the defaults of UmCreateAccountNavigationData.
     */
    fun createAccountViewModelController(serializedData: String?): UmCreateAccountViewModelController

    fun createPasswordViewModelController(serializedData: String): UmCreatePasswordViewModelController

    /**
     * In the implementation, a null or empty payload gets the default options NAV_BACK_BUTTON and
     * PERSIST_TOKEN.
     */
    fun dtcLoginPortalViewModelController(serializedData: String?): UmDTCLoginPortalViewModelController

    fun dtcLoginViewModelController(serializedData: String): UmDTCLoginViewModelController

    fun emailVerificationViewModelController(serializedData: String): UmEmailVerificationViewModelController

    /**
     * The login portal screen carries no navigation data, so nothing is decoded.
     */
    fun loginPortalViewModelController(): UmLoginPortalViewModelController

    fun resetPasswordViewModelController(serializedData: String): UmDTCResetPasswordViewModelController

    /**
     * In the implementation, a null or empty payload gives a default-constructed
     * UMWebAuthNavigationData.
     */
    fun webAuthViewModelController(serializedData: String?): UmWebAuthViewModelController
}
