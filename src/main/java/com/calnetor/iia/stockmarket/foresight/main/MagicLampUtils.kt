/*
 * Maps a signed change or direction value to color resource ids for text and background. Positive,
 * negative, zero and null each have a defined outcome.
 */
package com.calnetor.iia.stockmarket.foresight.main

import com.calnetor.iia.stockmarket.R

class MagicLampUtils {

    companion object {

        /**
         * 根据涨跌幅返回字体颜色：涨为红色，跌为绿色，平为灰色；chgPct 为空时返回 0
         */
        fun getColorByChgPct(chgPct: Double?): Int {
            return when {
                // Null yields 0 rather than a color resource id, unlike the two mappers below.
                null == chgPct ->
                    0
                chgPct > 0 ->
                    R.color.color_R7
                chgPct < 0 ->
                    R.color.color_G3
                else ->
                    R.color.color_H22
            }
        }

        /**
         * 指数值红涨绿跌 1->red 0->grey -1->green
         */
        fun getIndexDirectionColor(type: Int?): Int {
            // The sign is what counts, not only 1 and -1. Zero gets color_H20, while null falls
            // through the elvis operator to color_H22.
            return (if (null != type) {
                if (type > 0) {
                    R.color.color_R7
                } else if (type < 0) {
                    R.color.color_G3
                } else {
                    R.color.color_H20
                }
            } else {
                null
            }) ?: R.color.color_H22
        }

        /**
         * 指数值红涨绿跌 1->red 0->grey -1->green
         */
        fun getIndexDirectionBgColor(type: Int?): Int {
            // Unlike the text color, zero and null share the same neutral background,
            // color_f7f8f8.
            return if (null != type) {
                if (type > 0) {
                    R.color.color_fff3f3
                } else if (type < 0) {
                    R.color.color_ebfdf2
                } else {
                    R.color.color_f7f8f8
                }
            } else {
                R.color.color_f7f8f8
            }
        }
    }
}
