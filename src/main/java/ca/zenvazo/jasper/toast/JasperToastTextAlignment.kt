package ca.zenvazo.jasper.toast

/** The toast's text alignment. */
enum class JasperToastTextAlignment { LEFT, CENTERED, RIGHT }
