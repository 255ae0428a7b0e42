/*
 * An I18N that also exposes a stream of I18N instances.
 */
package ca.zenvazo.jasper.i18n

import com.dralanor.trikot.kword.I18N
import org.reactivestreams.Publisher

interface JasperDynamicI18N: I18N {

    val i18N: Publisher<I18N>
}
