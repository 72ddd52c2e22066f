package com.calnetor.irr.gongyong.comm.adapter.recyclerview.section;

import android.content.Context;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the sections of a {@link SectionedExpandableAdapter} and their items, and lays them out in
 * the adapter's rows: each section's header, then its items while it is open, then its
 * {@link ExtraData} row when it was added with an announcement id. A tap on a header opens or
 * closes that section.
 */
public class SectionedExpandableLayoutHelper<T> implements SectionStateChangeListener {

    private final LinkedHashMap<Section, List<T>> mSections = new LinkedHashMap<>();
    private final Map<Section, ExtraData> mExtras = new LinkedHashMap<>();
    private final SectionedExpandableAdapter mAdapter;
    private final RecyclerView mRecyclerView;
    private final LinearLayoutManager mLayoutManager;

    public SectionedExpandableLayoutHelper(Context context, RecyclerView recyclerView, SectionedExpandableAdapter adapter) {
        mAdapter = adapter;
        mRecyclerView = recyclerView;
        mLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setTitleClickListener(this);
    }

    public void setItemClickListener(SectionedExpandableAdapter.ItemClickListener listener) {
        mAdapter.setItemClickListener(listener);
    }

    public void addSection(String section, List<T> items) {
        mSections.put(new Section(section), new ArrayList<>(items));
    }

    public void addSection(String section, int type, String announcementId, String time, String ticker, List<T> items) {
        Section newSection = new Section(section, type, time, ticker);
        mSections.put(newSection, new ArrayList<>(items));
        mExtras.put(newSection, new ExtraData(TextUtils.isEmpty(announcementId) ? "" : announcementId));
    }

    public void reset() {
        mSections.clear();
        mExtras.clear();
        mAdapter.mList.clear();
        mAdapter.notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        SectionedExpandableAdapter.Rows rows = mAdapter.mList;
        rows.clear();
        for (Map.Entry<Section, List<T>> entry : mSections.entrySet()) {
            Section section = entry.getKey();
            rows.add(section);
            if (section.isExpanded) {
                for (T item : entry.getValue()) {
                    rows.add(item);
                }
                ExtraData extra = mExtras.get(section);
                if (extra != null) {
                    rows.add(extra);
                }
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * The row at an adapter position: a {@link Section}, an item or an {@link ExtraData}; null
     * outside the rows.
     */
    public Object getItem(int position) {
        if (position < 0 || position >= mAdapter.mList.size()) {
            return null;
        }
        return mAdapter.mList.get(position);
    }

    /**
     * The number of rows shown (headers included).
     */
    public int getCount() {
        return mAdapter.mList.size();
    }

    /**
     * Whether the list is scrolled to its end (it cannot scroll further down).
     */
    public boolean isAttachBottom() {
        return !mRecyclerView.canScrollVertically(1);
    }

    public int getLastVisiblePosition() {
        return mLayoutManager.findLastVisibleItemPosition();
    }

    public int getLastCompletelyVisiblePosition() {
        return mLayoutManager.findLastCompletelyVisibleItemPosition();
    }

    @Override
    public void onSectionStateChanged(Section section, boolean isOpen) {
        section.isExpanded = isOpen;
        notifyDataSetChanged();
    }
}
