package ca.zenvazo.jasper.viewmodels.player.contentSwitcher

/** Where the TV content switcher scrolls its selected item: the list's left edge or its centre. */
enum class JasperTvContentSwitcherSelectedItemAlignment { LEFT, CENTER }
