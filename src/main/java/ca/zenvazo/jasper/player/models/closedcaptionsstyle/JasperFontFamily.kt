/*
 * Lists the caption font choices for a picker: each constant pairs a font-family string, such as
 * "monospace, serif", with the label shown to users.
 */
package ca.zenvazo.jasper.player.models.closedcaptionsstyle

import ca.zenvazo.jasper.api.config.JasperPickerValue

enum class JasperFontFamily(val value: String, private val fontName: String) : JasperPickerValue {
    MONOSPACE_SERIF("monospace, serif", "Monospace serif"),
    SERIF("serif", "Serif"),
    MONOSPACE_SANS_SERIF("monospace, sans-serif", "Monospace sans serif"),
    SANS_SERIF("'Open Sans', sans-serif", "Sans serif"),
    CASUAL("casual", "Casual"),
    CURSIVE("cursive", "Cursive"),
    SMALL_CAPS("small-caps", "Small caps"),
    ARIAL("Arial", "Arial");

    /**
     * The key is the constant name in lower case, so renaming a constant changes its key.
     */
    override fun key(): String = name.lowercase()
    override fun displayName(): String = fontName
}
