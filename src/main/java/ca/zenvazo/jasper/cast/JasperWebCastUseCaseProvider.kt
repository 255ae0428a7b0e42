/*
 * Groups the five cast use cases that a web cast screen reads, and keeps a shared default instance
 * in the companion.
 */
package ca.zenvazo.jasper.cast

interface JasperWebCastUseCaseProvider {
    val castRemoteUseCase: JasperCastRemoteUseCase
    val currentContentUseCase: JasperWebCastCurrentContentUseCase
    val upNextUseCase: JasperWebCastUpNextUseCase
    val skipItemsUseCase: JasperWebCastSkipBreaksUseCase
    val episodeSelectorUseCase: JasperWebCastEpisodeSelectorUseCase
    companion object {
        val none: JasperWebCastUseCaseProvider = NoJasperWebCastUseCaseProvider()
    }
}
