/*
 * Records one Koin definition, ErrorUseCaseImpl bound to ErrorUseCase with no dependencies, as an
 * annotation on a Unit property.
 */
package org.koin.ksp.generated

import org.koin.meta.annotations.MetaDefinition

@MetaDefinition(
    value = "com.evtara.media.news.base.usecase.ErrorUseCaseImpl",
    binds = ["com.evtara.media.news.base.usecase.ErrorUseCase"],
    moduleTagId = "ogbqp6:ComZenvaZoNewsBaseDiCommonModule",
)
public val _KSP_ComZenvaZoNewsBaseUsecaseErrorUseCase: Unit
    get() = Unit
