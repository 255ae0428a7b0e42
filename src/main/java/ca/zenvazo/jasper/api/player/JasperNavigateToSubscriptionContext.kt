package ca.zenvazo.jasper.api.player

/**
 * This is the data structure used when asking to navigate to the subscription offering.
 */
data class JasperNavigateToSubscriptionContext(
    /**
     * The id of the content we're playing.
     */
    val contentId: String,
): JasperExternalActionContext
