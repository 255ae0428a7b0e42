/*
 * Holds content that has one value for the light color scheme and another for the dark one, either
 * as two resizable remote images or as two color strings. The image variant is built from a
 * configuration ColorSchemeDependent.Image by fill or by constrained. Each wraps both source URLs
 * in PilotResizableRemoteImage objects whose URL lambdas call the private helpers only when a
 * width and height are asked for. Both builders send every raw URL through one shared lambda that
 * resolves it with the Arcxp resolver and sizes it, and constrained also drops any dimension its
 * ItemConstraint leaves unset.
 */
package com.evtara.media.news.viewmodel.components

import com.evtara.media.arcxp.data.resolver.ArcxpImageResolver
import com.evtara.media.feed.model.image
import com.evtara.media.news.configuration.ColorSchemeDependent
import com.evtara.media.news.configuration.ItemConstraint
import com.dralanor.pilot.components.PilotResizableRemoteImage

sealed interface ColorSchemeDependentContent {
    /**
     * Light and dark images share the source's content description, and only the URL each lambda
     * resolves differs.
     */
    data class Image(
        val light: PilotResizableRemoteImage,
        val dark: PilotResizableRemoteImage,
    ) {
        companion object {
            /**
             * Resolves the raw URL to an image through the Arcxp resolver and asks it for a URL at
             * the given size. The result is null when the resolver yields no image, and a null
             * width or height is passed on unchanged.
             */
            private fun fillUrl(
                arcxpImageResolver: ArcxpImageResolver,
                width: Int?,
                height: Int?,
                imageUrl: String,
            ): String? {
                return imageUrl.image(arcxpImageResolver = arcxpImageResolver)
                    ?.imageUrl(
                        width = width,
                        height = height,
                    )
            }

            /**
             * Applies the given sizing function to the source's light URL; fillDarkUrl below does
             * the same for the dark URL.
             */
            private fun fillLightUrl(
                fillUrl: (Int?, Int?, String) -> String?,
                source: ColorSchemeDependent.Image,
                width: Int?,
                height: Int?,
            ): String? {
                return fillUrl(
                    width,
                    height,
                    source.light,
                )
            }

            private fun fillDarkUrl(
                fillUrl: (Int?, Int?, String) -> String?,
                source: ColorSchemeDependent.Image,
                width: Int?,
                height: Int?,
            ): String? {
                return fillUrl(
                    width,
                    height,
                    source.dark,
                )
            }

            /**
             * Builds both images without restricting size, so whatever width and height an image
             * lambda receives go straight to the resolver.
             */
            internal fun fill(
                source: ColorSchemeDependent.Image,
                arcxpImageResolver: ArcxpImageResolver,
            ): Image {
                // Binds the resolver once so the per-scheme helpers only need a size and a URL;
                // the named arguments call the private fillUrl function, not this local lambda.
                val fillUrl = { width: Int?, height: Int?, imageUrl: String ->
                    fillUrl(
                        arcxpImageResolver = arcxpImageResolver,
                        width = width,
                        height = height,
                        imageUrl = imageUrl,
                    )
                }
                // Each lambda captures source, so a URL is computed anew for every size it is
                // invoked with.
                return Image(
                    light = PilotResizableRemoteImage(
                        imageUrl = { width: Int?, height: Int? ->
                            fillLightUrl(
                                fillUrl = fillUrl,
                                source = source,
                                width = width,
                                height = height,
                            )
                        },
                        contentDescription = source.contentDescription,
                    ),
                    dark = PilotResizableRemoteImage(
                        imageUrl = { width: Int?, height: Int? ->
                            fillDarkUrl(
                                fillUrl = fillUrl,
                                source = source,
                                width = width,
                                height = height,
                            )
                        },
                        contentDescription = source.contentDescription,
                    ),
                )
            }

            /**
             * Works like fillUrl, but a requested dimension is forwarded only when the constraint
             * defines that dimension. Only the presence of the constraint value matters, not the
             * value itself. For example, with constraint width 100 and height null, a request for
             * 320 by 180 becomes imageUrl(width = 320, height = null).
             */
            private fun constrainedUrl(
                arcxpImageResolver: ArcxpImageResolver,
                constraint: ItemConstraint,
                width: Int?,
                height: Int?,
                imageUrl: String,
            ): String? {
                return imageUrl.image(arcxpImageResolver = arcxpImageResolver)?.imageUrl(
                    width = when {
                        constraint.width != null -> width
                        else -> null
                    },
                    height = when {
                        constraint.height != null -> height
                        else -> null
                    },
                )
            }

            /**
             * Applies the constrained sizing function to the source's light URL;
             * constrainedDarkUrl below does the same for the dark URL.
             */
            private fun constrainedLightUrl(
                constrainedUrl: (Int?, Int?, String) -> String?,
                source: ColorSchemeDependent.Image,
                width: Int?,
                height: Int?,
            ): String? {
                return constrainedUrl(
                    width,
                    height,
                    source.light,
                )
            }

            private fun constrainedDarkUrl(
                constrainedUrl: (Int?, Int?, String) -> String?,
                source: ColorSchemeDependent.Image,
                width: Int?,
                height: Int?,
            ): String? {
                return constrainedUrl(
                    width,
                    height,
                    source.dark,
                )
            }

            /**
             * Builds both images so every requested size is filtered through the same constraint
             * before it reaches the resolver, for light and dark alike.
             */
            internal fun constrained(
                source: ColorSchemeDependent.Image,
                constraint: ItemConstraint,
                arcxpImageResolver: ArcxpImageResolver,
            ): Image {
                // The named arguments call the private constrainedUrl function, binding resolver
                // and constraint once for both schemes.
                val constrainedUrl = { width: Int?, height: Int?, imageUrl: String ->
                    constrainedUrl(
                        arcxpImageResolver = arcxpImageResolver,
                        constraint = constraint,
                        width = width,
                        height = height,
                        imageUrl = imageUrl,
                    )
                }
                return Image(
                    light = PilotResizableRemoteImage(
                        imageUrl = { width: Int?, height: Int? ->
                            constrainedLightUrl(
                                constrainedUrl = constrainedUrl,
                                source = source,
                                width = width,
                                height = height,
                            )
                        },
                        contentDescription = source.contentDescription,
                    ),
                    dark = PilotResizableRemoteImage(
                        imageUrl = { width: Int?, height: Int? ->
                            constrainedDarkUrl(
                                constrainedUrl = constrainedUrl,
                                source = source,
                                width = width,
                                height = height,
                            )
                        },
                        contentDescription = source.contentDescription,
                    ),
                )
            }
        }
    }

    /**
     * Light and dark colors are kept as raw strings, and their format is not checked here.
     */
    data class Color(
        val light: String,
        val dark: String,
    ) : ColorSchemeDependentContent
}
