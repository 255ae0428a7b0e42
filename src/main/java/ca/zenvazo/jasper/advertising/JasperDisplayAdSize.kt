package ca.zenvazo.jasper.advertising

/** The size, in density-independent pixels, a display ad (banner or pause ad) is requested at. */
public data class JasperDisplayAdSize(
    val width: Int,
    val height: Int,
)
