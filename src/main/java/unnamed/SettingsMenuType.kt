package unnamed

/** Which menu of the player's settings panel is on screen: the main menu or one of its sub-menus. */
enum class SettingsMenuType {
    MainMenu,
    SubMenu,
}
