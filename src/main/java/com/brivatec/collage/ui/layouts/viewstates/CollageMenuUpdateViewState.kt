/*
 * Update events posted from the collage menu. Each event carries one border, background or padding
 * value, or a saved CollageBorders to restore the previous collage state.
 */
package com.brivatec.collage.ui.layouts.viewstates

import com.brivatec.collage.ui.models.CollageBorders
import com.project.common.utils.enums.CollageStyle

sealed class CollageMenuUpdateViewState {
    class UpdateBorderColor(val color: Int) : CollageMenuUpdateViewState()
    class ResetLastStateOfCollage(val collageBorders: CollageBorders) :
        CollageMenuUpdateViewState()

    class UpdateBorderRadius(val value: Float) : CollageMenuUpdateViewState()
    class UpdateBorderColorOpacity(val opacity: Float) : CollageMenuUpdateViewState()
    class UpdateCollageBG(val value: String) : CollageMenuUpdateViewState()
    class UpdateBorderSize(val value: Float) : CollageMenuUpdateViewState()
    class UpdatePadding(val value: Float) : CollageMenuUpdateViewState()
    object Idle : CollageMenuUpdateViewState()
    class UpdatePiece(val style: CollageStyle) : CollageMenuUpdateViewState()

}
