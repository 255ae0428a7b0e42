/*
 * Embedded weather screen built on WeatherFragment: it inflates its own binding, shows a city
 * selector that opens city selection, loads a banner ad into the weather layout and keeps the
 * pull-to-refresh indicator below that ad. The binding is assigned in onCreateView, which the
 * fragment lifecycle runs before onViewCreated reads it.
 */
package ca.zenvazo.news.view.main.weather

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import ca.zenvazo.news.R
import ca.zenvazo.news.databinding.FragmentEmbeddedWeatherBinding
import ca.zenvazo.news.service.ads.AdService
import ca.zenvazo.news.util.ui.ToolbarUtil

import com.evtara.media.news.sdk.model.capiconfiguration.destination.AdType

import javax.inject.Inject

class WeatherEmbeddedFragment : WeatherFragment() {
    lateinit var binding: FragmentEmbeddedWeatherBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This city selector is hidden in the shared layout until this fragment makes it visible.
        binding.layoutWeather.layoutWeatherCitiesEmbedded.root.apply {
            visibility = View.VISIBLE
            setOnClickListener {
                mNavigationService.navigateToWeatherCitySelection()
            }
        }
        // The ad subscription is held in compositeDisposable alongside the fragment's other
        // subscriptions instead of being left unreferenced.
        compositeDisposable.add(
            adService.getBannerAdView(
                AdType.BANNER,
                binding.layoutWeather.bannerAd.adViewContainer,
                viewLifecycleOwner,
                true,
                true
            ).subscribe()
        )
        adjustSwipeRefreshLayout()
    }

    /**
     * Keeps the refresh indicator below the banner ad whenever the ad container is laid out.
     */
    private fun adjustSwipeRefreshLayout() {
        // The original end offset is read once, before any listener runs, so repeated layouts do
        // not stack it. For example, an end offset of 64 and a container 50 px tall give a start
        // of 50 and an end of 114.
        val progressViewOffset: Int = mSwipeRefreshLayout.progressViewEndOffset
        binding.layoutWeather.bannerAd.adViewContainer.addOnLayoutChangeListener { v, _, _, _, _, _, _, _, _ ->
            v?.let {
                mSwipeRefreshLayout.setProgressViewOffset(false, it.height, it.height + progressViewOffset)
            }
        }
    }

    override fun updateToolbar() {
        super.updateToolbar()
        ToolbarUtil.newBuilder()
            .withToolbarLogo(resources.getDrawable(R.drawable.ic_toolbar_logo))
            .build(this, binding.appBar.appBar)
        val activity = activity
        // Menu invalidation is skipped once the activity is finishing or destroyed.
        if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
            activity.invalidateOptionsMenu()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentEmbeddedWeatherBinding.inflate(inflater, container, false)
        return this@WeatherEmbeddedFragment.binding.root
    }

    @Inject
    lateinit var adService: AdService
}
