/*
 * Declares a monitor that watches user settings through the supplied use case.
 */
package ca.zenvazo.jasper.player.monitor

import ca.zenvazo.jasper.usecase.JasperUserSettingsUseCase

internal interface UserSettingsMonitor {
    fun monitorUserSettings(userSettingsUseCase: JasperUserSettingsUseCase)
}
