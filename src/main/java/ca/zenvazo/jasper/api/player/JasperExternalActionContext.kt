package ca.zenvazo.jasper.api.player

/**
 * Marker for the context of an external action.
 */
interface JasperExternalActionContext
