package com.evtara.media.arcxp.data.model.page

/**
 * Interface for models which are resolvable as "chainable"
 * types meaning they have the ability to hold other page layout
 * components within them as content.
 */
interface ArcxpPageChain {
    /**
     * List of child chain blocks this component contains.
     */
    val chainBlocks : List<ArcxpPageLayoutComponent>?
}
