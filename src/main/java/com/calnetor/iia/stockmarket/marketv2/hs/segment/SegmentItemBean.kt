package com.calnetor.iia.stockmarket.marketv2.hs.segment

import com.calnetor.iia.module_common.view.recttree.RectTreeMapModel
import com.calnetor.iia.module_common.view.recttree.RectTreeMapPositionModel

/**
 * One segment page's tree maps: the rising and the falling segments (modelUp/modelDown) and their
 * laid-out rectangles (rectUp/rectDown).
 */
class SegmentItemBean {
    var modelUp: List<RectTreeMapModel>? = null
    var rectUp: List<RectTreeMapPositionModel>? = null
    var modelDown: List<RectTreeMapModel>? = null
    var rectDown: List<RectTreeMapPositionModel>? = null
}
