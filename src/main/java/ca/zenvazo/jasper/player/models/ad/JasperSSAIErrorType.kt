package ca.zenvazo.jasper.player.models.ad

import ca.zenvazo.jasper.JasperInternalAPI

/** Where a server-side ad error happened: a whole ad break, one ad, or not known. */
@JasperInternalAPI
enum class JasperSSAIErrorType { AD_BREAK, AD, UNKNOWN }
