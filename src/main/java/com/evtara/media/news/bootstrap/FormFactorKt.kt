/*
 * Maps the app's form factor one-to-one onto the config-override enum, and the exhaustive when
 * fails to compile if a value is added.
 */
package com.evtara.media.news.bootstrap

import com.evtara.media.configoverride.annotations.serializer.ConfigOverrideFormFactor

internal fun FormFactor.toConfigOverrideFormFactor(): ConfigOverrideFormFactor {
    return when (this) {
        FormFactor.TABLET -> ConfigOverrideFormFactor.TABLET
        FormFactor.PHONE -> ConfigOverrideFormFactor.PHONE
    }
}
