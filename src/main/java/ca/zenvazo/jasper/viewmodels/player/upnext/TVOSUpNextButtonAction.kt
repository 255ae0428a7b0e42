/*
 * Pairs a view model action with whether running it dismisses the native content proposal.
 */
package ca.zenvazo.jasper.viewmodels.player.upnext

import com.dralanor.trikot.viewmodels.properties.ViewModelAction

public class TVOSUpNextButtonAction(
    public val action : ViewModelAction,
    public val shouldDismissNativeContentProposalOnAction : Boolean
)
