/*
 * Lists the brands the user management can run under. Each brand carries a code, a locale, an
 * optional list of product SKUs that defaults to empty, and a BDU list code that falls back to the
 * brand's code.
 */
package com.evtara.media.um.brand

enum class UmBrand(
    val code: String,
    val productSkus: List<String> = listOf(),
    val locale: LocaleIdentifier,
    val bduListCode: String = code,
) {
    BELL_MEDIA(
        code = "zenvazo",
        locale = LocaleIdentifier.EN_CA,
    ),
    TSN(
        code = "tsn",
        productSkus = listOf("tsn", "tsn2"),
        locale = LocaleIdentifier.EN_CA,
    ),
    RDS(
        code = "rds",
        productSkus = listOf("rds", "rds2", "rdsin"),
        locale = LocaleIdentifier.FR_CA,
    ),
    /**
     * Same code and locale as RDS but with no product SKUs, so only the constant itself tells the
     * two apart.
     */
    GRAND_POOL(
        code = "rds",
        locale = LocaleIdentifier.FR_CA,
    ),
    /**
     * The only brand whose bduListCode differs from its code; every other brand sends its code
     * there.
     */
    CRAVE(
        code = "crave",
        productSkus = listOf("starz", "se", "cravep", "cravetv"),
        bduListCode = "cravetv",
        locale = LocaleIdentifier.EN_CA,
    ),
    CTV_HUB(
        code = "ctv",
        locale = LocaleIdentifier.EN_CA,
    ),
    CTV_NEWS(
        code = "ctvnews",
        locale = LocaleIdentifier.EN_CA,
    ),
    CP24(
        code = "cp24",
        locale = LocaleIdentifier.EN_CA,
    ),
    BNNB(
        code = "bnn",
        locale = LocaleIdentifier.EN_CA,
    ),
    NOOVO(
        code = "noovo",
        locale = LocaleIdentifier.FR_CA,
    ),
    DISCOVERY_GO(
        code = "discovery",
        locale = LocaleIdentifier.EN_CA,
    ),
    E_BRAND(
        code = "enow",
        locale = LocaleIdentifier.EN_CA,
    ),
}
