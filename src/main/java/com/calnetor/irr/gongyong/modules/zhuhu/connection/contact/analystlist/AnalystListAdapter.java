/*
 * Backs the analyst list. It keeps its own list of entities and binds each row with the analyst's
 * name, organization and a follow button. It also serves as the sticky-header adapter: in name
 * sort (101) or organization sort (102), each row's header id and title come from the first pinyin
 * letter, so neighbouring rows with the same letter sit under one header. A follow tap switches
 * the button to the followed look at once and reports the entity and position to a listener. A row
 * tap toggles the entity's checked flag. The context used for colors is captured when the first
 * holder is created, which always happens before any bind.
 */
package com.calnetor.irr.gongyong.modules.zhuhu.connection.contact.analystlist;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.view.OnItemClickListener;
import com.calnetor.irr.gongyong.modules.zhuhu.connection.contact.analystlist.entity.AnalystEntity;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.util.ArrayList;
import java.util.List;

class AnalystListAdapter extends RecyclerView.Adapter<AnalystListAdapter.AnalystItemViewHolder> implements StickyRecyclerHeadersAdapter<AnalystListAdapter.StickyHeaderViewHolder> {

    private Context mContext;
    /**
     * Null until the first non-null setList or non-empty addList; getItemCount treats null as
     * empty. setList copies the given entries into this list rather than keeping the caller's
     * list.
     */
    private List<AnalystEntity> mDataList;
    /**
     * 101 means name, 102 means organization, 103 is handled only by the header title. Any other
     * value puts every row under '#'.
     */
    private int mSortKey;
    private OnItemClickListener<AnalystEntity> mOnAttentionClickListener;

    AnalystListAdapter(int sortType) {
        mSortKey = sortType;
    }

    public void setList(List<AnalystEntity> list) {
        // A null list is ignored and the current data kept, while an empty list clears the rows.
        if (null == list) return;
        if (null == mDataList) {
            mDataList = new ArrayList<>();
        } else {
            mDataList.clear();
        }
        mDataList.addAll(list);
        notifyDataSetChanged();
    }

    @Nullable
    public List<AnalystEntity> getList() {
        return mDataList;
    }

    void addList(List<AnalystEntity> list) {
        // A null or empty list is ignored without a refresh. Otherwise items are appended and all
        // rows are rebound.
        if (null == list || list.size() <= 0) {
            return;
        }
        if (null == mDataList) {
            mDataList = new ArrayList<>();
        }
        mDataList.addAll(list);
        notifyDataSetChanged();
    }

    void setSortType(int sortType) {
        if (mSortKey != sortType) {
            mSortKey = sortType;
        }
    }

    void setOnAttentionClickListener(OnItemClickListener<AnalystEntity> listener) {
        mOnAttentionClickListener = listener;
    }

    @NonNull
    @Override
    public AnalystListAdapter.AnalystItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The context is saved for the color lookups in bind and in the click listeners.
        mContext = parent.getContext();
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.search_contact_item, parent, false);
        final AnalystItemViewHolder holder = new AnalystItemViewHolder(itemView);
        // Listeners are attached once per holder. They read the holder's position at tap time
        // because the holder is rebound to different rows.
        holder.mAddAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                if (null != mOnAttentionClickListener) {
                    // Like the row click, this ignores taps while the holder has no position.
                    int position = holder.getAdapterPosition();
                    if (position == -1) return;
                    AnalystEntity entity = mDataList.get(position);
                    // Only entities not yet followed react. The button shows the followed look
                    // before the presenter answers, and the entity's added flag is set later
                    // through updateItemData.
                    if (entity != null && !entity.isAdded()) {
                        holder.mAddAttention.setBackground(null);
                        holder.mAddAttention.setTextColor(ContextCompat.getColor(mContext, R.color.color_H5));
                        holder.mAddAttention.setText("已关注");
                        mOnAttentionClickListener.onItemClicked(view, entity, position);
                    }
                }
            }
        });
        holder.mItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                int position = holder.getAdapterPosition();
                if (position == -1) return;
                AnalystEntity entity = mDataList.get(position);
                // The checked flag is stored on the entity so it survives recycling. The checkbox
                // is hidden again on every bind.
                entity.setChecked(!entity.isChecked());
                holder.mCheck.setChecked(entity.isChecked());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull AnalystItemViewHolder holder, int position) {
        final AnalystEntity info = mDataList.get(position);
        if (info == null) return;
        holder.mCheck.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(holder.mCheck, View.GONE);

        holder.mName.setText(info.getName());

        holder.mSubText.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(holder.mSubText, View.VISIBLE);
        holder.mSubText.setText(info.getOrgName());

        holder.mAddAttention.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(holder.mAddAttention, View.VISIBLE);
        // Every bind resets the size, background, color and text for both states, because a
        // recycled holder may still show the other state.
        holder.mAddAttention.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        if (info.isAdded()) {
            holder.mAddAttention.setBackground(null);
            holder.mAddAttention.setTextColor(ContextCompat.getColor(mContext, R.color.color_H5));
            holder.mAddAttention.setText("已关注");
        } else {
            holder.mAddAttention.setBackgroundResource(R.drawable.rectangle_stroke_b14_1px_corner_2_size);
            holder.mAddAttention.setTextColor(ContextCompat.getColor(mContext, R.color.color_B1));
            holder.mAddAttention.setText("+关注");
        }
    }

    @Override
    public long getHeaderId(int position) {
        long headerId;
        AnalystEntity data = mDataList.get(position);
        if (data != null) {
            switch (mSortKey) {
                case 101:
                    // In name sort, an empty name pinyin falls back to the org pinyin for the id.
                    // The header text uses the same fallback, so ids and titles agree.
                    if (!TextUtils.isEmpty(data.getNameFirstPinyin())) {
                        headerId = data.getNameFirstPinyin().charAt(0);
                    } else if (!TextUtils.isEmpty(data.getOrgNameFirstPinyin())) {
                        headerId = data.getOrgNameFirstPinyin().charAt(0);
                    } else {
                        headerId = '#';
                    }
                    break;
                case 102:
                    if (!TextUtils.isEmpty(data.getOrgNameFirstPinyin())) {
                        headerId = data.getOrgNameFirstPinyin().charAt(0);
                    } else {
                        headerId = '#';
                    }
                    break;
                default:
                    // In sort 103 and any unknown key, every row has id '#' and so falls under one
                    // header.
                    headerId = '#';
            }
        } else {
            headerId = '#';
        }
        return headerId;
    }

    @Override
    public StickyHeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_contact_header, parent, false);
        return new StickyHeaderViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(StickyHeaderViewHolder viewholder, int i) {
        // Stays "#" when the entity is null or has no usable pinyin, matching the '#' header id.
        String firstLetter = "#";
        AnalystEntity data = mDataList.get(i);
        if (data != null) {
            switch (mSortKey) {
                case 101:
                    if (!TextUtils.isEmpty(data.getNameFirstPinyin())) {
                        firstLetter = String.valueOf(data.getNameFirstPinyin().charAt(0));
                    } else if (!TextUtils.isEmpty(data.getOrgNameFirstPinyin())) {
                        firstLetter = String.valueOf(data.getOrgNameFirstPinyin().charAt(0));
                    }
                    break;
                case 102:
                    if (!TextUtils.isEmpty(data.getOrgNameFirstPinyin())) {
                        firstLetter = String.valueOf(data.getOrgNameFirstPinyin().charAt(0));
                    }
                    break;
                case 103:
                    // In 103 the header shows a fixed title instead of a letter and is not
                    // upper-cased.
                    firstLetter = "你可能会关注";
                    break;
                default:
            }
        }
        // Letter titles are upper-cased for display, so "w" shows as "W".
        viewholder.mTitle.setText(mSortKey != 103 ? firstLetter.toUpperCase() : firstLetter);
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    void updateItemData(int position, boolean isAdded) {
        // Called with a position from an earlier follow tap. A null entity is skipped, and
        // otherwise only that row is rebound so its button shows the result.
        AnalystEntity entity = mDataList.get(position);
        if (entity == null) return;
        entity.setAdded(isAdded);
        notifyItemChanged(position);
    }

    static class AnalystItemViewHolder extends RecyclerView.ViewHolder {
        TextView mName, mSubText, mAddAttention;
        CheckBox mCheck;
        View mItemView;

        AnalystItemViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            mCheck = itemView.findViewById(R.id.chk);
            mName = itemView.findViewById(R.id.text);
            mSubText = itemView.findViewById(R.id.sub_text);
            mAddAttention = itemView.findViewById(R.id.addAttention);
        }

    }

    static class StickyHeaderViewHolder extends RecyclerView.ViewHolder {
        TextView mTitle;


        StickyHeaderViewHolder(View itemView) {
            super(itemView);
            mTitle = itemView.findViewById(R.id.title);
        }
    }
}
