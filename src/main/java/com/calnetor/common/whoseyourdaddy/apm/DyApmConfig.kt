package com.calnetor.common.whoseyourdaddy.apm

import com.tencent.matrix.trace.config.IDynamicConfig

/**
 * The run-time settings DyApm hands the trace plugin; the app changes none of the defaults.
 */
class DyApmConfig : IDynamicConfig
