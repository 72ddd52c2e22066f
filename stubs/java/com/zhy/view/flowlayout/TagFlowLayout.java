// Stand-in for flowlayout (com.zhy.view.flowlayout), written for this build from the app's calls; the
// library is not served by Maven Central.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

/**
 * A FlowLayout of the adapter's tag views. Tapping a tag toggles its selection; each change is
 * passed to the adapter's onSelected/unSelected, and the adapter's setSelectedList sets the whole
 * selection.
 */
public class TagFlowLayout extends FlowLayout {

    private TagAdapter<?> mTagAdapter;
    private final Set<Integer> mSelectedView = new HashSet<>();

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagAdapter<?> getAdapter() {
        return mTagAdapter;
    }

    public void setAdapter(TagAdapter<?> adapter) {
        mTagAdapter = adapter;
        mTagAdapter.setOnDataChangedListener(this::applySelection);
        mSelectedView.clear();
        changeAdapter();
    }

    @SuppressWarnings("unchecked")
    private void changeAdapter() {
        removeAllViews();
        TagAdapter<Object> adapter = (TagAdapter<Object>) mTagAdapter;
        for (int i = 0; i < adapter.getCount(); i++) {
            View tagView = adapter.getView(this, i, adapter.getItem(i));
            final int position = i;
            tagView.setClickable(true);
            tagView.setOnClickListener(v -> toggle(position));
            addView(tagView);
        }
        applySelection();
    }

    private void toggle(int position) {
        View view = getChildAt(position);
        if (mSelectedView.remove(position)) {
            view.setSelected(false);
            mTagAdapter.unSelected(position, view);
        } else {
            mSelectedView.add(position);
            view.setSelected(true);
            mTagAdapter.onSelected(position, view);
        }
    }

    /** Brings the shown selection to the adapter's selected list, telling it each change. */
    private void applySelection() {
        Set<Integer> wanted = mTagAdapter.getPreCheckedList();
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            boolean shouldSelect = wanted.contains(i);
            if (shouldSelect == mSelectedView.contains(i)) {
                continue;
            }
            if (shouldSelect) {
                mSelectedView.add(i);
                view.setSelected(true);
                mTagAdapter.onSelected(i, view);
            } else {
                mSelectedView.remove(i);
                view.setSelected(false);
                mTagAdapter.unSelected(i, view);
            }
        }
    }

    /** A copy of the selected positions. */
    public Set<Integer> getSelectedList() {
        return new HashSet<>(mSelectedView);
    }
}
