/*
 * Adapts a RecyclerView to show IconStringTagsBean items, each bound by IconStringTagsViewHolder.
 * It does not override getHolderViewType, and createItemView ignores viewType, so every row uses
 * the single item_analyst_profile layout.
 */
package com.calnetor.irr.gongyong.modules.zhuhu.connection.timeline.analyst.profile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.view.holder.BaseHolder;
import com.calnetor.irr.gongyong.comm.view.recyclerview.BaseListRecyclerView;

public class ProfileRecyclerViewWrapper extends BaseListRecyclerView<IconStringTagsBean> {
    ProfileRecyclerViewWrapper(RecyclerView recyclerView){
        super(recyclerView);
    }


    @Override
    protected BaseHolder<IconStringTagsBean> createItemHolder(Context context, View view, int viewType, RecyclerView.ViewHolder viewHolder) {
        // The viewType and RecyclerView.ViewHolder arguments are unused; the holder needs only the
        // context and the inflated view.
        return  new IconStringTagsViewHolder(context, view);
    }

    @Override
    protected View createItemView(Context context, ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row; the parent only supplies
        // layout params.
        return LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_analyst_profile,viewGroup,false);
    }

}
