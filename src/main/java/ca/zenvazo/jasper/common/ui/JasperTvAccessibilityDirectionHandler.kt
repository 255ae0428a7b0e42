package ca.zenvazo.jasper.common.ui

/**
 * A TV view that handles a D-pad direction itself while a screen reader is on, instead of letting
 * focus move. Returns true when the direction (a View.FOCUS_* value) was consumed.
 */
interface JasperTvAccessibilityDirectionHandler {
    fun handleAccessibilityCustomDirection(direction: Int): Boolean
}
