/*
 * Binds the management list. Each row is inflated from item_media_type_of_manager, wrapped in a
 * ManagerViewHolder, and filled with the SeniorManagerBean at its position.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.company;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.adapter.BaseListAdapter;
import com.calnetor.irr.gongyong.modules.globalsearch.blocklist.company.ManagerViewHolder.SeniorManagerBean;

public class LeaderInfoListAdapter extends BaseListAdapter<SeniorManagerBean, ManagerViewHolder> {

    public LeaderInfoListAdapter(Context context) {
        super(context);
    }

    @Override
    protected void getView(int i, View view, ManagerViewHolder managerViewHolder, ViewGroup viewGroup) {
        SeniorManagerBean bean = mList.get(i);
        // Null entries are skipped rather than passed to bindData.
        if (bean != null) {
            managerViewHolder.bindData(bean);
        }
    }

    @Override
    protected View getConvertView() {
        return View.inflate(mContext, R.layout.item_media_type_of_manager, null);
    }

    @Override
    protected ManagerViewHolder holderChildView(View contentView) {
        // One holder per inflated row; the holder wires its own tap handling in its constructor.
        return new ManagerViewHolder(contentView);
    }
}
