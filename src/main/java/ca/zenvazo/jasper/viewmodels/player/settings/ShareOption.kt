/*
 * Lists the destinations a player share action can target.
 */
package ca.zenvazo.jasper.viewmodels.player.settings

enum class ShareOption {
    LINK,
    EMBED,
    FACEBOOK,
    LINKEDIN,
    TWITTER
}
