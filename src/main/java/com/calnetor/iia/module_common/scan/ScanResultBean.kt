/*
 * Serializable type and data pair, so it can travel as an Intent extra.
 */
package com.calnetor.iia.module_common.scan

import java.io.Serializable

data class ScanResultBean(val type: String?, val data: String?) : Serializable
