/*
 * Wraps a TV caption size or style in one sealed type, so a when over JasperTvCaptionsSetting has
 * exactly Size and Style to cover. The covariant T lets either subclass be used where a
 * JasperTvCaptionsSetting of a broader type is expected.
 */
package ca.zenvazo.jasper.viewmodels.player.settings

import ca.zenvazo.jasper.JasperInternalAPI

/**
 * Jasper TV captions size and style options.
 */
@JasperInternalAPI
public sealed class JasperTvCaptionsSetting<out T>(public open val value: T) {
    @JasperInternalAPI
    public data class Size(override val value: JasperTvCaptionsSize) : JasperTvCaptionsSetting<JasperTvCaptionsSize>(value) {
        /**
         * Size is a data class, so these fresh instances still compare equal by value.
         */
        companion object {
            // Each access creates a new instance
            val xLarge: Size get() = Size(JasperTvCaptionsSize.X_LARGE)
            val large: Size get() = Size(JasperTvCaptionsSize.LARGE)
            val medium: Size get() = Size(JasperTvCaptionsSize.MEDIUM)
            val small: Size get() = Size(JasperTvCaptionsSize.SMALL)
            val xSmall: Size get() = Size(JasperTvCaptionsSize.X_SMALL)
        }
    }

    @JasperInternalAPI
    public data class Style(override val value: JasperTvCaptionsStyle) : JasperTvCaptionsSetting<JasperTvCaptionsStyle>(value) {
        /**
         * Style presets likewise compare equal by value.
         */
        companion object {
            // Each access creates a new instance
            val shadow: Style get() = Style(JasperTvCaptionsStyle.SHADOW)
            val outline: Style get() = Style(JasperTvCaptionsStyle.OUTLINE)
            val box: Style get() = Style(JasperTvCaptionsStyle.BOX)
        }
    }
}
