/*
 * Names two accessibility configurations: a submenu and the main menu.
 */
package ca.zenvazo.jasper.common.ui.overlay

internal enum class AccessibilityConfiguration {
    SubMenu,
    MainMenu
}
