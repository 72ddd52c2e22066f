/*
 * Mutable holder for one icon entry. It is filled field by field after the empty constructor, or
 * given name, image id and link through the three-argument one.
 */
package com.calnetor.modulehighpoint.common.bean

class IconItemBean {

    var cornerMarkerCopy: String? = null
    var jumpUrl: String? = null
    var imageJson: String? = null
    var imageUrl: String? = null
    var imageId: Int? = null
    var imageType: String? = null
    var name: String? = null
    var order = 0
    var position: String? = null

    constructor()

    constructor(name: String?, imageId: Int?, jumpUrl: String?) {
        initInfo(name, imageId, jumpUrl)
    }

    private fun initInfo(name: String?, imageId: Int?, jumpUrl: String?) {
        this.name = name
        this.imageId = imageId
        this.jumpUrl = jumpUrl
    }

    /**
     * Prints every field under the label RfHomeIconItemBean rather than this class's name.
     */
    override fun toString(): String {
        return "RfHomeIconItemBean(cornerMarkerCopy=$cornerMarkerCopy, jumpUrl=$jumpUrl, imageJson=$imageJson, imageUrl=$imageUrl, imageId=$imageId, imageType=$imageType, name=$name, order=$order, position=$position)"
    }

}
