/*
 * Supplies the app's data mappers to the Dagger graph as singletons, so each injection point in a
 * component shares one instance of each. Most mappers take the shared LogUtils, and the model
 * converter is built from the AmpUrlMapper provided here plus the Application's resources.
 */
package ca.zenvazo.news.di.modules.app

import android.app.Application
import ca.zenvazo.news.data.mapper.amp.AmpUrlMapper
import ca.zenvazo.news.data.mapper.capi.CapiMapper
import ca.zenvazo.news.data.mapper.content.BreakingNewsContentMapper
import ca.zenvazo.news.data.mapper.image.ImageMapper
import ca.zenvazo.news.domain.util.LogUtils
import ca.zenvazo.news.mapper.ChartbeatDataItemMapper
import ca.zenvazo.news.view.presentation.model.mapper.ModelConverter
import ca.zenvazo.news.view.presentation.model.mapper.impl.ModelConverterImpl
import ca.zenvazo.news.weather.mapper.WeatherMapper
import ca.zenvazo.news.weather2.mapper.Weather2Mapper
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class MapperModule {
    @Provides
    @Singleton
    fun provideWeatherMapper(logUtils: LogUtils) = WeatherMapper(logUtils)

    @Provides
    @Singleton
    fun provideWeather2Mapper(logUtils: LogUtils) = Weather2Mapper(logUtils)

    @Provides
    @Singleton
    fun providesConfigMapper(logUtils: LogUtils) = ChartbeatDataItemMapper(logUtils)

    /**
     * ImageMapper and CapiMapper are built with no dependencies.
     */
    @Provides
    @Singleton
    fun providesImageMapper() = ImageMapper()

    @Provides
    @Singleton
    fun providesAmpUrlMapper(logUtils: LogUtils) = AmpUrlMapper(logUtils)

    @Provides
    @Singleton
    fun providesContentMapper(log: LogUtils) = BreakingNewsContentMapper(log)

    @Provides
    @Singleton
    fun provideCapiMapper() = CapiMapper()

    /**
     * Returning the ModelConverter interface lets consumers depend on the abstraction, and the
     * AmpUrlMapper it receives is the singleton from providesAmpUrlMapper.
     */
    @Provides
    @Singleton
    fun providesModelConverter(ampUrlMapper: AmpUrlMapper, application: Application): ModelConverter = ModelConverterImpl(ampUrlMapper, application.resources)
}
