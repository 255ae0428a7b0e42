/*
 * Declares a single text appearance key that implements the library's TextAppearanceResource
 * interface.
 */
package com.evtara.media.um.resource

import com.dralanor.trikot.viewmodels.resource.TextAppearanceResource

enum class UmTextAppearanceResource : TextAppearanceResource {
    CREATE_ACCOUNT_LEGAL_LINKS
}
