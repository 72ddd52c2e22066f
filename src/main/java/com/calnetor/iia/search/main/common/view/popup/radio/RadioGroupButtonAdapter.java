/*
 * Lists groups of radio buttons, one row per entry of a LinkedHashMap keyed by group title. Each
 * row's holder creates its own ButtonCheckBoxAdapter in radio mode over that entry's bean list and
 * lays it out in a grid using the span count given at construction. Because the inner adapters
 * change the flags on the same CheckBoxBean objects, getCheckedMap reads the current choices
 * straight from mDataMap.
 */
package com.calnetor.iia.search.main.common.view.popup.radio;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnetor.iia.search.R;
import com.calnetor.iia.search.R2;
import com.calnetor.iia.search.main.common.view.popup.radio.bean.CheckBoxBean;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RadioGroupButtonAdapter extends RecyclerView.Adapter<RadioGroupButtonAdapter.RadioGroupViewHolder> {

    private Context mContext;
    private int mSpanCount;
    /**
     * Insertion order fixes the row order that onBindViewHolder walks.
     */
    private LinkedHashMap<String, List<CheckBoxBean>> mDataMap;

    RadioGroupButtonAdapter(Context context, int spanCount) {
        mContext = context;
        mSpanCount = spanCount;
        mDataMap = new LinkedHashMap<>();
    }

    @NonNull
    @Override
    public RadioGroupViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.global_search_item_radio_group_items, parent, false);
        return new RadioGroupViewHolder(mContext, inflate, mSpanCount);
    }

    @Override
    public void onBindViewHolder(@NonNull RadioGroupViewHolder holder, int position) {
        // The map has no index, so entries are counted until position is reached: position 2 binds
        // the third entry.
        int index = 0;
        for (Map.Entry<String, List<CheckBoxBean>> item : mDataMap.entrySet()) {
            if (position == index) {
                holder.setHolderEntry(item);
                break;
            }
            index++;
        }
    }

    @Override
    public int getItemCount() {
        return mDataMap == null || mDataMap.isEmpty() ? 0 : mDataMap.size();
    }

    /**
     * A null or empty map is ignored, so the previous groups stay shown; otherwise the map is kept
     * by reference.
     */
    public void setDataMap(LinkedHashMap<String, List<CheckBoxBean>> dataMap) {
        if (dataMap == null || dataMap.isEmpty()) {
            return;
        }
        mDataMap = dataMap;
        notifyDataSetChanged();
    }

    /**
     * For each group, records the title of the first checked bean; groups with nothing checked are
     * left out, and a HashMap does not keep group order.
     */
    public Map<String, String> getCheckedMap() {
        Map<String, String> result = new HashMap<>(16);
        if (mDataMap != null && !mDataMap.isEmpty()) {
            for (Map.Entry<String, List<CheckBoxBean>> item : mDataMap.entrySet()) {
                List<CheckBoxBean> value = item.getValue();
                for (CheckBoxBean bean : value) {
                    if (bean.isChecked()) {
                        result.put(item.getKey(), bean.getTitle());
                        break;
                    }
                }
            }
        }
        return result;
    }

    static class RadioGroupViewHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.gz_rv)
        RecyclerView mRecyclerView;
        @BindView(R2.id.title)
        TextView mTitleTextView;

        private int mSpanCount;
        private Context mContext;
        private ButtonCheckBoxAdapter mAdapter;

        RadioGroupViewHolder(Context context, @NonNull View itemView, int spanCount) {
            super(itemView);
            mContext = context;
            mSpanCount = spanCount;
            ButterKnife.bind(this, itemView);
        }

        /**
         * A fresh inner adapter and grid layout manager are made on every bind, so a recycled row
         * never keeps another group's adapter; radio mode allows one checked button per group.
         */
        void setHolderEntry(Map.Entry<String, List<CheckBoxBean>> item) {
            String title = item.getKey();
            List<CheckBoxBean> checkBeans = item.getValue();
            mTitleTextView.setText(title);
            mAdapter = new ButtonCheckBoxAdapter(mContext, checkBeans);
            mAdapter.setRadio(true);
            mRecyclerView.setAdapter(mAdapter);
            mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, mSpanCount));
        }
    }
}
