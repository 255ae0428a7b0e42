// Stand-in for the consent SDK's preference-sheet data: its texts and the purposes (consent ids) it lists.
package com.lansano.otpublishers.headless.UI.UIProperty

class UcpUIProperty(
    val title: String?,
    val mainTextProperty: TextProperty?,
    val mainInfoTextProperty: TextProperty?,
    val showPoweredByLogo: Boolean?,
    val purposes: List<String>?,
) {
    class TextProperty(val show: String?, val text: String?)
}
