/*
 * Holds one discovery search result: its kind, name and id, a changeable follow flag, and optional
 * tag details and lecturer id.
 */
package com.calnetor.irr.home.main.search.model

import com.calnetor.irr.home.common.bean.DiscoverySearchBean

class DiscoverySearchInfo(val type: DiscoveryDataEnum,
                          val name: String,
                          val id: Long,
                          var isFollow: Boolean,
                          var tagInfo: DiscoverySearchBean.Tag? = null) {

    var lecturerId: Long? = null
}
