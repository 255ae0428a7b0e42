package ca.zenvazo.jasper.toast

/** The toast's background. */
enum class JasperToastBackground { OPAQUE, SEMI_TRANSPARENT }
