/*
 * Card header whose prev and next buttons step a zero-based index through totalSize items. A
 * button click moves curIndex within 0 to totalSize-1, reports the new index through callBlock,
 * and then recomputes which buttons are enabled. Tapping the stock-name text reports the current
 * index through stockClick. The text and icon properties write straight into the inflated binding.
 */
package com.calnetor.iia.paper.main.morning.v2.base

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.calnetor.iia.paper.databinding.PaperCardTitleWithControlViewBinding

class CardTitleWithControlView(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    /**
     * Shared by both step methods and the stock-name click; it starts at 0 and only the buttons
     * change it.
     */
    private var curIndex = 0

    private val binding = PaperCardTitleWithControlViewBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    /**
     * Setting this recomputes the button states: with 3 items at index 0, prev is disabled and
     * next is enabled; with 0 or 1 item, both are disabled.
     */
    var totalSize = 0
        set(value) {
            field = value
            refreshBtnStatus()
        }

    var title: String? = "--"
        set(value) {
            field = value
            binding.tvTitle.text = value
        }

    var iconRes: Int? = null
        set(value) {
            field = value
            // A null value leaves the previous image in place.
            value?.let { binding.ivIcon.setImageResource(it) }
        }

    var rightBtnText: String? = "--"
        set(value) {
            field = value
            binding.tvStockName.text = value
        }

    var stockClick: ((Int) -> Unit)? = null

    /**
     * Called only when the index actually changes, not when a click hits either end.
     */
    var callBlock: ((Int) -> Unit)? = null

    init {
        binding.btnPrev.setOnClickListener {
            showPrevData()
        }

        binding.btnNext.setOnClickListener {
            showNextData()
        }

        binding.tvStockName.setOnClickListener {
            stockClick?.invoke(curIndex)
        }
    }

    /**
     * Hiding uses GONE, so the hidden controls take no layout space.
     */
    fun showControlView(visible: Boolean) {
        if (visible) {
            binding.btnPrev.visibility = View.VISIBLE
            binding.btnNext.visibility = View.VISIBLE
            binding.tvStockName.visibility = View.VISIBLE
        } else {
            binding.btnPrev.visibility = View.GONE
            binding.btnNext.visibility = View.GONE
            binding.tvStockName.visibility = View.GONE
        }


    }

    private fun showPrevData() {
        if (curIndex > 0) {
            curIndex--
            callBlock?.invoke(curIndex)
        }
        refreshBtnStatus()
    }

    private fun showNextData() {
        if (curIndex < totalSize - 1) {
            curIndex++
            callBlock?.invoke(curIndex)
        }
        refreshBtnStatus()
    }

    private fun refreshBtnStatus() {
        binding.btnPrev.isEnabled = curIndex > 0
        binding.btnNext.isEnabled = curIndex < totalSize - 1
    }

}
