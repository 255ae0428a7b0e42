/*
 * Placeholder configuration whose version name throws the same stored NotImplementedError on every
 * read.
 */
package ca.zenvazo.jasper

internal class NoJasperPlatformConfiguration : JasperPlatformConfiguration {
    private val error = NotImplementedError("A PlatformConfiguration must be set")
    override val versionName: String
        get() = throw error
}
