/*
 * Feeds a list of RelativeCompanyBean rows into BaseListAdapter. Each new row inflates the
 * related-company item layout and wraps it in a RelatedCompanyViewHolder. getView then binds the
 * bean at that position through the holder.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.blocklist.company;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.adapter.BaseListAdapter;

public class RelatedCompanyListAdapter extends BaseListAdapter<RelativeCompanyBean, RelatedCompanyViewHolder> {

    public RelatedCompanyListAdapter(Context context) {
        super(context);
    }


    @Override
    protected void getView(int position, View convertView, RelatedCompanyViewHolder holder, ViewGroup parent) {
        // Rows whose bean is null are skipped, so bindData never receives null.
        RelativeCompanyBean bean = mList.get(position);
        if (bean != null) {
            holder.bindData(bean);
        }
    }

    @Override
    protected View getConvertView() {
       return View.inflate(mContext, R.layout.item_relative_service_company, null);
    }

    @Override
    protected RelatedCompanyViewHolder holderChildView(View view) {
        return new RelatedCompanyViewHolder(view);
    }
}
