/*
 * Marks the generic web view model as the sign-in screen's type.
 */
package com.evtara.media.um.webauth

import com.evtara.media.um.common.WebViewModel

interface UmWebAuthViewModel : WebViewModel
