/*
 * Receives the outcome of a Glide load started by ImageViewModelBinder and decides the view
 * model's next step. If the image flow carries a follow-up publisher (onError on failure,
 * onSuccess on success), each flow that publisher emits is drawn again through processImageFlow.
 * Without one, imageState is set to ERROR or SUCCESS directly.
 */
package com.evtara.media.um.binding

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.cancellable.CancellableManagerProvider
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.viewmodels.ImageFlow
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.properties.ImageState

internal class ImageViewModelBinderRequestListener(
    val flow: ImageFlow,
    val manager: CancellableManager,
    val binder: ImageViewModelBinder,
    val viewModel: ImageViewModel,
    val view: ImageView,
    val transformation: BitmapTransformation?
) : RequestListener<Drawable> {
    companion object {
        private fun applyErrorFlow(
            binder: ImageViewModelBinder,
            viewModel: ImageViewModel,
            view: ImageView,
            transformation: BitmapTransformation?,
            cancellableManagerProvider: CancellableManagerProvider,
            imageFlow: ImageFlow
        ) {
            // Draws the follow-up flow with a fresh manager, cancelling the one this provider made
            // before. This way only the newest emission's work stays live.
            binder.processImageFlow(
                viewModel,
                imageFlow,
                view,
                transformation,
                cancellableManagerProvider.cancelPreviousAndCreate()
            )
        }

        private fun applySuccessFlow(
            binder: ImageViewModelBinder,
            viewModel: ImageViewModel,
            view: ImageView,
            transformation: BitmapTransformation?,
            cancellableManagerProvider: CancellableManagerProvider,
            imageFlow: ImageFlow
        ) {
            // Same steps as applyErrorFlow, for flows emitted by onSuccess.
            binder.processImageFlow(
                viewModel,
                imageFlow,
                view,
                transformation,
                cancellableManagerProvider.cancelPreviousAndCreate()
            )
        }
    }

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        flow.onError?.let {
            val cancellableManagerProvider = CancellableManagerProvider()
            // Adding the provider to the row's manager means cancelling that manager also stops
            // any follow-up work.
            manager.add(cancellableManagerProvider)

            it.subscribe(manager) {
                applyErrorFlow(binder, viewModel, view, transformation, cancellableManagerProvider, it)
            }
        } ?: run {
            // With no error flow, the failure is reported only through state. The provider row,
            // for one, reacts to this by hiding its logo.
            viewModel.imageState = ImageState.ERROR
        }
        // Returning false lets Glide go on to update the target as usual.
        return false
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        flow.onSuccess?.let {
            val cancellableManagerProvider = CancellableManagerProvider()
            manager.add(cancellableManagerProvider)

            it.subscribe(manager) {
                applySuccessFlow(binder, viewModel, view, transformation, cancellableManagerProvider, it)
            }
        } ?: run {
            // The default outcome with no success flow.
            viewModel.imageState = ImageState.SUCCESS
        }
        return false
    }
}
