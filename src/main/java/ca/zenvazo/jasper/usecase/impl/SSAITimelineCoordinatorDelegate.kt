package ca.zenvazo.jasper.usecase.impl

/**
 * The coordinator delegate.
 */
interface SSAITimelineCoordinatorDelegate {
    /**
     * Called when coordinator will start content.
     */
    fun ssaiContentWillStart() {}

    /**
     * Called when coordinator did start content.
     */
    fun ssaiContentDidStart() {}

    /**
     * Called when coordinator will start the end of the content.
     */
    fun ssaiContentWillEnd() {}

    /**
     * Called when coordinator did start the end of the content.
     */
    fun ssaiContentDidEnd() {}

    /**
     * Called when coordinator will start ad break.
     */
    fun ssaiAdBreakWillStart() {}

    /**
     * Called when coordinator did start ad break.
     */
    fun ssaiAdBreakDidStart() {}

    /**
     * Called when coordinator will start the end of ad break.
     */
    fun ssaiAdBreakWillEnd() {}

    /**
     * Called when coordinator did start the end of ad break.
     */
    fun ssaiAdBreakDidEnd() {}

    /**
     * Called when coordinator did reset.
     */
    fun timelineCoordinatorWasReset() {}

    /**
     * Called when the coordinator requests a skip to the given timestamp.
     */
    fun coordinatorRequestSkipToTimestamp(timestamp: Long, completionBlock: (() -> Unit)? = null) {}
}
