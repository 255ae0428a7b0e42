/*
 * Pairs the next DTC login screen with the token that goes with it.
 */
package com.evtara.media.um.usecase

import com.evtara.media.um.model.Token
import com.evtara.media.um.usecase.impl.DTCLoginNextScreen

data class DTCLoginNextScreenAndToken(val nextScreen: DTCLoginNextScreen, val token: Token.Value)
