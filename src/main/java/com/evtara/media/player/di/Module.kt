package com.evtara.media.player.di

import com.evtara.media.player.util.BaseJasperBrandConfigurationBuilder
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The player's brand configuration builder, for the brand's ad code.
 */
fun getPlayerModule(gamBrandCode: String, applyNewAdHierarchy: Boolean): Module = module {
    single { BaseJasperBrandConfigurationBuilder(gamBrandCode, applyNewAdHierarchy) }
}
