package com.evtara.media.feed.factories.layout

import com.evtara.media.feed.usecase.model.SimpleListLayout
import com.evtara.media.feed.viewmodel.content.FeedItemStylesBreakpoint
import kotlin.reflect.KClass

internal object SimpleListLayoutRegistry {

    /**
     *  Map of {@link LayoutDefinition}s. The [SimpleListLayout] type is mapped to a page layout
     *  implementation.
     */
    val layouts: Map<KClass<out SimpleListLayout>, LayoutDefinition> = mapOf(
        SimpleListLayout.Standard::class to StandardListLayout()
    )

    /**
     *  Returns the [LayoutDefinition] associated with the [SimpleListLayout] input parameter. If
     *  the layout is not registered, the [DefaultLayout] is returned.
     */
    fun getLayoutDefinition(layout: SimpleListLayout): LayoutDefinition {
        // Lookup uses the runtime class, so any SimpleListLayout subtype other than Standard falls
        // back to DefaultLayout.
        return layouts[layout::class] ?: DefaultLayout
    }

    /**
     *  Returns the [FeedItemStylesBreakpoint]s for the layout type and column index.
     */
    fun getStylesForLayout(position: Int, layout: SimpleListLayout): List<FeedItemStylesBreakpoint> {
        // The position is passed through unchanged. StandardListLayout defines styles for every
        // index from 0 up.
        return getLayoutDefinition(layout).stylesheet.getStylesForPosition(position)
    }
}
