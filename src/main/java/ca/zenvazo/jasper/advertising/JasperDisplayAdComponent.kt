/*
 * Generic contract for a display ad component: it exposes a view model of type T plus ad data and
 * control-visibility streams. It accepts a click and updates to request, error and loading state.
 */
package ca.zenvazo.jasper.advertising

import ca.zenvazo.jasper.JasperInternalAPI

import org.reactivestreams.Publisher

@JasperInternalAPI("Exposed by JasperBannerAdOverlayComponent")
public interface JasperDisplayAdComponent<T> {
    public val viewModel: T

    public val adData: Publisher<JasperDisplayAdData>
    public val arePlayerControlsVisible: Publisher<Boolean>

    public fun onDisplayAdClick()

    /**
     * setCurrentAdError accepts a null code and a null message.
     */
    public fun setCurrentAdRequested(isRequested: Boolean)
    public fun setCurrentAdError(code: String?, message: String?)
    public fun setCurrentAdLoadingState(state: JasperDisplayAdLoadingState)
}
