package com.calnetor.iia.stockmarket.stockdiagnose.v2.detail

import androidx.fragment.app.FragmentManager
import com.calnetor.iia.stockmarket.databinding.StockActivityStockDiagnoseDetailBinding

/**
 * Takes a FragmentManager and the detail screen binding. Neither is stored, as both lack val or
 * var.
 */
class TabLayoutWrapper(
    fm: FragmentManager,
    binding: StockActivityStockDiagnoseDetailBinding
)
