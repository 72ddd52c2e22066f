/*
 * Wraps a dialog's inflated layout and finds its views by id when first asked, keeping each one
 * found so later calls skip the tree search; setText and setOnClickListener use the same lookup
 * and do nothing when the id isn't in the layout.
 */
package com.calnetor.common_view.widget.dialog;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * The views of a BaseNiceDialog's layout, looked up once by id.
 */
public class BaseNiceViewHolder {

    private final SparseArray<View> mViews = new SparseArray<>();
    private final View mConvertView;

    public BaseNiceViewHolder(View view) {
        mConvertView = view;
    }

    public View getConvertView() {
        return mConvertView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        // An id that isn't found stores null, which reads as absent, so it is searched for again
        // on each call; the cast is unchecked, so asking for the wrong view type fails at the
        // caller's assignment.
        if (view == null && mConvertView != null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public void setText(int viewId, CharSequence text) {
        TextView textView = getView(viewId);
        if (textView != null) {
            textView.setText(text);
        }
    }

    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        View view = getView(viewId);
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }
}
