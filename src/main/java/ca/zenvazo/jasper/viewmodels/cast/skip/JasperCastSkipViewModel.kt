/*
 * Declares what the cast skip prompt exposes: a caller-supplied hidden flag, the message label and
 * the skip image, all provided by the reactive skip view model.
 */
package ca.zenvazo.jasper.viewmodels.cast.skip

import ca.zenvazo.jasper.JasperInternalAPI
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel
import org.reactivestreams.Publisher

@JasperInternalAPI
public interface JasperCastSkipViewModel : ViewModel {
    public val customHiddenPublisher: Publisher<Boolean>
    public val messageLabel: LabelViewModel
    public val skipImage: ImageViewModel
}
