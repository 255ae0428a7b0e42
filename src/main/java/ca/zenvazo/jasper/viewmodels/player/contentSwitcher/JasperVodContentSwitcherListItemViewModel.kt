package ca.zenvazo.jasper.viewmodels.player.contentSwitcher

/** An on-demand content of the content switcher. */
interface JasperVodContentSwitcherListItemViewModel : JasperContentSwitcherListItemViewModel
