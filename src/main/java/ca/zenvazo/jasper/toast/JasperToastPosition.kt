package ca.zenvazo.jasper.toast

/** The toast's position. */
enum class JasperToastPosition { TOP, BOTTOM }
