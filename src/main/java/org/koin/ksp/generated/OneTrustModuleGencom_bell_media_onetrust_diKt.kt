package org.koin.ksp.generated

import com.evtara.media.onetrust.ConsentService
import com.evtara.media.onetrust.OneTrustConsentServiceImpl
import com.evtara.media.onetrust.OneTrustNotifierService
import com.evtara.media.onetrust.OneTrustNotifierServiceImpl
import com.evtara.media.onetrust.di.OneTrustModule
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Generated file - DO NOT EDIT.
 */
public fun `getCom_bell_media_onetrust_di_OneTrustModule`(): Module = module {
	single { createConsentService(this, it) } bind ConsentService::class
	single { createNotifierService(this, it) } bind OneTrustNotifierService::class
}

private fun createConsentService(
	scope: Scope,
	parameters: ParametersHolder,
): OneTrustConsentServiceImpl = OneTrustConsentServiceImpl(
)

private fun createNotifierService(
	scope: Scope,
	parameters: ParametersHolder,
): OneTrustNotifierServiceImpl = OneTrustNotifierServiceImpl(
)

public val OneTrustModule.module: Module get() = getCom_bell_media_onetrust_di_OneTrustModule()
