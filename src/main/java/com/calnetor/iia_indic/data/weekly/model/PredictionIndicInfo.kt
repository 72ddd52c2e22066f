/*
 * Gives a predicted indicator row the INDIC item type, which picks its layout in the prediction
 * list.
 */
package com.calnetor.iia_indic.data.weekly.model

import com.chad.library.adapter.base.entity.MultiItemEntity

/** A predicted indicator. */
data class PredictionIndicInfo(val indicId: String?, val title: String?) : MultiItemEntity {
    override fun getItemType(): Int = PredictionViewEnum.INDIC.ordinal
}
