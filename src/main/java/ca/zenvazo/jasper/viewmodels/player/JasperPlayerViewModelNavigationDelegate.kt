/*
 * Joins general navigation with the overlay commands, so one delegate handles both.
 */
package ca.zenvazo.jasper.viewmodels.player

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.viewmodels.base.JasperNavigationDelegate

@JasperInternalAPI
interface JasperPlayerViewModelNavigationDelegate : JasperNavigationDelegate, JasperOverlayActions
