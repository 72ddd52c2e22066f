/*
 * Enumerates kinds of list cell, each pairing a layout resource with the view holder class that
 * binds it and a string key returned by getExtra. The last three entries share one layout and
 * ProductDetailViewHolder and are told apart only by that key.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.media;

import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.company.CompanyHolderViewHolder;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.company.ManagerViewHolder;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.monthoperate.MainOperateViewHolder;
import com.calnetor.irr.gongyong.modules.globalsearch.common.viewholder.BaseViewHolder;

public enum ECellType {
    SENIOR_MANAGER_CELL(R.layout.item_media_type_of_manager,
            ManagerViewHolder.class, "leaders", "高管详情"),
    COMPANY_HOLDER_CELL(R.layout.item_media_type_of_holder,
            CompanyHolderViewHolder.class, "mainSH", "公司股东"),
    MAIN_OPERATION_CELL(R.layout.item_media_type_of_main_operation,
            MainOperateViewHolder.class, "mainOperation", "主营结构"),

    /**
     * Movie, series and program cells reuse the same layout and holder, so code that must tell
     * them apart has to compare the enum constant or its extra value.
     */
    MOVIE_CELL(R.layout.item_midia_product_, ProductDetailViewHolder.class, "movie", "电影"),
    TV_CELL(R.layout.item_midia_product_, ProductDetailViewHolder.class, "series", "电视剧"),
    VARIETY_CELL(R.layout.item_midia_product_, ProductDetailViewHolder.class, "program", "综艺"),
    ;
    private int mLayoutId;
    private String mExtra;
    private Class<? extends BaseViewHolder> mHolder;

    ECellType(int layoutId, Class<? extends BaseViewHolder> holder, String extra, String title) {
        mLayoutId = layoutId;
        mExtra = extra;
        mHolder = holder;
    }


    public int getLayoutId() {
        return mLayoutId;
    }

    public Class<? extends BaseViewHolder> getHolderClass() {
        return mHolder;
    }

    public String getExtra() {
        return mExtra;
    }
}
