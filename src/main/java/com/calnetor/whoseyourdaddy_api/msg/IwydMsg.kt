package com.calnetor.whoseyourdaddy_api.msg

import java.io.Serializable

/**
 * A message shown by the debug console.
 */
interface IwydMsg : Serializable
