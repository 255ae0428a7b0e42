package ca.zenvazo.jasper.player

/**
 * A contract specifying how to return configuration details of the underlying platform.
 *
 * @property versionName The version name.
 */
interface PlatformConfigurationUseCase {
    /**
     * Non-null by type, so every implementation must supply a value.
     */
    val versionName: String
}
