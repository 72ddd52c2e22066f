/*
 * Holds up to eight text values for one row in fixed slots itemStr0 to itemStr7, each null until
 * its setter runs. The four-column holder reads only slots 0 to 3, while the scrolling holder
 * reads all eight. clickEnable always returns false, so rows built from this bean report
 * themselves as not clickable.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.common.view.beans;

import com.calnetor.irr.gongyong.comm.model.inter.IBoxModelInterfaces;

public class MultiStringCellBean implements IBoxModelInterfaces.IBoxClickCellBean {

    /**
     * Slot order matters: the holders put itemStrN into the view with id tv_item_N, so a value set
     * in the wrong slot shows in the wrong column.
     */
    private String itemStr0;
    private String itemStr1;
    private String itemStr2;
    private String itemStr3;
    private String itemStr4;
    private String itemStr5;
    private String itemStr6;
    private String itemStr7;

    public String getItemStr0() {
        return itemStr0;
    }

    public void setItemStr0(String itemStr0) {
        this.itemStr0 = itemStr0;
    }

    public String getItemStr1() {
        return itemStr1;
    }

    public void setItemStr1(String itemStr1) {
        this.itemStr1 = itemStr1;
    }

    public String getItemStr2() {
        return itemStr2;
    }

    public void setItemStr2(String itemStr2) {
        this.itemStr2 = itemStr2;
    }

    public String getItemStr3() {
        return itemStr3;
    }

    public void setItemStr3(String itemStr3) {
        this.itemStr3 = itemStr3;
    }

    public String getItemStr4() {
        return itemStr4;
    }

    public void setItemStr4(String itemStr4) {
        this.itemStr4 = itemStr4;
    }

    public String getItemStr5() {
        return itemStr5;
    }

    public void setItemStr5(String itemStr5) {
        this.itemStr5 = itemStr5;
    }

    public String getItemStr6() {
        return itemStr6;
    }

    public void setItemStr6(String itemStr6) {
        this.itemStr6 = itemStr6;
    }

    public String getItemStr7() {
        return itemStr7;
    }

    public void setItemStr7(String itemStr7) {
        this.itemStr7 = itemStr7;
    }

    @Override
    public boolean clickEnable() {
        return false;
    }
}
