package com.calnetor.iia.report.common.net

import com.calnetor.iia.module_common.CommonClient
import okhttp3.OkHttpClient

/**
 * The HTTP client the report requests go through: the app's common client (the same one
 * [Request] uses), so they carry the common headers and interceptors.
 */
fun buildOKHttpClient(): OkHttpClient = CommonClient.client.client
