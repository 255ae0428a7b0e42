/*
 * Records two consent-related service definitions for one module tag. Neither has recorded
 * constructor dependencies, and each is bound to its service interface. The Unit properties do
 * nothing at runtime.
 */
package org.koin.ksp.generated

import org.koin.meta.annotations.MetaDefinition

@MetaDefinition("com.evtara.media.onetrust.OneTrustConsentServiceImpl", moduleTagId = "gtin8z:ComZenvaZoOnetrustDiOneTrustModule", binds = ["com.evtara.media.onetrust.ConsentService"])
val _KSP_ComZenvaZoOnetrustConsentService: Unit get() = Unit

@MetaDefinition("com.evtara.media.onetrust.OneTrustNotifierServiceImpl", moduleTagId = "gtin8z:ComZenvaZoOnetrustDiOneTrustModule", binds = ["com.evtara.media.onetrust.OneTrustNotifierService"])
val _KSP_ComZenvaZoOnetrustOneTrustNotifierService: Unit get() = Unit
