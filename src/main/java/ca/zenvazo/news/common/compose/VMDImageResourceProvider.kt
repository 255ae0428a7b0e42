/*
 * A concrete subclass that adds nothing, so the base image-resource adapter can be created with a
 * legacy provider.
 */
package ca.zenvazo.news.common.compose

import com.dralanor.trikot.viewmodels.resources.ImageViewModelResourceProvider

class VMDImageResourceProvider(legacyImageResourceProvider: ImageViewModelResourceProvider) :
    BaseVMDImageResourceProvider(legacyImageResourceProvider)
