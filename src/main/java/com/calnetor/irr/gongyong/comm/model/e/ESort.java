/*
 * Deprecated sort states whose getSort returns the keyword: REVERSE gives desc, POSITIVE gives
 * asc.
 */
package com.calnetor.irr.gongyong.comm.model.e;

/**
 * 排序状态
 *
 */
@SuppressWarnings("unused")
@Deprecated
public enum ESort {
    NORMAL(""),
    REVERSE("desc"),
    POSITIVE("asc");
    ESort(String sort) {
        mSort = sort;
    }

    public String getSort(){
        return mSort;
    }

    private String mSort;
}
