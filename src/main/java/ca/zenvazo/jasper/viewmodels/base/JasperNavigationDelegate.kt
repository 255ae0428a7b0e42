/*
 * Marker interface with no members; it bounds the ND type parameter of
 * JasperBaseViewModelController.
 */
package ca.zenvazo.jasper.viewmodels.base

import ca.zenvazo.jasper.JasperInternalAPI

@JasperInternalAPI
interface JasperNavigationDelegate
