/*
 * Bundles the five web-cast use cases by pointing each one at the none value from its own
 * interface, so a single provider hands them all out in one place. Each value is fixed when the
 * provider is constructed and is never replaced.
 */
package ca.zenvazo.jasper.cast

class NoJasperWebCastUseCaseProvider : JasperWebCastUseCaseProvider {
    override val castRemoteUseCase: JasperCastRemoteUseCase =
        JasperCastRemoteUseCase.none
    override val currentContentUseCase: JasperWebCastCurrentContentUseCase =
        JasperWebCastCurrentContentUseCase.none
    override val upNextUseCase: JasperWebCastUpNextUseCase =
        JasperWebCastUpNextUseCase.none
    override val skipItemsUseCase: JasperWebCastSkipBreaksUseCase =
        JasperWebCastSkipBreaksUseCase.none
    override val episodeSelectorUseCase: JasperWebCastEpisodeSelectorUseCase =
        JasperWebCastEpisodeSelectorUseCase.none
}
