/*
 * List model for the analyst news box. NewsPresenter swaps in a new mNewsList after each response,
 * and getInfoList hands those rows to the box.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.analyst.news;

import android.content.Context;

import com.calnetor.irr.gongyong.comm.model.inter.IBoxModelInterfaces;
import com.calnetor.irr.gongyong.modules.globalsearch.model.BaseModel;

import java.util.ArrayList;
import java.util.List;

public class NewsModel extends BaseModel  implements IBoxModelInterfaces.IBoxListModel<NewsBean> {
    /**
     * Public so that the presenter can replace it as a whole. It stays null until the first
     * response arrives.
     */
    public List<NewsBean> mNewsList;


    public NewsModel(Context context) {
        super(context);
    }

    @Override
    public List<NewsBean> getInfoList() {
        // Created on demand, so callers get an empty list rather than null before any data has
        // loaded.
        if(mNewsList == null) {
            mNewsList = new ArrayList<>();
        }
        return mNewsList;
    }

    @Override
    public boolean getMoreEnable() {
        return true;
    }

}
