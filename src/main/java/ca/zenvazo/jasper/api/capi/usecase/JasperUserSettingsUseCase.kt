package ca.zenvazo.jasper.api.capi.usecase

/**
 * The first version of the user settings use case. It is the same interface as
 * ca.zenvazo.jasper.usecase.JasperUserSettingsUseCase, which adds the HDR and TV caption style
 * settings, so both names stand for that one interface.
 */
typealias JasperUserSettingsUseCase = ca.zenvazo.jasper.usecase.JasperUserSettingsUseCase
