package ca.zenvazo.jasper.viewmodels.player.closedcaptionsstyling

import ca.zenvazo.jasper.player.models.closedcaptionsstyle.JasperBackgroundColor
import ca.zenvazo.jasper.player.models.closedcaptionsstyle.JasperBackgroundOpacity
import ca.zenvazo.jasper.player.models.closedcaptionsstyle.JasperCharacterEdge
import ca.zenvazo.jasper.player.models.closedcaptionsstyle.JasperFontColor
import ca.zenvazo.jasper.player.models.closedcaptionsstyle.JasperFontFamily
import ca.zenvazo.jasper.player.models.closedcaptionsstyle.JasperFontOpacity
import ca.zenvazo.jasper.player.models.closedcaptionsstyle.JasperFontSizeMultiplier
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel

/**
 * Everything the closed captions styling modal shows. Each setting is exposed as a picker paired
 * with its own title label, so titles can be laid out apart from the pickers. Font and background
 * colors use color pickers, whose items carry an RGB color for drawing a swatch. The other
 * settings use drop downs, whose items carry a display label instead. Picking a value in any
 * picker updates that picker's selectedItem. The value is then passed to the callback the picker
 * was built with.
 */
interface JasperClosedCaptionsStylingModalViewModel : ViewModel {

    /**
     * Representing the closed caption styling modal title label.
     */
    val captionsStyleTitle: LabelViewModel

    /**
     * Drop down with a list of possible values to use for the font family closed captions setting.
     */
    val fontFamilies: JasperDropDownViewModel<JasperFontFamily>

    /**
     * Display FONT title label.
     */
    val fontTitle: LabelViewModel

    /**
     * Color picker with a list of possible values to use for the font color closed captions setting.
     */
    val fontColors: JasperColorPickerViewModel<JasperFontColor>

    /**
     * Display TEXT COLOR title label.
     */
    val fontColorTitle: LabelViewModel

    /**
     * Drop down with a list of possible values to use for the font size closed captions setting.
     */
    val fontSizeMultipliers: JasperDropDownViewModel<JasperFontSizeMultiplier>

    /**
     * Display TEXT SIZE title label.
     */
    val fontSizeTitle: LabelViewModel

    /**
     * Drop down with a list of possible values to use for the font opacity closed captions setting.
     */
    val fontOpacities: JasperDropDownViewModel<JasperFontOpacity>

    /**
     * Display TEXT OPACITY title label.
     */
    val fontOpacityTitle: LabelViewModel

    /**
     * Drop down with a list of possible values to use for the character edge closed captions
     * setting.
     */
    val characterEdges: JasperDropDownViewModel<JasperCharacterEdge>

    /**
     * Display FONT EDGE title label.
     */
    val fontEdgeTitle: LabelViewModel

    /**
     * Color picker with a list of possible values to use for the background color closed captions setting.
     */
    val backgroundColors: JasperColorPickerViewModel<JasperBackgroundColor>

    /**
     * Display BACKGROUND COLOR title label.
     */
    val backgroundColorTitle: LabelViewModel

    /**
     * Drop down with a list of possible values to use for the background opacity closed captions
     * setting.
     */
    val backgroundOpacities: JasperDropDownViewModel<JasperBackgroundOpacity>

    /**
     * Display BACKGROUND OPACITY title label.
     */
    val backgroundOpacityTitle: LabelViewModel

    /**
     * Display an sample of what the closed captions will look like with the applied styles.
     */
    val previewText: LabelViewModel

    /**
     * Display RESET TO DEFAULT button label.
     */
    val resetToDefaultButton: ButtonViewModel

    /**
     * Close the closed caption styling modal.
     */
    val closeButton: ButtonViewModel
}
