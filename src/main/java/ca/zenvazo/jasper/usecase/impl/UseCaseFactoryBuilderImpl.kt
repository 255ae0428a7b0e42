/*
 * Creates a UseCaseFactoryImpl from the configuration, data adapter and playback language
 * providers given to this builder.
 */
package ca.zenvazo.jasper.usecase.impl

import ca.zenvazo.jasper.api.adapter.DataAdapterProvider
import ca.zenvazo.jasper.api.config.JasperConfigurationProvider
import ca.zenvazo.jasper.player.provider.JasperPlaybackLanguageProvider
import ca.zenvazo.jasper.usecase.UseCaseFactory
import ca.zenvazo.jasper.usecase.UseCaseFactoryBuilder

internal class UseCaseFactoryBuilderImpl(
    private val configuration: JasperConfigurationProvider,
    private val dataAdapterProvider: DataAdapterProvider,
    private val playbackLanguageProvider: JasperPlaybackLanguageProvider
) : UseCaseFactoryBuilder {
    /**
     * Each call returns a new factory instance, and every one of them receives the same three
     * provider objects.
     */
    override fun build(): UseCaseFactory =
        UseCaseFactoryImpl(
            configurationProvider = configuration,
            dataAdapterProvider = dataAdapterProvider,
            playbackLanguageProvider = playbackLanguageProvider
        )
}
