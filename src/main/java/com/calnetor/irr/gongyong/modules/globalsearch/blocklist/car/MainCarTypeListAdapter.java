/*
 * Adapts the activity's car model beans to rows that reuse the block's row layout, with
 * MainCarModelViewHolder binding each row and handling its taps.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.car;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.adapter.BaseListAdapter;

public class MainCarTypeListAdapter extends BaseListAdapter<MainCarModelBean, MainCarModelViewHolder> {

    public MainCarTypeListAdapter(Context context){
        super(context);
    }

    @Override
    protected View getConvertView() {
        return View.inflate(mContext, R.layout.item_relative_service_company, null);
    }

    @Override
    protected void getView(int i, View view, MainCarModelViewHolder mainCarModelViewHolder, ViewGroup viewGroup) {
        MainCarModelBean dataBean = mList.get(i);
        // Null entries are not bound.
        if(dataBean != null){
            mainCarModelViewHolder.bindData(dataBean);
        }
    }

    @Override
    protected MainCarModelViewHolder holderChildView(View view) {
        // Creates the holder that finds this row's text views and its click target.
        return new MainCarModelViewHolder(mContext, view);
    }
}
