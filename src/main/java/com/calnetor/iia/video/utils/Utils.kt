/*
 * Formats video durations and view counts for display, and holds a process-wide record of the
 * currently playing item set through setPlayingItem.
 */
package com.calnetor.iia.video.utils

import com.calnetor.irr.rrp_api.feed.bean.FeedListBean
import java.text.DecimalFormat

class Utils {
    companion object {

        var mPos: Int? = null
        var mBean: FeedListBean.DataBean.ListBean? = null

        /**
         * Pads each field to two digits, e.g. 75 gives "01:15" and 3725 gives "01:02:05"; the
         * hours field appears only from 3600 up.
         */
        fun formatVideoTime(seconds: Int): String {
            return when {
                seconds < 60 -> "00:" + intAddZero(seconds % 60)
                seconds < 3600 -> intAddZero(seconds / 60) + ":" + intAddZero(seconds % 60)
                seconds >= 3600 -> intAddZero(seconds / 3600) + ":" + intAddZero(seconds % 3600 / 60) + ":" + intAddZero(seconds % 60)
                else -> "00:00"
            }
        }

        private fun intAddZero(dateAddZero: Int): String {
            return if (dateAddZero < 10) "0$dateAddZero" else "$dateAddZero"
        }

        /**
         * Below 10000 the count is printed as is. Above that, 12345 gives "1.2万", 1234567 gives
         * "123万" and 250000000 gives "2亿", with integer division truncating the last two.
         */
        fun formatCount(ct: Long): String {
            return when {
                ct < 10000L -> (ct % 10000).toString()
                ct < 1000000L -> {
                    val df = DecimalFormat("0.0万")
                    df.format(ct / 10000.0f)
                }
                ct < 100000000L -> (ct / 10000).toString() + "万"
                ct >= 100000000L -> (ct / 100000000).toString() + "亿"
                else -> "0"
            }
        }

        /**
         * Uses the same thresholds up to a million, then w for units of 10000 and kw for units of
         * 10000000, e.g. 25000000 gives "2kw".
         */
        fun formatCountWithEng(ct: Long): String {
            return when {
                ct < 10000L -> (ct % 10000).toString()
                ct < 1000000L -> {
                    val df = DecimalFormat("0.0w")
                    df.format(ct / 10000.0f)
                }
                ct < 10000000L -> (ct / 10000).toString() + "w"
                ct >= 10000000L -> (ct / 10000000).toString() + "kw"
                else -> "0"
            }
        }

        fun setPlayingItem(position: Int, bean: FeedListBean.DataBean.ListBean?) {
            mPos = position
            mBean = bean
        }

    }

}
