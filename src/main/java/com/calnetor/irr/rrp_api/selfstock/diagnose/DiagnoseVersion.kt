/*
 * Restricts diagnose version integers to three named codes: unknown, V1 and V2.
 */
package com.calnetor.irr.rrp_api.selfstock.diagnose

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention

/**
 * Source retention means only lint checks these values; nothing enforces them at runtime.
 */
@Retention(AnnotationRetention.SOURCE)
@IntDef(DiagnoseVersion.Values.UNKNOWN, DiagnoseVersion.Values.V1, DiagnoseVersion.Values.V2)
public annotation class DiagnoseVersion {
    object Values {
        const val UNKNOWN = 0
        const val V1 = 1
        const val V2 = 2
    }
}
