/*
 * Lays out every item of a LinearLayoutBaseAdapter as a child view of this layout, with no
 * recycling, and forwards clicks on those views to an item listener. setAdapter rebuilds the
 * children at once, so later adapter changes appear only after setAdapter is called again.
 */
package com.calnetor.irr.gongyong.comm.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.calnetor.irr.gongyong.comm.adapter.LinearLayoutBaseAdapter;
import com.growingio.android.sdk.autoburry.VdsAgent;

@Deprecated
public class LinearLayoutListView extends com.calnetor.iia.search.common.view.LinearLayoutListView {
    LinearLayoutBaseAdapter mAdapter;
    com.calnetor.irr.gongyong.comm.view.OnItemClickListener mOnItemClicked;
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

    public void setAdapter(LinearLayoutBaseAdapter adapter){
        mAdapter = adapter;
        bindView();
    }

    public void setOnItemClicked(com.calnetor.irr.gongyong.comm.view.OnItemClickListener listener){
        mOnItemClicked = listener;
    }

    /**
     * Clears the old children, then asks the adapter for a view for each index. Null views are
     * skipped, but the index passed to the listener stays the adapter position.
     */
    private void bindView(){
        if(null != mAdapter){
            removeAllViews();
            View view;
            Object object;
            for(int i = 0, count = mAdapter.getCount(); i< count; i++){
                object = mAdapter.getItem(i);
                view = mAdapter.getView(i, object);
                if (null != view){
                    final int action = i;
                    final Object currentItem = object;
                    view.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            // The listener is read at click time, so it can be set before or after
                            // setAdapter.
                            if (null != mOnItemClicked){
                                mOnItemClicked.onItemClicked(v, currentItem, action);
                            }
                        }
                    });
                    addView(view);
                }
            }
        }
    }
}
