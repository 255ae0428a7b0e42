/*
 * Hosts a grid of providers plus a shimmer placeholder grid, and turns controller navigation
 * requests into launches of the login or web-auth activity through activityResultLauncher. The
 * companion builds intents whose extra is navigation data serialized with the app's JSON parser.
 * In onCreate, edge-to-edge is enabled before super.onCreate, and the controller's web-auth
 * handling runs right after it. The retryable error's hidden flag drives the header's visibility
 * and the toolbar's scroll flags. Both lists get bottom padding equal to the legal footer's
 * height, dropped to 0 while the keyboard is open.
 */
package com.evtara.media.um.bdu

import com.dralanor.trikot.viewmodels.ListItemViewModel
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evtara.media.um.android.R
import com.evtara.media.um.android.databinding.ActivityBduProvidersBinding
import com.evtara.media.um.bootstrap.UmApp
import com.evtara.media.um.common.BaseViewModelActivity
import com.evtara.media.um.common.WebAuthActivity
import com.evtara.media.um.common.viewModelAdapter
import com.evtara.media.um.utils.applyUMWindowInsets
import com.evtara.media.um.utils.enableUMEdgeToEdge
import com.evtara.media.um.utils.extraSerializedData
import com.evtara.media.um.view.GridSpacingItemDecoration
import com.google.android.material.appbar.AppBarLayout
import com.dralanor.coffeeshop.extensions.doOnPreDrawWhenMeasured
import com.dralanor.coffeeshop.extensions.resDimen
import com.dralanor.coffeeshop.extensions.resInt
import com.dralanor.coffeeshop.extensions.setPaddingBottom
import com.dralanor.trikot.streams.reactive.observe
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent

internal class BduProvidersActivity : BaseViewModelActivity(), BduLoginProvidersNavigationDelegate {
    override val binding: ActivityBduProvidersBinding by lazy { ActivityBduProvidersBinding.inflate(layoutInflater) }
    override val viewModelController: BduLoginProvidersViewModelController by lazy {
        getViewModelController(BduLoginProvidersViewModelController::class)
    }

    companion object {
        /**
         * Encodes the given navigation data into the intent's serialized-data extra.
         */
        fun intent(
            context: Context,
            navigationData: BduLoginProvidersNavigationData,
        ): Intent =
            Intent(context, BduProvidersActivity::class.java).apply {
                extraSerializedData(
                    UmApp.instance.umServiceLocator.jsonParser.encodeToString(
                        BduLoginProvidersNavigationData.serializer(),
                        navigationData,
                    ),
                )
            }

        /**
         * A non-empty string is passed through as is; null or empty falls back to encoding a
         * default BduLoginProvidersNavigationData, so the extra is always set.
         */
        fun intent(
            context: Context,
            serializedData: String? = null,
        ): Intent {
            val intent = Intent(context, BduProvidersActivity::class.java)
            // isNullOrEmpty rejects both null and "", so an empty string is never stored as the
            // extra.
            if (!serializedData.isNullOrEmpty()) {
                intent.extraSerializedData(serializedData)
                return intent
            }
            val jsonParser = UmApp.instance.umServiceLocator.jsonParser
            intent.extraSerializedData(
                jsonParser.encodeToString(
                    BduLoginProvidersNavigationData.serializer(),
                    BduLoginProvidersNavigationData(),
                ),
            )
            return intent
        }
    }

    /**
     * Written as an extension so both lists get identical setup; layout is the item layout
     * resource for the adapter.
     */
    private fun RecyclerView.setupRecyclerView(layout: Int) {
        adapter = viewModelAdapter<ListItemViewModel>(layout, this@BduProvidersActivity)
        // Span count and spacing come from resources; includeEdge = true also puts spacing on the
        // outer edges of the grid.
        val spanCount = resInt(R.integer.bdu_providers_grid_span_count)
        val spacing = resDimen(R.dimen.bdu_providers_grid_spacing)
        layoutManager = GridLayoutManager(this@BduProvidersActivity, spanCount)
        addItemDecoration(GridSpacingItemDecoration(spanCount, spacing, includeEdge = true))
        // With no item animator, item changes appear without animation.
        itemAnimator = null
    }

    private fun setupLists() {
        binding.bduProviders.setupRecyclerView(R.layout.view_bdu_provider)
        // The shimmer grid uses the same span and spacing so its placeholders line up with the
        // real items.
        binding.bduProvidersShimmer.setupRecyclerView(R.layout.view_bdu_provider_shimmer)
    }

    /**
     * Example: with a 120px footer, a closed keyboard gives both lists 120px of bottom padding,
     * and an open one gives 0.
     */
    private fun updateBottomPadding(isKeyboardOpen: Boolean) {
        val bottomPadding =
            when (isKeyboardOpen) {
                true -> 0
                false -> binding.legalFooter.height
            }
        binding.bduProviders.setPaddingBottom(bottomPadding)
        binding.bduProvidersShimmer.setPaddingBottom(bottomPadding)
    }

    override fun navigateToBduLogin(serializedData: String) {
        activityResultLauncher.launch(BduLoginActivity.intent(this, serializedData))
    }

    override fun navigateToWebAuth(serializedData: String) {
        activityResultLauncher.launch(WebAuthActivity.intent(this, serializedData))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableUMEdgeToEdge()
        super.onCreate(savedInstanceState)
        // Runs right after super.onCreate, before the toolbar and lists are set up.
        viewModelController.handleWebAuthNavigation()
        setSupportActionBar(binding.toolbar.toolbar)
        binding.root.applyUMWindowInsets(consumeInsets = false)
        supportActionBar?.let {
            it.setDisplayShowTitleEnabled(false)
            it.setDisplayHomeAsUpEnabled(true)
        }
        setupLists()
        // The value observed here is the hidden flag. When it is true, the header shows and the
        // toolbar collapses on scroll; when it is false, the header hides and the toolbar stays
        // fixed.
        viewModelController.viewModel.retryableError.hidden.observe(this) { isVisible ->
            binding.bduProvidersHeader.isVisible = isVisible
            (binding.collapsingToolbarLayout.layoutParams as AppBarLayout.LayoutParams)
                .scrollFlags =
                if (isVisible) {
                    // The combined flags let the toolbar scroll away, stop at its collapsed height
                    // and snap to the nearest state.
                    AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or
                        AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED or
                        AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP
                } else {
                    AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL
                }
        }

        // Re-applies the padding each time the keyboard opens or closes.
        KeyboardVisibilityEvent.registerEventListener(this) { isKeyboardOpen ->
            updateBottomPadding(isKeyboardOpen)
        }

        // The footer's height is 0 until it is laid out, so the first padding waits for
        // measurement and uses the current keyboard state.
        binding.legalFooter.doOnPreDrawWhenMeasured {
            updateBottomPadding(KeyboardVisibilityEvent.isKeyboardVisible(this))
        }
    }
}
