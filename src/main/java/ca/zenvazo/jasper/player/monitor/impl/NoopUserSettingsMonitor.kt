/*
 * Implements the user settings monitor contract by ignoring the given use case and starting
 * nothing.
 */
package ca.zenvazo.jasper.player.monitor.impl

import ca.zenvazo.jasper.player.monitor.UserSettingsMonitor
import ca.zenvazo.jasper.usecase.JasperUserSettingsUseCase

class NoopUserSettingsMonitor : UserSettingsMonitor {
    override fun monitorUserSettings(userSettingsUseCase: JasperUserSettingsUseCase) {
        // no-op
    }
}
