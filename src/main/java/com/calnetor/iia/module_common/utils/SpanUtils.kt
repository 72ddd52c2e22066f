package com.calnetor.iia.module_common.utils

/**
 * Builds styled text piece by piece (append, then the styles of the last piece, then create):
 * the served utilcode builder.
 */
typealias SpanUtils = com.blankj.utilcode.util.SpanUtils
