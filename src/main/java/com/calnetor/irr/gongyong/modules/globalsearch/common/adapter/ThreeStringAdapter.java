/*
 * List adapter for rows of three strings. Each row inflates a fixed cell layout, and a
 * ThreeStringViewHolder binds the bean at that position. The adapter passes its single cell-click
 * listener to every holder, so clicks reach whoever set it.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.common.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.adapter.BaseListAdapter;
import com.calnetor.irr.gongyong.modules.globalsearch.common.viewholder.ThreeStringViewHolder;

public class ThreeStringAdapter extends BaseListAdapter<ThreeStringViewHolder.ThreeStringBean, ThreeStringViewHolder> {

    private OnCellClickListener mOnCellClickListener;

    public ThreeStringAdapter(Context context) {
        super(context);
    }

    public void setOnCellClickListener(OnCellClickListener onCellClickListener) {
        this.mOnCellClickListener = onCellClickListener;
    }

    @Override
    protected void getView(int position, View convertView, ThreeStringViewHolder holder, ViewGroup parent) {
        ThreeStringViewHolder.ThreeStringBean bean = mList.get(position);
        // A null entry leaves the recycled row unchanged, so it keeps whatever it last displayed.
        if (bean == null) {
            return;
        }

        holder.bindData(bean);
        // The listener is applied again on each bind, so a listener set later reaches each row
        // when that row is next drawn.
        holder.setOnCellClickListener(mOnCellClickListener);
    }

    @Override
    protected View getConvertView() {
        return View.inflate(mContext, R.layout.item_three_string_cell_layout, null);
    }

    @Override
    protected ThreeStringViewHolder holderChildView(View convertView) {
        return new ThreeStringViewHolder(convertView);
    }

    public interface OnCellClickListener {
        void onCellClick(View view, ThreeStringViewHolder.ThreeStringBean baseLoadingInfo);
    }
}
