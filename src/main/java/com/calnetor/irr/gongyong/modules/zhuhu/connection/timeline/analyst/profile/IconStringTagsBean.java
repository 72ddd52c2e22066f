/*
 * Holds one row for either list on the profile page: an optional icon, up to six text cells as
 * StringTagsBean, and an item type. Every setter returns this, so the model can build a row in one
 * chained expression. IconStringTagsViewHolder reads the fields back and binds cells content0 to
 * content5 in order.
 */
package com.calnetor.irr.gongyong.modules.zhuhu.connection.timeline.analyst.profile;

import android.graphics.drawable.Drawable;

import com.calnetor.irr.gongyong.comm.view.holder.bean.StringTagsBean;
import com.calnetor.irr.gongyong.modules.report.main.EItemType;

public class IconStringTagsBean {
    private int position;
    /**
     * Profile rows set an icon. Prediction rows leave it null, which makes the holder hide the
     * image view.
     */
    private Drawable drawable;
    private Object data;
    /**
     * Cells map by number to the holder's txt_content0 to txt_content5. A null cell leaves that
     * TextView as it was.
     */
    private StringTagsBean Content0;
    private StringTagsBean Content1;
    private StringTagsBean Content2;
    private StringTagsBean Content3;
    private StringTagsBean Content4;
    private StringTagsBean Content5;
    /**
     * TITLE for the prediction header row and CONTENT for stock rows; profile rows leave it null.
     */
    private EItemType mItemType;

    public int getPosition() {
        return position;
    }

    public IconStringTagsBean setPosition(int position) {
        this.position = position;
        return this;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public IconStringTagsBean setDrawable(Drawable drawable) {
        this.drawable = drawable;
        return this;
    }

    public Object getData() {
        return data;
    }

    public IconStringTagsBean setData(Object data) {
        this.data = data;
        return this;
    }

    public StringTagsBean getContent0() {
        return Content0;
    }

    public IconStringTagsBean setContent0(StringTagsBean content0) {
        Content0 = content0;
        return this;
    }

    public StringTagsBean getContent1() {
        return Content1;
    }

    public IconStringTagsBean setContent1(StringTagsBean content1) {
        Content1 = content1;
        return this;
    }

    public StringTagsBean getContent2() {
        return Content2;
    }

    public IconStringTagsBean setContent2(StringTagsBean content2) {
        Content2 = content2;
        return this;
    }

    public StringTagsBean getContent3() {
        return Content3;
    }

    public IconStringTagsBean setContent3(StringTagsBean content3) {
        Content3 = content3;
        return this;
    }

    public StringTagsBean getContent4() {
        return Content4;
    }

    public IconStringTagsBean setContent4(StringTagsBean content4) {
        Content4 = content4;
        return this;
    }

    public StringTagsBean getContent5() {
        return Content5;
    }

    public IconStringTagsBean setContent5(StringTagsBean content5) {
        Content5 = content5;
        return this;
    }

    public EItemType getItemType() {
        return mItemType;
    }

    public IconStringTagsBean setItemType(EItemType itemType) {
        this.mItemType = itemType;
        return this;
    }
}
