package ca.zenvazo.jasper.player.models.ad

/** Client-side or server-side ad insertion. */
enum class JasperAdInsertionType { CSAI, SSAI }
