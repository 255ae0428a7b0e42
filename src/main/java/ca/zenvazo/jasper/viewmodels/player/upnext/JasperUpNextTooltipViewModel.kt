/*
 * Marks the tooltip as a view model with only the shared up-next children.
 */
package ca.zenvazo.jasper.viewmodels.player.upnext

import ca.zenvazo.jasper.JasperInternalAPI

@JasperInternalAPI
interface JasperUpNextTooltipViewModel : JasperUpNextBaseViewModel
