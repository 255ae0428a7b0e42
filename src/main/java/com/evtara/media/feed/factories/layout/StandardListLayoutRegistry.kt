package com.evtara.media.feed.factories.layout

import com.evtara.media.feed.usecase.model.StandardListLayout
import com.evtara.media.feed.viewmodel.content.FeedItemStylesBreakpoint
import kotlin.reflect.KClass

internal object StandardListLayoutRegistry {

    /**
     *  Map of {@link LayoutDefinition}s. The [StandardListLayout] type is mapped to a page layout
     *  implementation.
     */
    val layouts: Map<KClass<out StandardListLayout>, LayoutDefinition> = mapOf(
        StandardListLayout.Rotator::class to com.evtara.media.feed.factories.layout.StandardListLayout(fixedLines = true),
        StandardListLayout.Standard::class to com.evtara.media.feed.factories.layout.StandardListLayout()
    )

    /**
     *  Returns the [LayoutDefinition] associated with the [StandardListLayout] input parameter. If
     *  the layout is not registered, the [DefaultLayout] is returned.
     */
    fun getLayoutDefinition(layout: StandardListLayout): LayoutDefinition {
        // Any other subtype falls back to DefaultLayout.
        return layouts[layout::class] ?: DefaultLayout
    }

    /**
     *  Returns the [FeedItemStylesBreakpoint]s for the layout type and column index.
     */
    fun getStylesForLayout(position: Int, layout: StandardListLayout): List<FeedItemStylesBreakpoint> {
        return getLayoutDefinition(layout).stylesheet.getStylesForPosition(position)
    }
}
