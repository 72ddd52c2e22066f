package com.calnetor.modulehighpoint.common.bean

/**
 * The icon rows of the app, each for one position of a page (HIGH_END on the high point page).
 */
class IconNetBean {
    var positionHomeIconList: List<PositionHomeIcon>? = null

    class PositionHomeIcon {
        var homeIconPosition: String? = null
        var homeIconAppVos: List<IconItemBean>? = null
    }
}
