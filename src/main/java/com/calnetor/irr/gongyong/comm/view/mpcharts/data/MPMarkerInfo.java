/*
 * Plain holder for the content a chart marker shows: one indicator's title and combined value,
 * plus a list of per-item key, value and key colour entries. All fields are public and stay unset,
 * with the list null, until a caller fills them.
 */
package com.calnetor.irr.gongyong.comm.view.mpcharts.data;

import java.util.ArrayList;

public class MPMarkerInfo {
    /**
     * 多指标的内容标题，如副图中的mdi,rsi，这些指标是多个数据拼接后的结果
     */
    public String mTitle;
    /**
     * 多指标的内容值
     */
    public String mValue;
    /**
     * 当前指标下，多个数据的所有内容值
     */
    public ArrayList<MarkerInnerItemInfo> mItemList;

    public static class MarkerInnerItemInfo {
        /**
         * 多指标下，内部每条数据的名称，示例来源为"mdi"之下的"trin","rinv"
         */
        public String mItemKey;
        /**
         * 多指标下，内部每条数据的值
         */
        public String mItemValue;
        /**
         * 多指标下，内部每条数据的名称颜色（强调 key，例如"trin","rinv",不表示正负）
         */
        public int mItemColor;
    }
}
