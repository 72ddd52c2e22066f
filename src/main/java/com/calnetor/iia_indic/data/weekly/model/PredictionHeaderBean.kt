package com.calnetor.iia_indic.data.weekly.model

import com.chad.library.adapter.base.entity.MultiItemEntity

/** The release time heading a group of predicted indicators. */
data class PredictionHeaderBean(val header: String) : MultiItemEntity {
    override fun getItemType(): Int = PredictionViewEnum.HEADER.ordinal
}
