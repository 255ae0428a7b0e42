package ca.zenvazo.jasper.common.cast

/** Told when a side panel of the expanded cast controller closes. */
interface PanelDidCloseListener {
    fun panelDidClose()
}
