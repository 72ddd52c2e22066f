/*
 * Cell bean for a row of four styled texts, built on BaseCellBean and optionally tagged with an
 * EItemType through the second constructor. CommonFourTextViewHolder renders content0 to content3
 * into its four text views, shows the arrow from showRightArrow, and passes position to its row
 * click listener.
 */
package com.calnetor.irr.gongyong.modules.report.common;

import com.calnetor.irr.gongyong.comm.view.holder.bean.StringBean;
import com.calnetor.irr.gongyong.modules.report.main.EItemType;

public class CommonFourTextBean extends BaseCellBean {
    /**
     * Sent as the position argument of the row click callback, so listeners that rely on it need
     * it set to the row's index; it defaults to 0.
     */
    private int position;
    private StringBean content0;
    private StringBean content1;
    private StringBean content2;
    private StringBean content3;
    private boolean showRightArrow;
    /**
     * Any object the row was built from; the shown holder never reads it, but a click listener can
     * reach it through the bean it receives.
     */
    private Object originalBean;

    public CommonFourTextBean() {
    }

    public CommonFourTextBean(EItemType itemType) {
        super(itemType);
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public StringBean getContent0() {
        return content0;
    }

    public void setContent0(StringBean content0) {
        this.content0 = content0;
    }

    public StringBean getContent1() {
        return content1;
    }

    public void setContent1(StringBean content1) {
        this.content1 = content1;
    }

    public StringBean getContent2() {
        return content2;
    }

    public void setContent2(StringBean content2) {
        this.content2 = content2;
    }

    public StringBean getContent3() {
        return content3;
    }

    public void setContent3(StringBean content3) {
        this.content3 = content3;
    }

    public boolean isShowRightArrow() {
        return showRightArrow;
    }

    public void setShowRightArrow(boolean showRightArrow) {
        this.showRightArrow = showRightArrow;
    }

    public Object getOriginalBean() {
        return originalBean;
    }

    public void setOriginalBean(Object originalBean) {
        this.originalBean = originalBean;
    }
}
