/*
 * Describes one live tab as nullable fields defaulting to null; being Serializable, instances can
 * pass through Java object serialization.
 */
package com.calnetor.iia.video.net.bean

import java.io.Serializable

data class LiveTabBean(
    val details: String? = null,
    val id: Long? = null,
    val name: String? = null,
    val parentId: Long? = null,
    val relateId: String? = null,
    val relateName: String? = null,
    val relateType: Int? = null,
    val summary: String? = null,
    val type: Int? = null,
    val updateTime: String? = null
): Serializable
