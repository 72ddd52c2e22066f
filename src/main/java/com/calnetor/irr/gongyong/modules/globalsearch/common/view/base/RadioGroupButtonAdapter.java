/*
 * Shows a list of option groups, one row for each map entry, each row with a title and a grid of
 * single-choice buttons, and reads back the choices. Entries keep the LinkedHashMap's insertion
 * order, so row positions match the order in which groups were put. Each row hands its
 * CheckBoxBean list to a ButtonCheckBoxAdapter in radio mode, laid out in mSpanCount columns.
 * getCheckedMap then walks the same beans to collect one chosen title per group.
 */
package com.calnetor.irr.gongyong.modules.globalsearch.common.view.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calnetor.irr.gongyong.R;
import com.calnetor.irr.gongyong.comm.model.bean.CheckBoxBean;
import com.calnetor.irr.gongyong.modules.report.view.ButtonCheckBoxAdapter;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RadioGroupButtonAdapter extends RecyclerView.Adapter<RadioGroupButtonAdapter.RadioGroupViewHolder>{

    private Context mContext;
    /**
     * Maps each group title to its options; the map passed to setDataMap is stored as is, not
     * copied.
     */
    private LinkedHashMap<String, List<CheckBoxBean>> mDataMap;
    private int mSpanCount;


    public RadioGroupButtonAdapter(Context context, int spanCount) {
        mContext = context;
        mSpanCount = spanCount;
        mDataMap = new LinkedHashMap<>();
    }


    @NonNull
    @Override
    public RadioGroupViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_radio_group_buttons,parent,false);
        return new RadioGroupViewHolder(mContext,view, mSpanCount);
    }

    @Override
    public void onBindViewHolder(@NonNull RadioGroupViewHolder holder, int position) {
        // LinkedHashMap has no lookup by index, so the entry is found by walking the entries until
        // the counter equals position; position 2 binds the third entry put.
        int count = 0;
        for(Map.Entry<String, List<CheckBoxBean>> entry: mDataMap.entrySet()){
            if(position == count){
                holder.setHolderEntry(entry);
                break;
            }
            count++;
        }

    }

    @Override
    public int getItemCount() {
        if(mDataMap == null || mDataMap.isEmpty()){
            return 0;
        }else{
            return mDataMap.size();
        }

    }


    public void setDataMap(LinkedHashMap<String, List<CheckBoxBean>> dataMap) {
        // Null or empty input is ignored, so the previous groups stay on screen.
        if(dataMap == null || dataMap.isEmpty()){
            return;
        }
        mDataMap = dataMap;
        notifyDataSetChanged();
    }

    public Map<String, String> getCheckedMap() {
        Map<String, String> checkedMap = new HashMap<>();
        if(mDataMap == null || mDataMap.isEmpty()){
            return checkedMap;
        }
        // A group with nothing checked gets no key in the result.
        for (Map.Entry<String, List<CheckBoxBean>> entry: mDataMap.entrySet()) {
            // Only the first checked bean of each group is kept: with options A, B and C, where B
            // and C are checked, the group maps to B.
            for (CheckBoxBean checkBoxBean : entry.getValue()) {
                if(checkBoxBean.isChecked()){
                    checkedMap.put(entry.getKey(), checkBoxBean.getTitle());
                    break;
                }
            }
        }
        return checkedMap;
    }

    static class RadioGroupViewHolder extends RecyclerView.ViewHolder{

        private Context mContext;
        private int mSpanCount;
        RecyclerView mRecyclerView;
        TextView mTitleTextView;

        private ButtonCheckBoxAdapter mAdapter;


        RadioGroupViewHolder(Context context, View itemView, int spanCount) {
            super(itemView);
            mContext = context;
            mSpanCount = spanCount;
            mRecyclerView = itemView.findViewById(R.id.itemRecyclerView);
            mTitleTextView = itemView.findViewById(R.id.titleValue);
        }

        void setHolderEntry(Map.Entry<String, List<CheckBoxBean>> entry){
            String key = entry.getKey();
            List<CheckBoxBean> list = entry.getValue();

            mTitleTextView.setText(key);

            // Each bind builds a new adapter and a new grid layout manager, so the row shows the
            // current entry even when the holder is recycled.
            mAdapter = new ButtonCheckBoxAdapter(mContext,list);
            mAdapter.setRadio(true);
            mRecyclerView.setAdapter(mAdapter);

            mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, mSpanCount));
        }
    }
}
