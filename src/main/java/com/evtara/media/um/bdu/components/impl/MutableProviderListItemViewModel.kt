/*
 * Builds the list-row view model for one provider: a logo image from the provider's logo URL over
 * a white background resource, and a label with the provider's display name. The two are tied
 * through the image's load state, so only one of them shows. The logo stays visible until its
 * state is ERROR, and the name is visible only in that case.
 */
package com.evtara.media.um.bdu.components.impl

import com.evtara.media.um.bdu.components.ProviderListItemViewModel
import com.evtara.media.um.model.BduProvider
import com.evtara.media.um.resource.UmZenvaZoImageResources
import com.evtara.media.um.viewmodel.label
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.viewmodels.ImageHeight
import com.dralanor.trikot.viewmodels.ImageWidth
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableImageViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.ImageState
import com.dralanor.trikot.viewmodels.properties.SimpleImageFlow

internal class MutableProviderListItemViewModel(val provider: BduProvider) : MutableViewModel(), ProviderListItemViewModel {
    companion object {
        /**
         * Wraps a single flow in a just publisher, holding the white background resource and the
         * provider's logo URL.
         */
        private fun createLogoPublisher(viewModel: MutableProviderListItemViewModel, width: ImageWidth, height: ImageHeight) =
            SimpleImageFlow(imageResource = UmZenvaZoImageResources.WHITE_BACKGROUND, url = viewModel.provider.logo).just()

        private fun bindNameLabel(viewModel: MutableProviderListItemViewModel, labelViewModel: MutableLabelViewModel) {
            labelViewModel.text = viewModel.provider.displayName.just()
            // The label is hidden whenever the image state is anything but ERROR. This mirrors the
            // rule set on the image in init, so a failed logo load swaps the logo for the name.
            labelViewModel.hidden = viewModel.image.imageState.map { !(it == ImageState.ERROR) }
        }

        private val ImageState.isImageError
            get() = this == ImageState.ERROR
    }

    override var comparableId: String = provider.id
    override val image = MutableImageViewModel { width, height -> createLogoPublisher(this, width, height) }
    /**
     * The label is built by the label helper, with bindNameLabel run on it and this row as the
     * source.
     */
    override val name: MutableLabelViewModel = label { bindNameLabel(this@MutableProviderListItemViewModel, it) }

    override fun toString(): String = provider.toString()

    init {
        // The logo is hidden when it fails to load; the name label is shown in its place.
        image.hidden = image.imageState.map { it.isImageError }
    }
}
