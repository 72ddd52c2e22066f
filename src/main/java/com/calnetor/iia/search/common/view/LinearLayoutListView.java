/*
 * Lays out one child view per adapter item inside a LinearLayout, without recycling, so it fits
 * short lists. setAdapter removes all children and inflates every item at once. Later changes to
 * the adapter's data do not appear until setAdapter is called again. Each child's click handler
 * reads mOnItemClicked when the click happens, so the listener can be set before or after the
 * adapter.
 */
package com.calnetor.iia.search.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.calnetor.iia.search.common.adapter.LinearLayoutBaseAdapter;
import com.growingio.android.sdk.autoburry.VdsAgent;

public class LinearLayoutListView extends LinearLayout {


    LinearLayoutBaseAdapter mAdapter;

    public LinearLayoutListView(Context context) {
        super(context);
    }

    public LinearLayoutListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LinearLayoutListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LinearLayoutListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Rebuilds straight away. A null adapter leaves the current children in place.
     */
    public void setAdapter(LinearLayoutBaseAdapter adapter){
        this.mAdapter = adapter;
        bindView();
    }

    OnItemClickListener mOnItemClicked;

    public void setOnItemClicked(OnItemClickListener clicked){
        mOnItemClicked = clicked;
    }

    private void bindView(){
        if(mAdapter != null){
            removeAllViews();
            int count = mAdapter.getCount();
            for(int i=0;i<count;i++){
                // Captures the adapter position and item for this row. When getView returns null
                // the row is skipped, so pos is the adapter position, which can differ from the
                // child index.
                final int tmp = i;
                final Object obj = mAdapter.getItem(i);
                View view = mAdapter.getView(i, obj);
                if(view!=null){
                    view.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            VdsAgent.onClick(this, view);
                            if(mOnItemClicked!=null){
                                mOnItemClicked.onItemClicked(view, obj, tmp);
                            }
                        }
                    });
                    addView(view);
                }
            }
        }
    }

    /**
     * Used as a raw type, so the item object is passed through without a type check.
     */
    public interface OnItemClickListener<DATA>{
        void onItemClicked(View view, DATA data, int pos);
    }
}
