/*
 * Writes push messages to Logcat under one fixed tag, as error or debug lines, and only while
 * CommonPush reports debug mode.
 */
package com.calnetor.common_push.calnetor

import android.util.Log
import com.calnetor.common_push.CommonPush

class CalnetorPushLog {
    companion object {
        fun log(error: Boolean, info: String) {
            if (CommonPush.isDebug()) {
                if (error) {
                    Log.e("CalnetorPush", info)
                } else {
                    Log.d("CalnetorPush", info)
                }
            }
        }
    }


}
