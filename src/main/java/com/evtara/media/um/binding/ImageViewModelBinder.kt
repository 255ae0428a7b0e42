/*
 * Binds an ImageView to an ImageViewModel from data-binding layouts. Binding waits for a lifecycle
 * owner, then waits for the view's first pre-draw, when its size is known. It then observes the
 * model's image flow at that size under the owner's lifecycle. Each emitted flow is drawn by
 * processImageFlow, which tries a local resource first, then a Glide load of the URL, then the
 * placeholder. Glide's results go to ImageViewModelBinderRequestListener, which can feed follow-up
 * flows back into processImageFlow.
 */
package com.evtara.media.um.binding

import android.widget.ImageView
import androidx.core.view.OneShotPreDrawListener
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.streams.reactive.withCancellableManager
import com.dralanor.trikot.viewmodels.ImageFlow
import com.dralanor.trikot.viewmodels.ImageHeight
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.ImageWidth
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.dralanor.trikot.viewmodels.asDrawable
import com.dralanor.trikot.viewmodels.bindViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableImageViewModel
import com.dralanor.trikot.viewmodels.properties.ImageState
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.resourceId
import org.reactivestreams.Publisher

internal object ImageViewModelBinder {
    private fun createEmptyPublisher(width: ImageWidth, height: ImageHeight): Publisher<ImageFlow> = Publishers.behaviorSubject()

    /**
     * A single model shared by every binding whose view model is null, with hidden fixed to true
     * and images taken from createEmptyPublisher.
     */
    private val hiddenModel: ImageViewModel =
        MutableImageViewModel(::createEmptyPublisher).apply {
            hidden = true.just()
        }

    @JvmStatic
    @BindingAdapter("view_model", "lifecycleOwnerWrapper", "glide")
    fun bind(imageView: ImageView, imageViewModel: ImageViewModel?, lifecycleOwnerWrapper: LifecycleOwnerWrapper?, glide: Boolean = true) {
        // Same as the full overload, with no bitmap transformation.
        bind(imageView, imageViewModel, null, lifecycleOwnerWrapper, glide)
    }

    @JvmStatic
    @BindingAdapter("view_model", "transformation", "lifecycleOwnerWrapper", "glide")
    fun bind(
        imageView: ImageView,
        imageViewModel: ImageViewModel?,
        transformation: BitmapTransformation?,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper?,
        glide: Boolean = true
    ) {
        // A binding runs once before its variables are set (a list row bound as its lifecycle
        // starts); there is nothing to observe with until the owner comes.
        lifecycleOwnerWrapper ?: return
        // The view binding receives the model as passed, null included. Only image observation
        // uses the fallback.
        val nonnullImageViewModel = imageViewModel ?: hiddenModel
        imageView.bindViewModel(imageViewModel, lifecycleOwnerWrapper)
        // Observation waits for the first pre-draw because the view's width and height are
        // measured by then. Before layout, both read 0.
        OneShotPreDrawListener.add(imageView) {
            observeImageFlow(nonnullImageViewModel, imageView, lifecycleOwnerWrapper, transformation)
        }
    }

    private fun observeImageFlow(
        nonnullImageViewModel: ImageViewModel,
        imageView: ImageView,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper,
        transformation: BitmapTransformation?
    ) {
        // The flow is requested at the view's measured size. Each emission arrives paired with a
        // CancellableManager for the work it starts.
        nonnullImageViewModel.imageFlow(ImageWidth(imageView.width), ImageHeight(imageView.height))
            .withCancellableManager()
            .observe(lifecycleOwnerWrapper.lifecycleOwner) {
                handleImageFlowPair(nonnullImageViewModel, imageView, transformation, it)
            }
    }

    private fun handleImageFlowPair(
        nonnullImageViewModel: ImageViewModel,
        imageView: ImageView,
        transformation: BitmapTransformation?,
        pair: Pair<CancellableManager, ImageFlow>
    ) {
        val (cancellableManager, imageFlow) = pair
        processImageFlow(nonnullImageViewModel, imageFlow, imageView, transformation, cancellableManager)
    }

    fun processImageFlow(
        imageViewModel: ImageViewModel,
        imageFlow: ImageFlow,
        imageView: ImageView,
        transformation: BitmapTransformation?,
        cancellableManager: CancellableManager
    ) {
        // A local resource wins. If it resolves to a drawable (tinted when tintColor is set), it
        // is shown, the state becomes SUCCESS and the method ends. For example, a flow with both a
        // resource and a URL never loads the URL when the resource resolves.
        imageFlow.imageResource?.let { imageResource ->
            (imageResource.asDrawable(imageView.context, imageFlow.tintColor?.let { StateSelector(it) })?.let {
                imageView.setImageDrawable(it)
                imageViewModel.imageState = ImageState.SUCCESS
                return
            })
        }

        // Otherwise a URL starts a Glide request, using the placeholder's resource id when one
        // resolves. The request listener then reports the outcome.
        imageFlow.url?.let {
            imageFlow
                .placeholderImageResource
                ?.resourceId(imageView.context)
                ?.let { resId ->
                    Glide.with(imageView).load(it).placeholder(resId)
                }
                ?: Glide.with(imageView).load(it)
        }?.also {
            transformation?.let(it::transform)
            it.into(imageView)
            it.addListener(
                ImageViewModelBinderRequestListener(imageFlow, cancellableManager, this, imageViewModel, imageView, transformation)
            )
            return
        }

        // This is the last case, with no usable resource and no URL. The placeholder is shown if
        // it resolves, and imageState is left as it was.
        imageFlow.placeholderImageResource?.let { placeholderImageResource ->
            (placeholderImageResource.asDrawable(imageView.context)?.let {
                imageView.setImageDrawable(it)
            })
        }
    }
}
