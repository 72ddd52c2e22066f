package com.calnetor.iia_indic.data.discovery.macro.cards

import com.calnetor.iia_indic.common.beans.MacroImportDataBean

/** The important macro data card's content: how many were released, in pages of up to three. */
data class ImportantDataCardInfo(
    val size: Int,
    val list: List<List<MacroImportDataBean.CollectionBean>>
)
