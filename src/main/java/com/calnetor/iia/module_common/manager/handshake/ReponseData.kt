package com.calnetor.iia.module_common.manager.handshake

/**
 * The update note of the start handshake: the text shown and where the new package is.
 */
class ReponseData(
    val content: String? = null,
    val installUrl: String? = null
)
