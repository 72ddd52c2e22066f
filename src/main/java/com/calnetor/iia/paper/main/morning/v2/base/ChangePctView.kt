/*
 * Badge that shows a title and a change text styled by the sign of a numeric change. Setting
 * changeValue picks the text color, background and arrow icon from one sign test. The displayed
 * text comes separately from formatChangeStr, so both must be set for the text to match its
 * styling.
 */
package com.calnetor.iia.paper.main.morning.v2.base

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import com.calnetor.iia.paper.R
import com.calnetor.iia.paper.databinding.PaperChangePctViewBinding

class ChangePctView(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding = PaperChangePctViewBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    var title = "--"
        set(value) {
            field = value

            binding.tvTitle.text = value
        }

    var changeValue: Double? = null
        set(value) {
            field = value
            setChgColor(value)
            setChgPctView(value)
        }

    var formatChangeStr: String? = "--"
        set(value) {
            field = value
            binding.tvChgPct.text = value
        }

    fun setChgColor(value: Double?) {
        // A null change counts as zero and gets the neutral color rather than failing.
        val chg = value ?: 0.0
        val tc = if (chg > 0) {
            R.color.color_R7

        } else if (chg < 0) {
            R.color.color_G3

        } else {
            R.color.color_H8
        }
        binding.tvChgPct.setTextColor(
            ContextCompat.getColor(
                binding.tvChgPct.context, tc
            )
        )
    }

    /**
     * Uses the same three-way split as setChgColor: positive gets the up icon and R4 background,
     * negative gets the down icon and G4 background, and zero or null clears the icon.
     */
    private fun setChgPctView(value: Double?) {
        val chg = value ?: 0.0
        if (chg > 0) {
            binding.rlContainer.setBackgroundResource(R.drawable.announce_rect_solid_r4_corner_4)
            binding.ivStatus.setImageResource(R.drawable.paper_ic_up)

        } else if (chg < 0) {
            binding.rlContainer.setBackgroundResource(R.drawable.announce_rect_solid_g4_corner_4)
            binding.ivStatus.setImageResource(R.drawable.paper_ic_down)

        } else {
            binding.rlContainer.setBackgroundResource(R.drawable.common_rect_solid_h1_corners_4)
            binding.ivStatus.setImageDrawable(null)
        }
    }


}
