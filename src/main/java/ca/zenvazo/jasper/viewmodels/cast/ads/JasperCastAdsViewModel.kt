package ca.zenvazo.jasper.viewmodels.cast.ads

import ca.zenvazo.jasper.JasperInternalAPI

import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel

/**
 * A [ViewModel] to represent an ad being played.
 */
@JasperInternalAPI
public interface JasperCastAdsViewModel : ViewModel {
    /**
     * A [LabelViewModel] to communicate the ad count or the skip ad break label.
     */
    public val textLabel: LabelViewModel

    /**
     * A [ImageViewModel] to represent an icon describing what the user can do with the ad.
     */
    public val callToActionIcon: ImageViewModel
}
