/*
 * Drives an ImageView from an ImageViewModel through data binding. bind attaches the view model,
 * records the view's scale type and waits for the first pre-draw, so the measured width and height
 * can be passed to imageFlow. Each ImageFlow emitted while the owner's lifecycle allows goes to
 * loadImage. loadImage tries a Coil request for a transformed local resource, then a direct local
 * drawable, then a Coil request for a URL, then a placeholder, and stops at the first step that
 * takes the flow. When a load ends, the flow's onSuccess or onError publisher is subscribed to and
 * its emitted flows are loaded the same way; with no publisher, the view model's image state is
 * set instead.
 */
package ca.zenvazo.jasper.common.ui.binding

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.OneShotPreDrawListener
import androidx.databinding.BindingAdapter
import ca.zenvazo.jasper.common.JasperCoilImageLoader
import coil3.Image
import coil3.ImageLoader
import coil3.asDrawable
import coil3.request.ImageRequest
import coil3.request.placeholder
import coil3.request.transformations
import coil3.target.Target
import coil3.transform.Transformation
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.cancellable.CancellableManagerProvider
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.withCancellableManager
import com.dralanor.trikot.viewmodels.ImageFlow
import com.dralanor.trikot.viewmodels.ImageHeight
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.ImageWidth
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.dralanor.trikot.viewmodels.bindViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableImageViewModel
import com.dralanor.trikot.viewmodels.properties.Color
import com.dralanor.trikot.viewmodels.properties.ImageState
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.resource.TrikotImageResource
import com.dralanor.trikot.viewmodels.resourceId
import com.dralanor.trikot.viewmodels.toColorStateList
import com.dralanor.trikot.viewmodels.toIntColor
import com.dralanor.trikot.viewmodels.utils.BindingUtils
import java.util.Objects
import org.reactivestreams.Publisher

object JasperImageViewModelBinder {
    /**
     * Everything one load attempt needs, passed through every step; onImageFlowEmitted copies it
     * with a new flow and cancellable manager for follow-up loads.
     */
    data class ImageFlowParams(
        val imageView: ImageView,
        val imageFlow: ImageFlow,
        val imageViewModel: ImageViewModel,
        val transformations: List<Transformation>?,
        val originalScaleType: ImageView.ScaleType,
        val placeholderScaleType: ImageView.ScaleType?,
        val cancellableManager: CancellableManager,
        val imageLoader: ImageLoader
    )

    /**
     * Fallback used when the binding supplies no view model: its hidden publisher is just(true),
     * and its image flow factory returns a new behavior subject created without a value.
     */
    private val hiddenImageViewModel: ImageViewModel =
        MutableImageViewModel { _, _ -> Publishers.behaviorSubject<ImageFlow>() }.also { vm ->
            vm.hidden = just(true)
        }

    /**
     * With requireAll = false, any subset of these attributes may appear in a layout; data binding
     * passes null for missing ones, so a missing jasper_image_view_model falls back to
     * hiddenImageViewModel.
     */
    @BindingAdapter(
        value = [
            "jasper_image_view_model",
            "lifecycleOwnerWrapper",
            "transformations",
            "placeholderScaleType",
            "imageLoader"
        ],
        requireAll = false
    )
    @JvmStatic
    fun bind(
        imageView: ImageView,
        imageViewModel: ImageViewModel?,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper? = null,
        transformations: List<Transformation>? = null,
        placeholderScaleType: ImageView.ScaleType? = null,
        imageLoader: ImageLoader? = null
    ) {
        // Without an explicit wrapper, the lifecycle owner is looked up from the view itself.
        val owner = lifecycleOwnerWrapper ?: BindingUtils.getLifecycleOwnerWrapperFromView(imageView)
        val resolvedViewModel = imageViewModel ?: hiddenImageViewModel
        imageView.bindViewModel(resolvedViewModel, owner)
        // Captured before any placeholder scale type is applied, so a successful URL load can
        // restore it.
        val originalScaleType = imageView.scaleType

        // Deferring to the first pre-draw means layout has run, so imageFlow receives the view's
        // measured size rather than the 0 x 0 a fresh view reports.
        OneShotPreDrawListener.add(imageView) {
            observeImageFlow(
                resolvedViewModel,
                imageView,
                owner,
                transformations,
                originalScaleType,
                placeholderScaleType,
                imageLoader
            )
        }
    }

    private fun observeImageFlow(
        resolvedViewModel: ImageViewModel,
        imageView: ImageView,
        owner: LifecycleOwnerWrapper,
        transformations: List<Transformation>?,
        originalScaleType: ImageView.ScaleType,
        placeholderScaleType: ImageView.ScaleType?,
        imageLoader: ImageLoader?
    ) {
        // withCancellableManager pairs each emitted flow with a cancellable manager; nested
        // subscriptions made for that flow are added to it.
        resolvedViewModel.imageFlow(ImageWidth(imageView.width), ImageHeight(imageView.height))
            .withCancellableManager()
            .observe(owner.lifecycleOwner) { (cancellableManager, imageFlow) ->
                var resolvedImageLoader = imageLoader
                // When no loader was bound, the shared default loader is fetched for the view's
                // context on each emission.
                if (resolvedImageLoader == null) {
                    resolvedImageLoader = JasperCoilImageLoader.get(imageView.context)
                }
                loadImage(
                    ImageFlowParams(
                        imageView,
                        imageFlow,
                        resolvedViewModel,
                        transformations,
                        originalScaleType,
                        placeholderScaleType,
                        cancellableManager,
                        resolvedImageLoader
                    )
                )
            }
    }

    // Tries, in order: local image with transformations, local image, remote URL, then placeholder.
    private fun loadImage(params: ImageFlowParams) {
        // Null when the flow has no image resource or the resource yields no id; both local steps
        // use this one value.
        val imageResourceId = params.imageFlow.imageResource?.let { it.resourceId(params.imageView.context) }
        // The || chain short-circuits. Each step returns false only when its input is absent. Both
        // local steps return true even when no drawable resolves, after reporting an error, so a
        // flow with an unresolvable imageResource never reaches its URL. If all four inputs are
        // absent, nothing is drawn and no state is set.
        loadLocalImageWithTransformations(imageResourceId, params)
            || loadLocalImage(imageResourceId, params)
            || loadFromUrl(params)
            || loadPlaceholderImage(params)
    }

    private fun loadFromUrl(params: ImageFlowParams): Boolean {
        if (params.imageFlow.url == null) return false
        // Resolved once so the builder and onStart agree on whether a placeholder exists.
        val placeholderResourceId = params.imageFlow.placeholderImageResource?.let { it.resourceId(params.imageView.context) }
        val request = ImageRequest.Builder(Objects.requireNonNull(params.imageView.context))
            .data(params.imageFlow.url)
            .apply {
                placeholderResourceId?.let { placeholder(it) }
                params.transformations?.let { transformations(it) }
            }
            .target(object : Target {
                override fun onStart(placeholder: Image?) {
                    // Shows the placeholder only if one was configured and Coil delivered it;
                    // otherwise the view is cleared, so the previous image doesn't stay visible
                    // during the load.
                    if (placeholderResourceId != null && placeholder != null) {
                        params.placeholderScaleType?.let { scaleType -> params.imageView.scaleType = scaleType }
                        params.imageView.setImageDrawable(placeholder.asDrawable(params.imageView.resources))
                    } else {
                        params.imageView.setImageDrawable(null)
                    }
                }

                override fun onSuccess(result: Image) {
                    // Undoes any placeholderScaleType applied in onStart.
                    params.imageView.scaleType = params.originalScaleType
                    params.imageView.setImageDrawable(result.asDrawable(params.imageView.resources))
                    applyImageStateOrSubscribe(params.imageFlow.onSuccess, ImageState.SUCCESS, params)
                }

                // The view keeps whatever onStart left: the placeholder or no drawable.
                override fun onError(error: Image?) {
                    applyImageStateOrSubscribe(params.imageFlow.onError, ImageState.ERROR, params)
                }
            })
            .build()
        // enqueue is asynchronous; true means the URL step claimed the flow, while success or
        // error is reported later through the target.
        params.imageLoader.enqueue(request)
        return true
    }

    private fun loadPlaceholderImage(params: ImageFlowParams): Boolean {
        if (params.imageFlow.placeholderImageResource == null) return false
        params.imageFlow.placeholderImageResource?.let { placeholderImageResource ->
            val placeholderDrawable = resolveDrawable(placeholderImageResource, params.imageView.context)
            if (placeholderDrawable != null) {
                params.placeholderScaleType?.let { scaleType -> params.imageView.scaleType = scaleType }
                params.imageView.setImageDrawable(placeholderDrawable)
                // Showing a placeholder counts as success for state and publisher purposes.
                applyImageStateOrSubscribe(params.imageFlow.onSuccess, ImageState.SUCCESS, params)
                return true
            }
        }
        // Reached only when the placeholder resource doesn't resolve to a drawable.
        applyImageStateOrSubscribe(params.imageFlow.onError, ImageState.ERROR, params)
        return true
    }

    private fun loadLocalImage(imageResourceId: Int?, params: ImageFlowParams): Boolean {
        // The id computed in loadImage is passed on so resolveDrawable doesn't resolve it again.
        if (params.imageFlow.imageResource == null) return false
        params.imageFlow.imageResource?.let { imageResource ->
            val imageDrawable = resolveDrawable(
                imageResource,
                params.imageView.context,
                imageResourceId,
                params.imageFlow.tintColor?.let { color -> StateSelector(color) }
            )
            if (imageDrawable != null) {
                params.imageView.setImageDrawable(imageDrawable)
                applyImageStateOrSubscribe(params.imageFlow.onSuccess, ImageState.SUCCESS, params)
                return true
            }
        }
        // Reached only when the resource is present but yields no drawable.
        applyImageStateOrSubscribe(params.imageFlow.onError, ImageState.ERROR, params)
        return true
    }

    private fun loadLocalImageWithTransformations(imageResourceId: Int?, params: ImageFlowParams): Boolean {
        // Runs only with a non-empty transformation list and a resolved id; otherwise
        // loadLocalImage handles the resource directly.
        if (params.transformations.isNullOrEmpty() || imageResourceId == null) return false
        val request = ImageRequest.Builder(Objects.requireNonNull(params.imageView.context))
            .data(imageResourceId)
            .target(
                object : Target {
                    // No placeholder is set, so the view keeps its current drawable until the
                    // result arrives.
                    override fun onStart(placeholder: Image?) {
                    }

                    override fun onSuccess(result: Image) {
                        params.imageView.setImageDrawable(result.asDrawable(params.imageView.resources))
                        // Tint is applied after setImageDrawable to the view's drawable; mutate
                        // keeps the tint from reaching other drawables that share the same
                        // constant state.
                        params.imageFlow.tintColor?.toIntColor()?.let { tintColorValue ->
                            DrawableCompat.setTint(params.imageView.drawable.mutate(), tintColorValue)
                        }
                        applyImageStateOrSubscribe(params.imageFlow.onSuccess, ImageState.SUCCESS, params)
                    }

                    override fun onError(error: Image?) {
                        applyImageStateOrSubscribe(params.imageFlow.onError, ImageState.ERROR, params)
                    }
                }
            )
            .apply { transformations(params.transformations) }
            .build()
        params.imageLoader.enqueue(request)
        return true
    }

    /**
     * A publisher takes priority: when the flow supplies one, the image state is left unchanged
     * and the publisher's emissions are loaded instead.
     */
    private fun applyImageStateOrSubscribe(publisher: Publisher<*>?, imageState: ImageState, params: ImageFlowParams) {
        if (publisher != null) {
            subscribeImageFlow(publisher, params)
        } else {
            params.imageViewModel.setImageState(imageState)
        }
    }

    private fun subscribeImageFlow(imageFlowPublisher: Publisher<*>, params: ImageFlowParams) {
        // The provider is registered with the current flow's manager, so it is cancelled along
        // with that manager.
        CancellableManagerProvider().let { provider ->
            params.cancellableManager.add(provider)
            // Every emission is cast to ImageFlow; any other type throws ClassCastException here.
            imageFlowPublisher.subscribe(params.cancellableManager) { imageFlow ->
                onImageFlowEmitted(params, provider, imageFlow as ImageFlow)
            }
        }
    }

    private fun onImageFlowEmitted(
        params: ImageFlowParams,
        provider: CancellableManagerProvider,
        imageFlow: ImageFlow
    ) {
        // Each follow-up flow is loaded with a manager taken from this subscription's provider, so
        // nested loads and subscriptions hang off the provider rather than the outer manager.
        loadImage(params.copy(imageFlow = imageFlow, cancellableManager = provider.cancelPreviousAndCreate()))
    }

    private fun resolveDrawable(
        resource: TrikotImageResource,
        context: Context,
        imageResId: Int? = null,
        tintColors: StateSelector<Color>? = null
    ): Drawable? {
        // An explicit id wins; otherwise the resource is resolved here, and a null id yields a
        // null drawable.
        val imageResource = imageResId ?: resource.resourceId(context)
        return imageResource?.let {
            ContextCompat.getDrawable(context, it)?.also { drawable ->
                tintColors?.takeIf { !it.isEmpty }?.let {
                    DrawableCompat.setTintList(drawable.mutate(), tintColors.toColorStateList())
                }
            }
        }
    }
}
