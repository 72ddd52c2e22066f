/*
 * Adapts a RecyclerView to show IconStringTagsBean items in two row layouts: items whose item type
 * is TITLE get the title layout, and all others get the content layout. getHolderViewType picks
 * the view type from each list item, createItemView inflates the matching layout, and
 * createItemHolder binds both kinds with the same holder class.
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
import com.calnetor.irr.gongyong.modules.report.main.EItemType;

public class PredictRecyclerViewWrapper extends BaseListRecyclerView<IconStringTagsBean> {
    PredictRecyclerViewWrapper(RecyclerView recyclerView){
        super(recyclerView);
    }


    @Override
    protected BaseHolder<IconStringTagsBean> createItemHolder(Context context, View view, int viewType, RecyclerView.ViewHolder viewHolder) {
        return  new IconStringTagsViewHolder(context, view);
    }

    @Override
    protected View createItemView(Context context, ViewGroup viewGroup, int viewType) {
        // View type 0 comes from getHolderViewType for TITLE items; any other value falls through
        // to the content layout.
        if (viewType==0){
            // attachToRoot is false because RecyclerView adds the row itself; the parent is passed
            // only so the layout's root params are kept.
            return LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_analyst_predict_title,viewGroup,false);
        }else{
            return LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_analyst_predict_content,viewGroup,false);
        }
    }

    @Override
    protected int getHolderViewType(int i) {
        // 0: title row, 1: content row
        if (getList().get(i).getItemType() == EItemType.TITLE) {
            return 0;
        } else {
            return 1;
        }
    }

}
