/*
 * A RecyclerView adapter for the search results that keeps its own copy of the entities. The
 * follow button marks a row as added at once, redraws it and only then reports to the listener.
 * updateItemData later writes the final outcome. A tap on the row flips the entity's checked flag
 * and its checkbox. Click handlers are attached once per holder and read the adapter position at
 * click time, so recycled holders act on their current row.
 */
package com.calnetor.irr.gongyong.modules.zhuhu.connection.contact.analystlist;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.view.OnItemClickListener;
import com.calnetor.irr.gongyong.modules.zhuhu.connection.contact.analystlist.entity.AnalystEntity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

class AnalystSearchAdapter extends RecyclerView.Adapter<AnalystSearchAdapter.AnalystItemViewHolder> {

    /**
     * Null until the first non-null setList; getItemCount returns 0 in the meantime.
     */
    private List<AnalystEntity> mDataList;

    /**
     * Taken from the parent in onCreateViewHolder and used for colours in onBindViewHolder, which
     * only runs after a holder has been created.
     */
    private Context mContext;

    private OnItemClickListener<AnalystEntity> mOnAttentionClickListener;

    public void setList(List<AnalystEntity> list) {
        // A null list is ignored and the current rows stay.
        if (list != null) {
            if (mDataList == null) {
                mDataList = new ArrayList<>();
            } else {
                mDataList.clear();
            }
            // The rows are copied into this adapter's own list, so the caller's list object is not
            // kept.
            mDataList.addAll(list);
            notifyDataSetChanged();
        }
    }

    void setOnAttentionClickListener(OnItemClickListener<AnalystEntity> listener) {
        mOnAttentionClickListener = listener;
    }

    @Override
    public AnalystItemViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        mContext = parent.getContext();
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.search_contact_item, parent, false);
        final AnalystItemViewHolder holder = new AnalystItemViewHolder(itemView);

        holder.mAddAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnAttentionClickListener != null) {
                    // Same NO_POSITION check as the row click, since a click during a layout
                    // change may have no position.
                    int index = holder.getAdapterPosition();
                    if (index == RecyclerView.NO_POSITION) {
                        return;
                    }
                    final AnalystEntity analystEntity = mDataList.get(index);
                    // Rows already marked as added ignore the tap, so at most one request is sent
                    // per row until updateItemData sets the flag back to false.
                    if (analystEntity == null || analystEntity.isAdded()) {
                        return;
                    }

                    // The row shows "已关注" before the request starts, and updateItemData reverts it
                    // if the request fails.
                    analystEntity.setAdded(true);
                    notifyItemChanged(index);

                    mOnAttentionClickListener.onItemClicked(v,
                            analystEntity, index);
                }
            }
        });

        holder.mItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = holder.getAdapterPosition();
                if (index == RecyclerView.NO_POSITION) {
                    return;
                }
                AnalystEntity entity = mDataList.get(index);
                // The checkbox is updated directly, without a rebind. onBindViewHolder hides it on
                // every bind.
                entity.setChecked(!entity.isChecked());
                holder.mCheck.setChecked(entity.isChecked());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(final AnalystItemViewHolder holder, int position) {
        final AnalystEntity entity = mDataList.get(position);
        if (entity != null) {
            //姓名
            holder.mCheck.setVisibility(View.GONE);
            holder.mName.setText(entity.getName());
            holder.mSubText.setVisibility(View.VISIBLE);
            holder.mSubText.setText(entity.getOrgName());
            holder.mAddAttention.setVisibility(View.VISIBLE);
            holder.mAddAttention.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            // Both branches set the background, colour and text, so a recycled view never keeps
            // the previous row's style.
            if (entity.isAdded()) {
                holder.mAddAttention.setBackground(null);
                holder.mAddAttention.setTextColor(ContextCompat.getColor(mContext, R.color.color_H5));
                holder.mAddAttention.setText("已关注");
            } else {
                holder.mAddAttention.setBackgroundResource(R.drawable.rectangle_stroke_b14_1px_corner_2_size);
                holder.mAddAttention.setTextColor(ContextCompat.getColor(mContext, R.color.color_B1));
                holder.mAddAttention.setText("+关注");
            }
        }
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    /**
     * position is the index captured at click time and must still fall inside mDataList when the
     * callback arrives.
     */
    void updateItemData(int position, boolean added) {
        AnalystEntity entity = mDataList.get(position);
        if (entity != null) {
            entity.setAdded(added);
            notifyItemChanged(position);
        }
    }

    /**
     * Looks up each child view by id once, so binds do not search the layout again.
     */
    static class AnalystItemViewHolder extends RecyclerView.ViewHolder {

        View mItemView;
        CheckBox mCheck;
        CircleImageView mIcon;
        TextView mName;
        TextView mSubText;
        TextView mAddAttention;

        AnalystItemViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            mCheck = mItemView.findViewById(R.id.chk);
            mIcon = mItemView.findViewById(R.id.icon);
            mName = mItemView.findViewById(R.id.text);
            mSubText = mItemView.findViewById(R.id.sub_text);
            mAddAttention = mItemView.findViewById(R.id.addAttention);
        }

    }

}
