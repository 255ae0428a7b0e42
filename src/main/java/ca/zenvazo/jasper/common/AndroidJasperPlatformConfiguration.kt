/*
 * Reports a fixed version name string for the Android platform.
 */
package ca.zenvazo.jasper.common

import ca.zenvazo.jasper.JasperPlatformConfiguration

class AndroidJasperPlatformConfiguration : JasperPlatformConfiguration {
    override val versionName: String = "18.3.1"
}
