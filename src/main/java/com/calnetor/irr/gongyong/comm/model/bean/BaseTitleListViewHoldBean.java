/*
 * Holds the data for one titled list cell: a title and an optional subtitle, a row of unit labels,
 * and a list of value rows in which each row is an array of Info items that carry text and a
 * color. The DATA type parameter lets a subclass of Info serve for both the labels and the rows.
 * Clickability is stored here, reported through the clickEnable override, and defaults to false.
 */
package com.calnetor.irr.gongyong.comm.model.bean;

import android.graphics.Color;

import com.calnetor.irr.gongyong.comm.model.inter.IBoxModelInterfaces;

import java.util.ArrayList;
import java.util.List;

/**
 * 基础使用的容器
 * <p>
 * <p>主要解决 标题、子标题、相同的字段名、多个值得显示</p>
 *
 * <p>比如 A股      1000.00  +1.64  1、2、3、4</p>
 * <p>      时间    昨日 今日     7、8、9、10、11</p>
 */
public class BaseTitleListViewHoldBean<DATA extends BaseTitleListViewHoldBean.Info> extends IBoxModelInterfaces.BaseBoxCellTitleAndListBean{
    // 标题文案
    private String mTitle;
    // 括号里的文言
    private String mSubTitle;

    /**是否可点*/
    private boolean mClickEnable = false;
    public BaseTitleListViewHoldBean() {
        // Only the title gets a default of empty text; the subtitle and the units stay null until
        // they are set.
        mTitle = "";
    }
    public void setClickEnable(boolean clickEnable) {
        mClickEnable = clickEnable;
    }

    @Override
    public boolean clickEnable() {
        return mClickEnable;
    }

    // 内容左边的标签
    private DATA[] mUnits;
    // 内容值：作者、A股、分析师
    private List<DATA[]> mDatas = new ArrayList<>();

    public String getTitle() {
        return mTitle;
    }

    public String getSubTitle() {
        return mSubTitle;
    }

    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public void setSubTitle(String mSubTitle) {
        this.mSubTitle = mSubTitle;
    }

    public void setUnits(DATA[] mUnits) {
        this.mUnits = mUnits;
    }

    public DATA[] getUnits() {
        return mUnits;
    }

    public List<DATA[]> getDatas() {
        return mDatas;
    }

    public void setDatas(List<DATA[]> mDatas) {
        // Replaces the list reference, so getDatas then returns whatever was passed, including
        // null.
        this.mDatas = mDatas;
    }

    /**
     * 其实是左右显示详细的数据内容
     */
    public static class Info {
        /** 默认白色 */
        private int mTextColor = Color.WHITE;
        private String mContent;

        public Info() {
        }

        public Info(String content) {
            mContent = content;
        }

        /**
         * Sets both fields at once; the one-argument constructor keeps the white default color.
         */
        public Info(String content, int color) {
            mContent = content;
            mTextColor = color;
        }

        public int getTextColor() {
            return mTextColor;
        }

        public void setTextColor(int textColor) {
            mTextColor = textColor;
        }

        public String getContent() {
            return mContent;
        }

        public void setContent(String content) {
            mContent = content;
        }


    }
}
