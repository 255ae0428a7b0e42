package com.evtara.media.um.dtc.reset

import com.evtara.media.um.viewmodel.common.UmBaseNavigationDelegate

/**
 * The reset screen only goes back, which every screen can.
 */
interface UmDTCResetPasswordNavigationDelegate : UmBaseNavigationDelegate
