/*
 * Internal contract for supplying content placeholder image flows and holding a settable
 * placeholder image URL.
 */
package ca.zenvazo.jasper.resource

import ca.zenvazo.jasper.JasperInternalAPI
import com.dralanor.trikot.viewmodels.ImageFlow

@JasperInternalAPI
interface JasperImageFlowProvider {

    fun contentPlaceholderImageFlow(): ImageFlow

    var placeholderImageUrl: String?
}
