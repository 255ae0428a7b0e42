package ca.zenvazo.jasper.api.model

import ca.zenvazo.jasper.advertising.JasperDisplayAdRule

/**
 * Represents an object that contains a property indicating an ad rule.
 */
internal interface DisplayAdRuleProperty {
    /**
     * The ad rule.
     */
    val displayAdRule: JasperDisplayAdRule?
}
