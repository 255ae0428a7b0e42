/*
 * Groups the three banner view models of the cast screen: up-next, skip and ads. It has no
 * behaviour of its own.
 */
package ca.zenvazo.jasper.viewmodels.cast

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.viewmodels.cast.ads.JasperCastAdsViewModel
import ca.zenvazo.jasper.viewmodels.cast.skip.JasperCastSkipViewModel
import ca.zenvazo.jasper.viewmodels.cast.upnext.JasperCastUpNextViewModel
import com.dralanor.trikot.viewmodels.ViewModel

@JasperInternalAPI
interface JasperCastBannerContainer : ViewModel {
    val upNextBannerView: JasperCastUpNextViewModel
    val skipViewModel: JasperCastSkipViewModel
    val adsBannerView: JasperCastAdsViewModel
}
