/*
 * Registers the common stocks and error types with Koin and exposes that registration through
 * CommonModule, so loading that module makes these types resolvable by injection.
 */
package org.koin.ksp.generated

import com.evtara.media.news.base.datasource.StocksInfoDataSource
import com.evtara.media.news.base.di.CommonModule
import com.evtara.media.news.base.http.CommonStocksApi
import com.evtara.media.news.base.usecase.ErrorUseCase
import com.evtara.media.news.base.usecase.ErrorUseCaseImpl
import com.evtara.media.news.base.usecase.viewdata.FavoritesStockViewDataFactory
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module

val com_evtara_media_news_base_di_CommonModule: Module
    get() = module {
        single { StocksInfoDataSource(get()) } bind StocksInfoDataSource::class
        single { CommonStocksApi() }
        factory { FavoritesStockViewDataFactory(get(), get()) }
        factory { ErrorUseCaseImpl() } bind ErrorUseCase::class
    }

internal val CommonModule.module: Module
    get() = com_evtara_media_news_base_di_CommonModule
