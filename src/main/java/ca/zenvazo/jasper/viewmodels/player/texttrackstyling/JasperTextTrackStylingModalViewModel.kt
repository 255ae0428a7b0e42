/*
 * Describes the text track styling modal. Title labels sit beside drop-downs for font family, font
 * size, character edge and the two opacities, and beside colour pickers for font and background
 * colour. Each control publishes its current value through selectedItem and takes changes through
 * setSelectedItem. The modal also carries preview text plus reset-to-default and close buttons.
 */
package ca.zenvazo.jasper.viewmodels.player.texttrackstyling

import ca.zenvazo.jasper.JasperInternalAPI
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

@JasperInternalAPI
interface JasperTextTrackStylingModalViewModel : ViewModel {

    val fontTitle: LabelViewModel
    /**
     * Font families and size multipliers are listed right after fontTitle, while fontSizeTitle is
     * a separate label declared further down.
     */
    val fontFamilies: JasperDropDownViewModel<JasperFontFamily>
    val fontSizeMultipliers: JasperDropDownViewModel<JasperFontSizeMultiplier>
    val fontEdgeTitle: LabelViewModel
    val characterEdges: JasperDropDownViewModel<JasperCharacterEdge>
    val fontColorTitle: LabelViewModel
    val fontColors: JasperColorPickerViewModel<JasperFontColor>
    val backgroundColorTitle: LabelViewModel
    val backgroundColors: JasperColorPickerViewModel<JasperBackgroundColor>
    val fontOpacityTitle: LabelViewModel
    val fontOpacities: JasperDropDownViewModel<JasperFontOpacity>
    val backgroundOpacityTitle: LabelViewModel
    val backgroundOpacities: JasperDropDownViewModel<JasperBackgroundOpacity>
    val textTrackStyleTitle: LabelViewModel
    val fontSizeTitle: LabelViewModel
    val previewText: LabelViewModel
    val resetToDefaultButton: ButtonViewModel
    val closeButton: ButtonViewModel
}
