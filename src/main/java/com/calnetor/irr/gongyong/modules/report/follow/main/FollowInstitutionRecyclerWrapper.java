/*
 * Binds followed-institution rows to a RecyclerView through the shared list base class, inflating
 * item_institution_list for each row and handing each view to an InstitutionViewHolder.
 */
package com.calnetor.irr.gongyong.modules.report.follow.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.view.holder.BaseHolder;
import com.calnetor.irr.gongyong.comm.view.recyclerview.BaseListRecyclerView;
import com.calnetor.irr.gongyong.modules.report.institution.InstitutionItemBean;
import com.calnetor.irr.gongyong.modules.report.institution.InstitutionViewHolder;

public class FollowInstitutionRecyclerWrapper extends BaseListRecyclerView<InstitutionItemBean> {

    public FollowInstitutionRecyclerWrapper(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    protected View createItemView(Context context, ViewGroup parent, int viewType) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_institution_list, parent, false);
    }

    @Override
    protected BaseHolder<InstitutionItemBean> createItemHolder(Context activity, View itemView, int viewType, RecyclerView.ViewHolder parent) {
        // Unlike the analyst wrapper, no click listener is set here; the unfollow handler travels
        // inside each InstitutionItemBean.
        return new InstitutionViewHolder(activity, itemView);
    }
}
